package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;

public class RadioDialog {

    FragmentActivity activity;
    View dialogView;
    String selectedReason;
    /**
     * -1 means no reason chosen. Confirm refuses until a button is checked.
     */
    int selectedIndex = -1;

    public RadioDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showDialog(Handler.Callback callback) {
        // Inflated without a parent because it becomes the dialog's content.
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.fragment_radio_selection, null);
        ((RadioGroup) this.dialogView.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioDialogCheckListener(this));

        // "[firstname]" in the title is replaced with the current user's first name.
        android.support.v7.a.u dialog = new android.support.v7.a.v(dialogView.getContext())
                .a(activity.getString(R.string.reject_reason_title).replace("[firstname]", ((JobSwipeApplication) activity.getApplication()).getCurrentUser().getFirstName()))
                .a(dialogView, 16, 16, 16, 16)
                .a(activity.getResources().getString(R.string.cancel), new RadioDialogCancelListener(this))
                .b();
        // The confirm handler is attached only once shown, because the dialog's buttons exist only
        // then.
        dialog.setOnShowListener(new RadioDialogShowListener(this, dialog, callback));
        dialog.show();
    }
}
