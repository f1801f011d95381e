/*
 * Click handler for the next button that casts the host activity to ProfileDetailActivity and
 * calls its goToNextPage.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ProfileDetailActivity$ProfileFragmentSkills$5 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentSkills fragment;

    ProfileDetailActivity$ProfileFragmentSkills$5(ProfileDetailActivity$ProfileFragmentSkills fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ProfileDetailActivity)this.fragment.getActivity()).goToNextPage();
    }
}
