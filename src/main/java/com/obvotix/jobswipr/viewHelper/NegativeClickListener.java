/*
 * Cancel-button listener for the feedback dialog; its empty onClick leaves closing to
 * AlertDialog's default dismissal after a press.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final FeedbackDialogFragment fragment;

    NegativeClickListener(FeedbackDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
