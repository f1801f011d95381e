/*
 * Shows a welcome dialog that greets the current user by first name. OK opens MainActivity through
 * WelcomeDialogOkListener, and Cancel just closes it. The back key and outside taps cannot dismiss
 * it, so one of the two buttons must be pressed.
 */
package com.obvotix.jobswipr;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class WelcomeDialogFragment extends DialogFragment {

    /**
     * Creates a new instance of WelcomeDialogFragment.
     */
    public static WelcomeDialogFragment newInstance() {
        WelcomeDialogFragment frag = new WelcomeDialogFragment();
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build the dialog and set up the OK and Cancel button click
        // handlers.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Title and message both replace [firstname] with the current user's first name, so a
        // signed-in user is required before the dialog is created.
        builder.setTitle(getString(R.string.app_welcome_title).
                        replace("[firstname]", ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getFirstName()))
                .setMessage(getString(R.string.app_welcome_body).
                        replace("[firstname]", ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getFirstName()))
                .setPositiveButton(R.string.ok, new WelcomeDialogOkListener(this))
                .setNegativeButton(R.string.cancel, new WelcomeDialogCancelListener(this));

        Dialog dlg = builder.create();
        // Together with setCancelable(false), this blocks both outside touches and the back key
        // from closing the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        return dlg;
    }

}
