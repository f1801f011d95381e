/*
 * Delays building ApplyWebActivity's real view by about 150 ms off the main thread, then calls
 * inflateRealView on the main thread.
 */
package com.obvotix.jobswipr;

import android.os.AsyncTask;

class ApplyWebInflateTask extends AsyncTask<Void, Void, Void> {
    final ApplyWebActivity activity;

    ApplyWebInflateTask(ApplyWebActivity activity) { this.activity = activity; }

    // short pause before the real view is inflated
    protected Void waitInBackground(Void... voids) {
        try {
            synchronized(this) {
                // A timed wait on the task's own monitor returns after 150 ms unless notified; an
                // interruption is only printed, and the view is still inflated.
                this.wait(150L);
            }
        } catch(InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onWaitFinished(Void aVoid) {
        this.activity.inflateRealView();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return waitInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onWaitFinished(aVoid);
    }
}
