/*
 * Runs on the UI thread after a feed refresh load: redraws the list first, then hides the
 * pull-to-refresh spinner the gesture started.
 */
package com.obvotix.jobswipr;

class MatchFeedRefreshRunnable implements Runnable {
    private final MatchFeedRefreshCallback callback;

    MatchFeedRefreshRunnable(MatchFeedRefreshCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.refreshListener.fragment.adapter.notifyDataSetChanged();
        callback.refreshListener.layout.setRefreshing(false);
    }
}
