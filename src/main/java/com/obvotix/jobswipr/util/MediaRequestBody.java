/*
 * Streams an asset file descriptor as an OkHttp request body, declaring the given MIME type and
 * the descriptor's length, and reports upload progress to a LongPairCallback as bytes written so
 * far and total bytes.
 */
package com.obvotix.jobswipr.util;

import android.content.res.AssetFileDescriptor;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class MediaRequestBody extends RequestBody {

    private final String mimeType;
    private final AssetFileDescriptor descriptor;
    private final LongPairCallback listener;

    public MediaRequestBody(AssetFileDescriptor descriptor, String mimeType, LongPairCallback listener) {
        this.descriptor = descriptor;
        this.mimeType = mimeType;
        this.listener = listener;
    }

    @Override public MediaType contentType() {
        return MediaType.parse(mimeType);
    }

    @Override public long contentLength() {
        return descriptor.getLength();
    }

    // copies the file in chunks and reports the progress after each one
    @Override public void writeTo(BufferedSink sink) throws IOException {
        // Reads up to 2048 bytes at a time straight into the sink's buffer and flushes after each
        // chunk, so the callback gets the running total and contentLength as the data is pushed
        // on.
        long contentLength = contentLength();
        Source source = null;
        try {
            source = Okio.source(descriptor.createInputStream());
            long total = 0;
            long read;

            while ((read = source.read(sink.buffer(), 2048)) != -1) {
                total += read;
                sink.flush();
                listener.onPair(total, contentLength);
            }
        } finally {
            // The stream is closed even when the copy throws, and errors while closing are
            // ignored.
            Util.closeQuietly(source);
        }
    }
}
