/*
 * Runs on the UI thread to notify the match list fragment's adapter that MatchList has new data.
 */
package com.obvotix.jobswipr;

class MatchLoadRunnable implements Runnable {
    private final MatchLoadCallback callback;

    MatchLoadRunnable(MatchLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
