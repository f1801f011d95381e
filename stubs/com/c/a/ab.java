package com.c.a;

import com.squareup.okhttp.MultipartBuilder;

/** OkHttp 2's MultipartBuilder under the name the decompiled code calls; wraps the real one. */
public final class ab {
    public static final aa e = new aa(MultipartBuilder.FORM);

    private final MultipartBuilder builder = new MultipartBuilder();

    public ab a(aa type) {
        builder.type(type.type);
        return this;
    }

    public ab a(u headers, ah body) {
        builder.addPart(headers.headers, body.real());
        return this;
    }

    public ah a() {
        return ah.wrap(builder.build());
    }
}
