package c;

import okio.Buffer;
import okio.BufferedSink;

import java.io.IOException;

/** Okio's BufferedSink under the name the decompiled code calls; wraps the real one. */
public final class e {
    public final BufferedSink sink;

    public e(BufferedSink sink) {
        this.sink = sink;
    }

    public Buffer c() {
        return sink.buffer();
    }

    public void flush() throws IOException {
        sink.flush();
    }
}
