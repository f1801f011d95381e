/*
 * Receives the message that the first load of MatchList has finished and posts MatchLoadRunnable
 * to the UI thread.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class MatchLoadCallback implements Handler.Callback {
    final MatchListFragment fragment;

    MatchLoadCallback(MatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A detached fragment has no activity, so the message is left unhandled by returning
        // false.
        if(fragment.getActivity() == null)
            return false;

        fragment.getActivity().runOnUiThread(new MatchLoadRunnable(this));
        return true;
    }
}
