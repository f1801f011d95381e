package com.c.a;

import c.e;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

/**
 * OkHttp 2's RequestBody under the name the decompiled code calls: a() is the content type,
 * b() the length, a(e) writes the body. real() hands it on to OkHttp 2.7.5.
 */
public abstract class ah {
    public abstract aa a();

    public long b() throws IOException {
        return -1;
    }

    public abstract void a(e sink) throws IOException;

    public static ah a(aa type, String content) {
        return wrap(RequestBody.create(type == null ? null : type.type, content));
    }

    static ah wrap(final RequestBody body) {
        return new ah() {
            @Override
            public aa a() {
                return body.contentType() == null ? null : new aa(body.contentType());
            }

            @Override
            public long b() throws IOException {
                return body.contentLength();
            }

            @Override
            public void a(e sink) throws IOException {
                body.writeTo(sink.sink);
            }

            @Override
            RequestBody real() {
                return body;
            }
        };
    }

    RequestBody real() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                aa type = a();
                return type == null ? null : type.type;
            }

            @Override
            public long contentLength() throws IOException {
                return b();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                a(new e(sink));
            }
        };
    }
}
