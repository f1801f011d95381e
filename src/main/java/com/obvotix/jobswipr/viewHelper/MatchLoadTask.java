/*
 * Runs one MatchList2 load off the UI thread, then calls the callback, if any, with a null message
 * and clears the list's loading flag.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.exception.ApiException;

class MatchLoadTask implements Runnable {
    final MatchList2 matchList;
    final Activity activity;
    final Handler.Callback callback;

    MatchLoadTask(MatchList2 matchList, Activity activity, Handler.Callback callback) {
        this.matchList = matchList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // An ApiException is only logged; the callback still runs and loading is still reset,
            // so a later startLoading can try again.
            matchList.load((JobSwipeApplication) activity.getApplication());
        } catch (ApiException e) {
            Log.e("jobList","retrieve failed");
            e.printStackTrace();
        }
        // The callback runs on this background thread, not on the UI thread.
        if(callback!=null) {
           callback.handleMessage(null);
        }
        matchList.loading.set(false);
    }
}
