/*
 * Yes-button handler of the remove-tag dialog that $7 builds. It calls the fragment's deleteTag
 * with the tag, the root view and the tag view that $7 captured.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class ProfileDetailActivity$ProfileFragmentSkills$7$1 implements DialogInterface.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentSkills$7 tagClickListener;

    ProfileDetailActivity$ProfileFragmentSkills$7$1(ProfileDetailActivity$ProfileFragmentSkills$7 tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.tagClickListener.fragment.deleteTag(this.tagClickListener.tag, this.tagClickListener.rootView, this.tagClickListener.tagView);
    }
}
