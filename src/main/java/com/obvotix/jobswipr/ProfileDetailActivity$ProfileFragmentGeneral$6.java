/*
 * Progress callback that shows upload progress as a whole percentage in the given dialog.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;

import com.obvotix.jobswipr.util.LongPairCallback;

class ProfileDetailActivity$ProfileFragmentGeneral$6 implements LongPairCallback {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;
    final ProgressDialog dialog;

    ProfileDetailActivity$ProfileFragmentGeneral$6(ProfileDetailActivity$ProfileFragmentGeneral fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPair(final long a, final long b) {
        float percentage = Float.valueOf(a)/Float.valueOf(b)*100;
        // The cast truncates: a=1, b=3 gives 33.33 and a progress of 33.
        dialog.setProgress((int) percentage);
    }
}
