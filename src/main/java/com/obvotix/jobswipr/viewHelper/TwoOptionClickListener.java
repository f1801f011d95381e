/*
 * Carries out the item picked in the two-item job dialog. Item 0 passes the message and code to
 * onSelected. Item 1 asks for the job by email and needs a non-empty address on the current user.
 * With an address, it hands a reflected UserProvider method to RetryTask along with
 * TwoOptionEmailResultCallback; without one, it shows a snackbar whose Change action leads to
 * MainActivity.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.provider.UserProvider;

final class TwoOptionClickListener implements DialogInterface.OnClickListener {
    final String message;
    final int code;
    final Handler.Callback onSelected;
    final Activity activity;
    final Handler.Callback onFinished;
    final String userToken;
    final String jobId;
    final String source;

    TwoOptionClickListener(String message, int code, Handler.Callback onSelected, Activity activity, Handler.Callback onFinished, String userToken, String jobId, String source) {
        this.message = message;
        this.code = code;
        this.onSelected = onSelected;
        this.activity = activity;
        this.onFinished = onFinished;
        this.userToken = userToken;
        this.jobId = jobId;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // onSelected receives the message in obj and the code in arg1.
                Message accept = new Message();
                accept.obj = this.message;
                accept.arg1 = this.code;
                this.onSelected.handleMessage(accept);
                break;
            case 1:
                Handler.Callback callback = new TwoOptionEmailResultCallback(this);
                // getGeneral is tested before getEmail, so a missing general section falls through
                // to the warning instead of throwing.
                if (((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral() != null && ((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral().getEmail() != null
                        && !((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral().getEmail().isEmpty()) {
                    //send email here
                    Class[] parameter = new Class[5];
                    // These types must match requestWebLink's declared parameters exactly, with
                    // the code as a boxed Integer, for getDeclaredMethod to find it.
                    parameter[0] = String.class;
                    parameter[1] = String.class;
                    parameter[2] = Integer.class;
                    parameter[3] = String.class;
                    parameter[4] = String.class;
                    try {
                        // Arguments go in the same order as the types, and the int code is
                        // autoboxed to Integer.
                        new RetryTask<Boolean>(activity, UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("requestWebLink", parameter), callback, activity.getApplication())
                                .execute(userToken, jobId, this.code, this.message, this.source);
                    } catch (NoSuchMethodException e) {
                        // On a lookup failure, only the stack trace is printed; no request is sent
                        // and onFinished is not called.
                        e.printStackTrace();
                    }
                } else {
                    //Show warning
                    Snackbar
                            .make(activity.findViewById(R.id.swipe_handler_view), R.string.error_no_email, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.change, new TwoOptionSettingsClickListener(this))
                            .show();
                }
                break;
        }
    }
}
