package com.c.a;

import com.squareup.okhttp.Headers;

/** OkHttp 2's Headers under the name the decompiled code calls; wraps the real one. */
public final class u {
    final Headers headers;

    u(Headers headers) {
        this.headers = headers;
    }

    public static u a(String... namesAndValues) {
        return new u(Headers.of(namesAndValues));
    }

    public int a() {
        return headers.size();
    }

    public String a(int index) {
        return headers.name(index);
    }

    public String b(int index) {
        return headers.value(index);
    }
}
