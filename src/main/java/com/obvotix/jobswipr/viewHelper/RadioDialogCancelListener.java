/*
 * Supplies the empty click handler for the positive button while the reason dialog is built;
 * RadioDialogShowListener replaces it once the dialog shows.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.DialogInterface;

class RadioDialogCancelListener implements DialogInterface.OnClickListener {
    final RadioDialog outer;

    RadioDialogCancelListener(RadioDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
