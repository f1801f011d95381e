/*
 * Applies the same navigation rules as ApplyWebViewClient. ApplyWebChromeClient.onCreateWindow
 * installs it on the WebView that asked for a new window, so links stay in that view and
 * certificate errors cancel loading.
 */
package com.obvotix.jobswipr;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApplyWebWindowClient extends WebViewClient {
    final ApplyWebChromeClient chromeClient;

    ApplyWebWindowClient(ApplyWebChromeClient chromeClient) { this.chromeClient = chromeClient; }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // refuse pages whose certificate is not valid
        handler.cancel();
    }
}
