/*
 * Runs on the UI thread after a refresh load: redraws the match list, then hides the
 * pull-to-refresh spinner.
 */
package com.obvotix.jobswipr;

class MatchRefreshRunnable implements Runnable {
    private final MatchRefreshCallback callback;

    MatchRefreshRunnable(MatchRefreshCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.refreshListener.fragment.adapter.notifyDataSetChanged();
        callback.refreshListener.layout.setRefreshing(false);
    }
}
