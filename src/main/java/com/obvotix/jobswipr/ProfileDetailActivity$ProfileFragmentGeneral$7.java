/*
 * Completion callback for the picture upload: it copies the returned image into the fragment's
 * user and closes the progress dialog.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.User;

class ProfileDetailActivity$ProfileFragmentGeneral$7 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;
    final ProgressDialog dialog;

    ProfileDetailActivity$ProfileFragmentGeneral$7(ProfileDetailActivity$ProfileFragmentGeneral fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message message) {
        // When the reply or its image is null, the user's current image is left as it was; the
        // dialog is dismissed either way.
        if(message.obj != null) {
            if (((User) message.obj).getImage() != null) {
                fragment.user.setImage(((User) message.obj).getImage());

            }
        }
        dialog.dismiss();

        return true;
    }
}
