/*
 * Runs one load of the user's likes off the UI thread and then signals the caller.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.exception.ApiException;

/**
 * Runnable for loading the user's likes
 */
class MatchLoadRunnable implements Runnable {
    final MatchList list;
    final Activity activity;
    final Handler.Callback callback;

    MatchLoadRunnable(MatchList userList, Activity activity, Handler.Callback callback) {
        this.list = userList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The activity's Application must be a JobSwipeApplication, since it is cast here and
            // used to build the provider and refresh counters.
            list.loadUserLikes((JobSwipeApplication)activity.getApplication());
        } catch (ApiException e) {
            Log.e("jobList", "retrieve failed");
            e.printStackTrace();
        }

        // Runs on this worker thread with a null message, possibly before the refill posted to the
        // main looper has run.
        if (callback != null) callback.handleMessage(null);

        // Cleared last, so startLoading can accept a new request only after the callback has run.
        list.loading.set(false);
    }
}
