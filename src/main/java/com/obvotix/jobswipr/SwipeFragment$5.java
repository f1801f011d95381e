/*
 * Callback for the first card load started by loadJobs. Unless the fragment has detached, it posts
 * SwipeFragment$5$1 with runOnUiThread, so the view update runs on the main thread whatever thread
 * the loader answers on.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class SwipeFragment$5 implements Handler.Callback
{
    final SwipeFragment fragment;

    SwipeFragment$5(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.fragment.getActivity() == null) {
            return false;
        }
        this.fragment.getActivity().runOnUiThread(new SwipeFragment$5$1(this));
        return true;
    }
}
