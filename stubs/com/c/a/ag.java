package com.c.a;

import com.squareup.okhttp.Request;

import java.net.URL;

/** OkHttp 2's Request.Builder under the name the decompiled code calls; wraps the real one. */
public class ag {
    private final Request.Builder builder = new Request.Builder();

    public ag a(String url) {
        builder.url(url);
        return this;
    }

    public ag a(URL url) {
        builder.url(url);
        return this;
    }

    public ag b(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public ag a(ah body) {
        builder.post(body.real());
        return this;
    }

    public af a() {
        return new af(builder.build());
    }
}
