package c;

import okio.Okio;

import java.io.InputStream;

/** Okio's Okio under the name the decompiled code calls: a(InputStream) is a source on the stream. */
public final class m {
    public static s a(InputStream in) {
        return new s(Okio.source(in));
    }
}
