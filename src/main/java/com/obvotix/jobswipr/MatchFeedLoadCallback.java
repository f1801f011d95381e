/*
 * Receives the message that the feed's first load has finished and posts a MatchFeedLoadRunnable
 * to the UI thread.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class MatchFeedLoadCallback implements Handler.Callback {
    final MatchFeedFragment fragment;

    MatchFeedLoadCallback(MatchFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A detached fragment has no activity, so false leaves the message unhandled and nothing
        // is redrawn.
        if(fragment.getActivity() == null)
            return false;

        fragment.getActivity().runOnUiThread(new MatchFeedLoadRunnable(this));
        return true;
    }
}
