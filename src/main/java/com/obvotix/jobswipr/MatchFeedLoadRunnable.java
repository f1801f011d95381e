/*
 * Runs on the UI thread to tell the feed fragment's adapter that MatchList2 changed, so the list
 * redraws.
 */
package com.obvotix.jobswipr;

class MatchFeedLoadRunnable implements Runnable {
    private final MatchFeedLoadCallback callback;

    MatchFeedLoadRunnable(MatchFeedLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
