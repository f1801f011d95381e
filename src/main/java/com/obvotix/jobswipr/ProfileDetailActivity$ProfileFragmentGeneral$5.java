/*
 * Click listener for the profile picture that builds the camera callback ($5$1) and the gallery
 * callback ($5$2) and passes them to ChoiceDialogs.showFourOptionDialog with the user's current
 * image.
 */
package com.obvotix.jobswipr;

import android.view.View;

import com.obvotix.jobswipr.viewHelper.ChoiceDialogs;

class ProfileDetailActivity$ProfileFragmentGeneral$5 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$5(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ProfileDetailActivity$ProfileFragmentGeneral$5$1 cCallback = new ProfileDetailActivity$ProfileFragmentGeneral$5$1(this);

        ProfileDetailActivity$ProfileFragmentGeneral$5$2 galleryCallback = new ProfileDetailActivity$ProfileFragmentGeneral$5$2(this);

        // The slot after the gallery callback is null, so that option has no callback here.
        ChoiceDialogs.showFourOptionDialog(fragment.getActivity(), fragment.user.getImage(), cCallback, galleryCallback, null, "profile", "0", 1,
                "image/*", fragment.getString(R.string.picture_placeholder));
    }
}
