/*
 * No-button handler of the remove-tag dialog. It does nothing, so the dialog's default dismissal
 * is the only effect and the tag stays.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class ProfileDetailActivity$ProfileFragmentSkills$7$2 implements DialogInterface.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentSkills$7 tagClickListener;

    ProfileDetailActivity$ProfileFragmentSkills$7$2(ProfileDetailActivity$ProfileFragmentSkills$7 tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
