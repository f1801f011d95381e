package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class SwipeFragment$6$2 implements Handler.Callback
{
    final SwipeFragment$6 flingListener;

    SwipeFragment$6$2(final SwipeFragment$6 flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * Load callback from onAdapterAboutToEmpty. It is ignored after detaching; otherwise the update runs on the
     * main thread.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        if (this.flingListener.fragment.getActivity() == null) {
            return false;
        }
        this.flingListener.fragment.getActivity().runOnUiThread(new SwipeFragment$6$2$1(this));
        return true;
    }
}
