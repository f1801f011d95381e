package com.c.a;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/** OkHttp 2's Response under the name the decompiled code calls; wraps the real one. */
public final class ai {
    private final Response response;

    ai(Response response) {
        this.response = response;
    }

    public int c() {
        return response.code();
    }

    public boolean i() {
        return response.isRedirect();
    }

    public u f() {
        return new u(response.headers());
    }

    public Body g() {
        return new Body(response.body());
    }

    /** OkHttp 2's ResponseBody: b() is its byte stream. */
    public static final class Body {
        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        public InputStream b() throws IOException {
            return body.byteStream();
        }
    }
}
