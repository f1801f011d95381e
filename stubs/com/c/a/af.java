package com.c.a;

import com.squareup.okhttp.Request;

/** OkHttp 2's Request under the name the decompiled code calls; wraps the real one. */
public final class af {
    final Request request;

    af(Request request) {
        this.request = request;
    }
}
