/*
 * Wires the feedback dialog's positive button once the dialog is shown, handing clicks to
 * SubmitClickListener, which reads the fragment's views through this listener's fragment and
 * dialog fields.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class DialogShowListener implements DialogInterface.OnShowListener {
    final FeedbackDialogFragment fragment;
    final AlertDialog dialog;

    DialogShowListener(FeedbackDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog's buttons can only be fetched after the dialog is shown; replacing the
        // button's own click listener stops AlertDialog from dismissing on every press, so the
        // dialog can stay open when validation fails.
        Button btn = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn.setOnClickListener(new SubmitClickListener(this));
    }
}
