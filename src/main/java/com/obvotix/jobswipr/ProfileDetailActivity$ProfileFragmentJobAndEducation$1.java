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
   * Hides the job details while no experience is checked and shows them otherwise, and the end
   * date while the job is current. It runs on every click of either checkbox, so both follow them.
   */
  public void onClick(View paramView)
  {
    fragment.rootView.findViewById(R.id.jobEndDateContainer).setVisibility(((CheckBox)fragment.rootView.findViewById(R.id.chkJobIsCurrent)).isChecked() ? View.GONE : View.VISIBLE);
    if (((CheckBox)fragment.rootView.findViewById(R.id.no_experience)).isChecked())
    {
      fragment.rootView.findViewById(R.id.job_subpart).setVisibility(View.GONE);
      return;
    }
    fragment.rootView.findViewById(R.id.job_subpart).setVisibility(View.VISIBLE);
  }
}
