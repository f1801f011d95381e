/*
 * Click listener that tells the hosting activity to move to its next page.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$9
  implements View.OnClickListener
  {
    final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;

    ProfileDetailActivity$ProfileFragmentJobAndEducation$9(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation)
    {
      fragment = paramProfileFragmentJobAndEducation;
    }

    /**
     * The cast needs the fragment attached to a ProfileDetailActivity; otherwise the click throws.
     */
    @Override
    public void onClick(View paramView)
    {
      ((ProfileDetailActivity)fragment.getActivity()).goToNextPage();
    }
  }
