package com.c.a;

import java.io.IOException;

/** OkHttp 2's Callback under the name the decompiled code calls: a(af, IOException) on failure, a(ai) on a response. */
public abstract class i {
    public abstract void a(af request, IOException e);

    public abstract void a(ai response) throws IOException;
}
