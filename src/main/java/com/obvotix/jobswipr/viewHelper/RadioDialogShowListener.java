/*
 * Replaces the positive button's click handling once the reason dialog is on screen, so a click
 * runs validation instead of closing the dialog.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class RadioDialogShowListener implements DialogInterface.OnShowListener {
    final RadioDialog outer;
    final AlertDialog dialog;
    final Handler.Callback callback;

    RadioDialogShowListener(RadioDialog outer, AlertDialog dialog, Handler.Callback callback) {
        this.outer = outer;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton is called here, after the dialog has been shown, which is when the button is
        // available.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RadioDialogConfirmListener(this));
    }
}
