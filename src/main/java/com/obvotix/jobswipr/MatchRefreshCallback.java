/*
 * Handles the message sent when a pull-to-refresh load of MatchList finishes, posting
 * MatchRefreshRunnable so the list and spinner update on the UI thread.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class MatchRefreshCallback implements Handler.Callback {
    final MatchRefreshListener refreshListener;

    MatchRefreshCallback(MatchRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }



    @Override
    public boolean handleMessage(Message msg) {
        // Without an activity there is no UI thread to post to, so the message is left unhandled.
        if(refreshListener.fragment.getActivity() == null)
            return false;

        refreshListener.fragment.getActivity().runOnUiThread(new MatchRefreshRunnable(this));
        return true;
    }
}
