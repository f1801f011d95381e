/*
 * Drives ApplyWebActivity's progress bar from WebView load progress, and handles new-window
 * requests by changing the requesting view's client.
 */
package com.obvotix.jobswipr;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ApplyWebChromeClient extends WebChromeClient {
    final ApplyWebActivity activity;
    final ProgressBar progressBar;

    ApplyWebChromeClient(ApplyWebActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.setWebViewClient(new ApplyWebWindowClient(this));
        return true;
    }

    /**
     * Every update shows the bar and sets its value; reaching 100 hides it, so 40 leaves it
     * visible at 40 and 100 hides it.
     */
    public void onProgressChanged(WebView view, int progress) {
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setProgress(progress);
        if(progress == 100) {
            this.progressBar.setVisibility(View.GONE);
        }

    }
}
