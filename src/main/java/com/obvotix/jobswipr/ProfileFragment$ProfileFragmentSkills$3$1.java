/*
 * Receives the reply to the skill URL request. When the message carries a URL, it shows a dialog
 * inviting the user to tell others, with a share button wired to $3$1$1. On every path it
 * dismisses the progress dialog that $3 opened.
 */
package com.obvotix.jobswipr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class ProfileFragment$ProfileFragmentSkills$3$1
        implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        // A null obj means no URL came back, and then no dialog is shown.
        if (message.obj != null) {
            (new AlertDialog.Builder(outer.skills.getActivity())).setMessage(outer.skills.getString(R.string.endorsers_tell_more)).setPositiveButton(outer.skills.getString(R.string.shareTagDialogShare), new ProfileFragment$ProfileFragmentSkills$3$1$1(this, message)).show();
        }
        // Runs on both branches so the wait dialog never stays up once a reply arrives. Returning
        // true marks the message as handled.
        progressDialog.dismiss();
        return true;
    }

    final ProfileFragment$ProfileFragmentSkills$3 outer;
    final ProgressDialog progressDialog;

    ProfileFragment$ProfileFragmentSkills$3$1(ProfileFragment$ProfileFragmentSkills$3 outer, ProgressDialog progressdialog) {
        this.outer = outer;
        progressDialog = progressdialog;
    }
}
