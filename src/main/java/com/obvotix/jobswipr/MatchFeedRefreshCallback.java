/*
 * Handles the message sent when a pull-to-refresh load of the feed finishes, posting
 * MatchFeedRefreshRunnable so the list and spinner are updated on the UI thread.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class MatchFeedRefreshCallback implements Handler.Callback {
    final MatchFeedRefreshListener refreshListener;

    MatchFeedRefreshCallback(MatchFeedRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }



    @Override
    public boolean handleMessage(Message msg) {
        // Without an activity there is no UI thread to post to, so the message is left unhandled.
        if(refreshListener.fragment.getActivity() == null)
            return false;

        refreshListener.fragment.getActivity().runOnUiThread(new MatchFeedRefreshRunnable(this));
        return true;
    }
}
