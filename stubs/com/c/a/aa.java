package com.c.a;

import com.squareup.okhttp.MediaType;

/** OkHttp 2's MediaType under the name the decompiled code calls; wraps the real one. */
public final class aa {
    final MediaType type;

    aa(MediaType type) {
        this.type = type;
    }

    public static aa a(String type) {
        return new aa(MediaType.parse(type));
    }
}
