package com.c.a.a;

import com.squareup.okhttp.internal.Util;

import java.io.Closeable;

/** OkHttp 2's internal Util under the name the decompiled code calls: a(Closeable) closes quietly. */
public final class l {
    public static void a(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
