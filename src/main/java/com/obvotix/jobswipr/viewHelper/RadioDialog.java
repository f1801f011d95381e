/*
 * Shows a dialog asking why a job was rejected, with one radio button per reason and a free-text
 * field for a custom reason. The instance holds the chosen index and text. The check listener
 * writes them, and the confirm listener reads them and passes them to the caller's callback.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;

public class RadioDialog {

    FragmentActivity activity;
    View dialogView;
    String selectedReason;
    /**
     * -1 means nothing is chosen yet; the confirm button keeps the dialog open while the value
     * stays -1.
     */
    int selectedIndex = -1;

    public RadioDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showDialog(Handler.Callback callback) {
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.fragment_radio_selection, null);
        ((RadioGroup) this.dialogView.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioDialogCheckListener(this));

        // The title replaces [firstname] with the current user's first name. The positive button
        // gets a placeholder handler that is replaced once the dialog shows.
        AlertDialog dialog = new AlertDialog.Builder(dialogView.getContext())
                .setTitle(activity.getString(R.string.reject_reason_title).replace("[firstname]", ((JobSwipeApplication) activity.getApplication()).getCurrentUser().getFirstName()))
                .setView(dialogView, 16, 16, 16, 16)
                .setPositiveButton(activity.getResources().getString(R.string.cancel), new RadioDialogCancelListener(this))
                .create();
        // The handler is swapped in onShow because replacing the button's own click listener stops
        // a click from closing the dialog automatically. The dialog then closes only after the
        // choice passes validation.
        dialog.setOnShowListener(new RadioDialogShowListener(this, dialog, callback));
        dialog.show();
    }
}
