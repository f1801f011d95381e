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
   * Hides the education details while no education is checked and shows them otherwise, and the
   * end date while the education is current. It runs on every click of either checkbox.
   */
  public void onClick(View paramView)
  {
    fragment.rootView.findViewById(R.id.educationEndDateContainer).setVisibility(((CheckBox)fragment.rootView.findViewById(R.id.chkIsEducationCurrent)).isChecked() ? View.GONE : View.VISIBLE);
    if (((CheckBox)fragment.rootView.findViewById(R.id.no_education)).isChecked())
    {
      fragment.rootView.findViewById(R.id.education_subpart).setVisibility(View.GONE);
      return;
    }
    fragment.rootView.findViewById(R.id.education_subpart).setVisibility(View.VISIBLE);
  }
}
