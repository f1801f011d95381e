/*
 * Shows the Google Play services error dialog for the "dialog_error" argument with request code
 * 1001, and on dismissal tells the host LoginActivity to clear its resolving-error state.
 */
package com.obvotix.jobswipr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

public class ErrorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int errorCode = this.getArguments().getInt("dialog_error");
        return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any host other than LoginActivity fails this cast.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).clearResolvingError();
        }
    }
}
