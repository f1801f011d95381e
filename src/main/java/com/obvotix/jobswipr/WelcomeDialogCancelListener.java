/*
 * Negative-button handler for WelcomeDialogFragment; it leaves the user on the current screen,
 * unlike the OK handler, which opens MainActivity.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class WelcomeDialogCancelListener implements DialogInterface.OnClickListener {
    final WelcomeDialogFragment fragment;

    WelcomeDialogCancelListener(WelcomeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Nothing to do, the dialog just closes
    }
}
