/*
 * Body of the job-loading thread started by JobList.startLoading: loads once, then signals the
 * callback and clears the loading flag.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.util.Log;

import com.obvotix.jobswipr.exception.ApiException;

class JobLoadRunnable implements Runnable {
    final JobList list;
    final Handler.Callback callback;

    JobLoadRunnable(JobList jobList, Handler.Callback callback) {
        this.list = jobList;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A failed fetch is only logged, so the callback still runs and the flag is still cleared.
        try {
            list.loadEntries();
        } catch (ApiException e) {
            Log.e("jobList", "retrieve failed");
            e.printStackTrace();
        }

        // Called on this worker thread with a null message, not on the UI thread.
        if (callback != null) callback.handleMessage(null);

        // Cleared last, so a new load can only start once this one has notified its callback.
        list.loading.set(false);
    }
}
