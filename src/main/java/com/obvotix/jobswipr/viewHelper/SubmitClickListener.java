/*
 * Validates the feedback form and, when both fields are filled, sends them through a RetryTask
 * that reflectively calls UserProvider.sendFeedback and reports to SubmitResultHandler.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.provider.UserProvider;

class SubmitClickListener implements View.OnClickListener {
    final DialogShowListener showListener;

    SubmitClickListener(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {
        // Title is checked first: if both fields are empty only the title gets an error, and the
        // dialog stays open in either error case.
        if (((EditText)showListener.fragment.dialogView.findViewById(R.id.editTitle)).getText().toString().isEmpty()) {
            ((EditText) showListener.fragment.dialogView.findViewById(R.id.editTitle)).setError(showListener.fragment.getString(R.string.error_required));
        } else if (((EditText) showListener.fragment.dialogView.findViewById(R.id.editText)).getText().toString().isEmpty()) {
            ((EditText) showListener.fragment.dialogView.findViewById(R.id.editText)).setError(showListener.fragment.getString(R.string.error_empty));
        } else {
            Activity activity = showListener.fragment.getActivity();
            Handler.Callback callback = new SubmitResultHandler(this, activity);
            // Must match sendFeedback's declared signature of two Strings, or getDeclaredMethod
            // throws NoSuchMethodException.
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = String.class;
            parameterTypes[1] = String.class;
            try {
                RetryTask task = new RetryTask(activity, UserProvider.getInstance() , UserProvider.class.getDeclaredMethod("sendFeedback", parameterTypes), callback, activity.getApplication());
                // Arguments go in title, then text order, matching the two String parameters.
                task.execute(((EditText) showListener.fragment.dialogView.findViewById(R.id.editTitle)).getText().toString(), ((EditText) showListener.fragment.dialogView.findViewById(R.id.editText)).getText().toString());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // Dismissed right away, without waiting for the task's result.
            showListener.dialog.dismiss();
        }
    }
}
