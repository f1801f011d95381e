/*
 * Navigation client for the apply WebView: each followed link is loaded into the same WebView, and
 * pages with certificate errors are cancelled.
 */
package com.obvotix.jobswipr;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApplyWebViewClient extends WebViewClient {
    final ApplyWebActivity activity;

    ApplyWebViewClient(ApplyWebActivity activity) { this.activity = activity; }

    /**
     * Returning false leaves the loading to the WebView itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // refuse pages whose certificate is not valid
        handler.cancel();
    }
}
