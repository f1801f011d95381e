/*
 * Dialog button listener for the general profile fragment; its click handler is empty and changes
 * no state.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class ProfileDetailActivity$ProfileFragmentGeneral$2 implements DialogInterface.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$2(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}
