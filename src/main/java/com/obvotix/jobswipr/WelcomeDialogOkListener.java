/*
 * OK handler of the welcome dialog: opens MainActivity with the forwardSelection extra set to "0".
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;

class WelcomeDialogOkListener implements DialogInterface.OnClickListener {
    final WelcomeDialogFragment fragment;

    WelcomeDialogOkListener(WelcomeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it instead
        // of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("forwardSelection", "0");
        fragment.startActivity(intent);
    }
}
