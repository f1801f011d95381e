/*
 * Dialog button listener whose onClick is empty, so a click changes nothing in the fragment.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class ProfileDetailActivity$ProfileFragmentCV$8
  implements DialogInterface.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$8(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
