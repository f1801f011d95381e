/*
 * Reacts to the end of the feedback send by showing a confirmation snackbar and hiding the dialog.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

import com.obvotix.jobswipr.R;

class SubmitResultHandler implements Handler.Callback{
    final SubmitClickListener clickListener;
    final Activity activity;

    SubmitResultHandler(SubmitClickListener clickListener, Activity activity) {
        this.clickListener = clickListener;
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The host activity must contain a view with id rootView; msg is not read, so the same
        // text appears whatever it holds.
        Snackbar.make(activity.findViewById(R.id.rootView), R.string.feedback_sent, Snackbar.LENGTH_LONG).show();
        clickListener.showListener.dialog.hide();
        return true;
    }
}
