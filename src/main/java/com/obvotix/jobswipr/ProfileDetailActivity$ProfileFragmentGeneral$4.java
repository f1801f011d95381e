/*
 * Click listener that moves the host activity to its next page; it casts the host to
 * ProfileDetailActivity, so the fragment must live there.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ProfileDetailActivity$ProfileFragmentGeneral$4 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$4(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ProfileDetailActivity) fragment.getActivity()).goToNextPage();
    }
}
