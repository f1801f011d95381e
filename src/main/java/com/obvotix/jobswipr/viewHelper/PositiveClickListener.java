/*
 * Send-button listener given to the builder; DialogShowListener replaces the button's handler on
 * show, so this empty onClick has no effect then.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final FeedbackDialogFragment fragment;

    PositiveClickListener(FeedbackDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
