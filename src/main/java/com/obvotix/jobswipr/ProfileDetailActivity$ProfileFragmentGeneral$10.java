/*
 * Progress callback that turns a pair of counts into a percentage, a divided by b times 100.
 */
package com.obvotix.jobswipr;

import com.obvotix.jobswipr.util.LongPairCallback;

class ProfileDetailActivity$ProfileFragmentGeneral$10 implements LongPairCallback {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$10(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPair(final long a, final long b) {
        // For example, a=3 and b=4 give 75.0; b=0 gives NaN or Infinity.
        float percentage = Float.valueOf(a)/Float.valueOf(b)*100;

    }
}
