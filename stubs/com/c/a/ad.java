package com.c.a;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;

/** OkHttp 2's OkHttpClient under the name the decompiled code calls; hands on to OkHttp 2.7.5. */
public class ad {
    private final OkHttpClient client = new OkHttpClient();

    public void a(boolean followRedirects) {
        client.setFollowRedirects(followRedirects);
    }

    public void a(CookieHandler cookieHandler) {
        client.setCookieHandler(cookieHandler);
    }

    public Call a(af request) {
        return new Call(client.newCall(request.request));
    }

    /** OkHttp 2's Call: a() executes it, a(i) enqueues it. */
    public static final class Call {
        private final com.squareup.okhttp.Call call;

        Call(com.squareup.okhttp.Call call) {
            this.call = call;
        }

        public ai a() throws IOException {
            return new ai(call.execute());
        }

        public void a(final i callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    callback.a(new af(request), e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    callback.a(new ai(response));
                }
            });
        }
    }
}
