/*
 * Load callback used by reloadJobs. It drops the answer if the fragment has detached or its
 * adapter or list is missing, and otherwise posts SwipeFragment$7$1 to the main thread.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class SwipeFragment$7 implements Handler.Callback
{
    final SwipeFragment fragment;

    SwipeFragment$7(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.fragment.getActivity() == null || this.fragment.jobAdapter == null || this.fragment.jobList == null) {
            return false;
        }
        this.fragment.getActivity().runOnUiThread(new SwipeFragment$7$1(this));
        return true;
    }
}
