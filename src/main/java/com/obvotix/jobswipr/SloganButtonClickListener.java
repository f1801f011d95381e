/*
 * Routes the slogan page's OK or confirm button to ProfileDetailActivity.goToNextPage; the cast
 * requires the fragment to be hosted by that activity.
 */
package com.obvotix.jobswipr;

import android.view.View;

class SloganButtonClickListener implements View.OnClickListener {
    final ProfileSloganFragment fragment;

    SloganButtonClickListener(ProfileSloganFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ProfileDetailActivity) fragment.getActivity()).goToNextPage();
    }
}
