package com.obvotix.jobswipr;

import android.view.View;
import android.widget.CheckBox;

// education
class ProfileDetailActivity$ProfileFragmentJobAndEducation$5
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$5(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation)
  {
    this.fragment = paramProfileFragmentJobAndEducation;
  }

  /**
   * Hides the education details while no education is checked and shows them otherwise. It runs on
   * every click, so the section follows the checkbox.
   */
  public void onClick(View paramView)
  {
    if (((CheckBox)fragment.rootView.findViewById(R.id.no_education)).isChecked())
    {
      fragment.rootView.findViewById(R.id.education_subpart).setVisibility(View.GONE);
      return;
    }
    fragment.rootView.findViewById(R.id.education_subpart).setVisibility(View.VISIBLE);
  }
}
