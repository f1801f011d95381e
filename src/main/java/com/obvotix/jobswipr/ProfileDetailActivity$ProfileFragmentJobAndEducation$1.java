package com.obvotix.jobswipr;

import android.view.View;
import android.widget.CheckBox;

// profession
class ProfileDetailActivity$ProfileFragmentJobAndEducation$1
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$1(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation)
  {
    this.fragment = paramProfileFragmentJobAndEducation;
  }

  /**
   * Hides the job details while no experience is checked and shows them otherwise. It runs on
   * every click, so the section follows the checkbox.
   */
  public void onClick(View paramView)
  {
    if (((CheckBox)fragment.rootView.findViewById(R.id.no_experience)).isChecked())
    {
      fragment.rootView.findViewById(R.id.job_subpart).setVisibility(View.GONE);
      return;
    }
    fragment.rootView.findViewById(R.id.job_subpart).setVisibility(View.VISIBLE);
  }
}
