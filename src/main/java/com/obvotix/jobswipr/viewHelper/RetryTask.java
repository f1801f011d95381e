/*
 * Runs a method call through reflection off the UI thread and, after each failure, lets a dialog
 * decide whether to run it again. doInBackground invokes the method, publishes each outcome and
 * waits on the task's monitor. On the UI thread, showError answers with finish for a success or a
 * cancel, or with continueRetry for a retry, and both wake the waiting thread. A first 401
 * response triggers one login attempt before the call runs again. The last result's value is
 * passed to the callback in onPostExecute when it is not null.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.TrackerId;
import com.obvotix.jobswipr.util.LoginHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RetryTask<ReturnT> extends AsyncTask<Object, TaskResult, ReturnT> {
    /**
     * This value is shared by all tasks: the dialog counts down this many milliseconds before
     * retrying by itself, and the background wait lasts half a second longer.
     */
    static long timeoutMillis = 15 * 1000;
    Activity activity;
    Object target = null;
    Method method;
    Handler.Callback callback;
    Application application;
    Button dialogButton = null;
    /**
     * The countdown of the dialog that shows; a tap on its buttons stops it.
     */
    private CountDownTimer countDown;
    /**
     * Written on the UI thread and read by the background loop, which is why it is volatile; true
     * ends the loop.
     */
    private volatile boolean finished = false;

    /**
     * Allows the relogin for a 401 only once per task, and the constructor taking a flag can pass
     * true to rule it out from the start.
     */
    private boolean hasRetried = false;
    /**
     * Tells the next loop pass to log in again instead of calling the method.
     */
    private boolean needsRelogin = false;

    public RetryTask(final Activity activity, Method method, Handler.Callback callback, final Application app) {
        this.activity = activity;
        this.method = method;
        this.callback = callback;
        this.application = app;
        synchronized (this) {
            notify();
        }
    }

    public RetryTask(final Activity activity, Method method, Handler.Callback callback, final Application app, boolean hasRetried) {
        this(activity, method, callback, app);
        this.hasRetried = hasRetried;
    }


    public RetryTask(Activity activity, Object target, Method method, Handler.Callback callback, Application app) {
        this(activity, method, callback, app);
        this.target = target;
    }

    /**
     * Copies the window's current attributes and sets width and height to wrap the content, so the
     * shown dialog is only as large as its content.
     */
    private static void fitDialogToContent(Dialog dialog) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Clears finished and wakes the background thread, so its loop runs the call again.
     */
    public void continueRetry() {
        finished = false;
        synchronized (this) {
            notify();
        }
    }

    /**
     * Called with each published result, of which only the first element is read. A result without
     * an error counts as a success and ends the task through the finish call at the bottom.
     */
    protected void showError(TaskResult... errors) {
        if (errors != null) {
            TaskResult error = errors[0];
            if (error.getError() != null) {

                String mesg = error.getError().getMessage();
                // Reflection wraps the exception thrown by the invoked method, so the real message
                // is in its cause.
                if (error.getError() instanceof InvocationTargetException)
                    mesg = error.getError().getCause().getMessage();
                // an expired session is answered with a single relogin before the call is retried
                if (mesg != null && mesg.contains("HTTP error code : 401") && !hasRetried) {
                    hasRetried = true;
                    needsRelogin = true;
                    continueRetry();
                    return;
                }

                // Any error other than the first 401 is sent as a fatal exception to the global
                // tracker before the dialog is built.
                final JobSwipeApplication application = (JobSwipeApplication) this.application;
                Tracker tracker = application.getTracker(TrackerId.GLOBAL_TRACKER);
                tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription("error:" + mesg)
                        .setFatal(true)
                        .build());


                if (activity != null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                    try {
                        alert
                                .setMessage(application.getString(R.string.api_error_title))
                                .setPositiveButton(application.getString(R.string.retry) + " (" + Math.round(timeoutMillis / 1000) + ")", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        countDown.cancel();
                                        continueRetry();
                                    }
                                })
                                .setNegativeButton(application.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        countDown.cancel();
                                        finish();
                                    }
                                });
                        alert.setCancelable(false);
                        final AlertDialog alertDialog = alert.create();
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // AlertDialog buttons exist only once the dialog is shown, so the
                                // positive button is captured here and onTick checks it for null.
                                dialogButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                            }
                        });
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();

                        // retries automatically when the countdown runs out
                        countDown = new CountDownTimer(timeoutMillis, 1000) {

                            public void onTick(long millisUntilFinished) {
                                if (dialogButton != null)
                                    dialogButton.setText(application.getString(R.string.retry) + " (" + Math.round(millisUntilFinished / 1000) + ")");
                            }

                            public void onFinish() {
                                alertDialog.dismiss();
                                continueRetry();
                            }
                        }.start();


                        fitDialogToContent(alertDialog);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        finish();
                    }
                }
            }
            // Reached for a successful result, and also when there is no activity to show a dialog
            // in.
            finish();
        }
    }

    /**
     * Sets finished and wakes the background thread, which then leaves its loop with the last
     * result.
     */
    public void finish() {
        finished = true;
        synchronized (this) {
            notify();
        }
    }

    @Override
    protected ReturnT doInBackground(Object... args) {
        ReturnT object = null;
        try {
            TaskResult lastResult = null;
            do {
                TaskResult result;
                try {
                    // A relogin pass does not call the method. On success, continue jumps to the
                    // loop test, and since continueRetry cleared finished, the next pass calls the
                    // method again. A failed login becomes an error result whose message has no
                    // 401, so the dialog shows.
                    if (needsRelogin) {
                        needsRelogin = false;
                        if (!LoginHelper.tryLogin(application).isLoggedin()) {
                            Log.d("relogin", "failed");
                            throw (new Exception("relogin failed"));
                        }
                        Log.d("relogin", "succesful");
                        continue;
                    }

                    result = new TaskResult(this, method.invoke(target, args));

                } catch (Exception e) {
                    e.printStackTrace();
                    result = new TaskResult(this, e);
                }
                // wait until the dialog decides between retrying and finishing
                synchronized (this) {
                    // The monitor is held from publishing until wait releases it, so a notify from
                    // the UI thread cannot arrive before the wait starts. If no notify comes
                    // within timeoutMillis plus 500 ms, the wait returns and, with finished still
                    // false, the call runs again.
                    try {
                        lastResult = result;
                        publishProgress(result);
                        wait(timeoutMillis + 500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while (finished == false);
            // The value of the last result, whether a success or the final failure before a
            // cancel, is cast to the return type.
            object = (ReturnT) lastResult.getValue();
        } catch (Exception e) {
            Log.d("exception", e.getMessage());
            e.printStackTrace();
        }
        return object;
    }

    @Override
    protected void onCancelled() {
        finish();
    }


    @Override
    protected void onPostExecute(ReturnT result) {
        // A null result never reaches the callback; otherwise the value is passed as the obj of a
        // message whose what is 0.
        if (result != null && callback != null) {
            Message message = Message.obtain(null, 0, result);
            callback.handleMessage(message);
        }
    }

    @Override
    protected void onProgressUpdate(TaskResult... result) {
        // Every published outcome, success or failure, goes through showError, which decides how
        // the waiting loop goes on.
        showError(result);
    }
}
