/*
 * Carries out the item picked in the four-item job dialog. Item 0 opens the job image full screen,
 * and items 1 and 2 pass the message and code to the accept or decline callback. Item 3 asks for
 * the job to be emailed to the user and needs a non-empty address on the current user. With an
 * address, it hands a reflected UserProvider method to RetryTask along with EmailResultCallback;
 * without one, it shows a snackbar whose Change action leads to MainActivity.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

import com.obvotix.jobswipr.FullscreenImageViewActivity;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.provider.UserProvider;

final class FourOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Everything the dialog was built with is kept in these fields, so the helper classes in this
     * package can read it through their outer reference.
     */
    final String imageUrl;
    final Activity activity;
    final String message;
    final int code;
    final Handler.Callback onAccept;
    final Handler.Callback onDecline;
    final Handler.Callback onFinished;
    final String userToken;
    final String jobId;
    final String source;

    FourOptionClickListener(String imageUrl, Activity activity, String message, int code, Handler.Callback onAccept, Handler.Callback onDecline, Handler.Callback onFinished, String userToken, String jobId, String source) {
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.message = message;
        this.code = code;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onFinished = onFinished;
        this.userToken = userToken;
        this.jobId = jobId;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // With no image URL, the tap only closes the dialog.
                if (imageUrl != null) {
                    Intent i = new Intent(activity, FullscreenImageViewActivity.class);
                    i.putExtra("image", imageUrl);
                    activity.startActivity(i);
                }
                break;
            case 1:
                // The callback gets the caller's message in obj and the code in arg1, the same
                // layout that item 2 uses for onDecline.
                Message accept = new Message();
                accept.obj = this.message;
                accept.arg1 = this.code;
                this.onAccept.handleMessage(accept);
                break;
            case 2:
                Message decline = new Message();
                decline.obj = this.message;
                decline.arg1 = this.code;
                this.onDecline.handleMessage(decline);
                break;
            case 3:

                // Created before the address check but used only when the request is sent.
                Handler.Callback callback = new EmailResultCallback(this);
                // getGeneral is tested before getEmail, so a missing general section leads to the
                // warning instead of throwing. A null or empty address also leads to the warning.
                if (((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral() != null && ((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral().getEmail() != null
                        && !((JobSwipeApplication) activity.getApplication()).getCurrentUser().getGeneral().getEmail().isEmpty()) {
                    //send email here
                    Class[] parameter = new Class[5];
                    // These types must match requestWebLink's declared parameters exactly, with
                    // the code as a boxed Integer, or getDeclaredMethod throws
                    // NoSuchMethodException.
                    parameter[0] = String.class;
                    parameter[1] = String.class;
                    parameter[2] = Integer.class;
                    parameter[3] = String.class;
                    parameter[4] = String.class;
                    try {
                        // The execute arguments follow the order of the parameter types: token,
                        // job id, code, message, source.
                        new RetryTask<Boolean>(activity, UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("requestWebLink", parameter), callback, activity.getApplication())
                                .execute(userToken, jobId, this.code, this.message, this.source);
                    } catch (NoSuchMethodException e) {
                        // A failed lookup is only printed; no request is sent, no snackbar appears
                        // and onFinished is not called.
                        e.printStackTrace();
                    }
                } else if (activity.findViewById(R.id.swipe_handler_view) != null) {
                    //Show warning
                    Snackbar
                            .make(activity.findViewById(R.id.swipe_handler_view), R.string.error_no_email, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.change, new FourOptionSettingsClickListener(this))
                            .show();
                    return;
                }
                break;
        }
    }
}
