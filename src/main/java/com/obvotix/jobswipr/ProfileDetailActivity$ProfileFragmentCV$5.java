/*
 * Click handler for the fragment's next control. It casts the hosting activity to
 * ProfileDetailActivity, so the fragment must live there, and calls goToNextPage.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ProfileDetailActivity$ProfileFragmentCV$5
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$5(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    ((ProfileDetailActivity)fragment.getActivity()).goToNextPage();
  }
}
