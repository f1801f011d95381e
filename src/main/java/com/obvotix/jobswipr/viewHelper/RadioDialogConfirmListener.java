/*
 * Validates the reason dialog when its positive button is clicked. If the choice is valid, it
 * closes the dialog and sends the choice to the caller's callback.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotix.jobswipr.R;

class RadioDialogConfirmListener implements View.OnClickListener {
    final RadioDialogShowListener outer;

    RadioDialogConfirmListener(RadioDialogShowListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // With no choice, an error is set on the hint view and the dialog stays open.
        if (this.outer.outer.selectedIndex == -1) {
            ((TextView) this.outer.outer.dialogView.findViewById(R.id.hint)).setError(this.outer.outer.activity.getResources().getString(R.string.error_choose_option));
        } else {
            ((TextView) this.outer.outer.dialogView.findViewById(R.id.hint)).setError(null);
            // The custom reason (index 5) needs a non-empty description. That description then
            // replaces the button label as the reason.
            if (this.outer.outer.selectedIndex == 5) {
                if (((EditText) this.outer.outer.dialogView.findViewById(R.id.description)).getText().toString().isEmpty()) {
                    ((EditText) this.outer.outer.dialogView.findViewById(R.id.description)).setError(this.outer.outer.activity.getResources().getString(R.string.error_field_required));
                    return;
                }
                this.outer.outer.selectedReason = ((EditText) this.outer.outer.dialogView.findViewById(R.id.description)).getText().toString();
            }
            this.outer.dialog.dismiss();
            // The callback receives the index in arg1 and the text in obj; for example, bad_salary
            // gives arg1 1 and that button's label in obj.
            Message message = new Message();
            message.arg1 = this.outer.outer.selectedIndex;
            message.obj = this.outer.outer.selectedReason;
            this.outer.callback.handleMessage(message);
        }
    }
}
