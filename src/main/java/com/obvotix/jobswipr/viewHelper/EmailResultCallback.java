/*
 * Reports the outcome of the four-item dialog's email request in a snackbar on the swipe view. It
 * then calls that dialog's onFinished, if one was given, whether or not a snackbar could be shown.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;

class EmailResultCallback implements Handler.Callback {

    final FourOptionClickListener outer;

    EmailResultCallback(FourOptionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        View view = outer.activity.findViewById(R.id.swipe_handler_view);
        if (view != null) {
            // msg.obj must hold a Boolean. True replaces [email] in the sent text with the current
            // user's address. False shows a snackbar that stays until dismissed, with a Change
            // action.
            if ((Boolean) msg.obj) {
                Snackbar
                        .make(view, outer.activity.getString(R.string.job_email_sent).replace("[email]", ((JobSwipeApplication) outer.activity.getApplication()).getCurrentUser().getGeneral().getEmail()), Snackbar.LENGTH_LONG)
                        .show();
            } else
                Snackbar
                        .make(view, R.string.error_no_email_found, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.change, new EmailSettingsClickListener(this))
                        .show();
        }
        // This runs even when the swipe view is missing, so the caller still learns the flow has
        // ended; it receives a null message.
        if (outer.onFinished != null)
            outer.onFinished.handleMessage(null);
        return true;
    }
}
