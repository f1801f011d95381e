package c;

import okio.Buffer;
import okio.Source;

import java.io.Closeable;
import java.io.IOException;

/** Okio's Source under the name the decompiled code calls: a(Buffer, long) reads into the buffer. */
public final class s implements Closeable {
    private final Source source;

    s(Source source) {
        this.source = source;
    }

    public long a(Buffer sink, long byteCount) throws IOException {
        return source.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
