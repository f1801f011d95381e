/*
 * Callback for the restoreDiscarded task started by restoreDiscardedJobs. When the task answers,
 * it clears loadingJob and refreshes the card container, and it skips both once unbind has cleared
 * flingContainer.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class SwipeFragment$11 implements Handler.Callback
{
    final SwipeFragment fragment;

    SwipeFragment$11(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.fragment.flingContainer != null) {
            this.fragment.loadingJob = false;
            this.fragment.flingContainer.refresh();
        }
        return true;
    }
}
