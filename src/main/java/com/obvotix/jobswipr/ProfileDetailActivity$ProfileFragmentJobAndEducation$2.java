/*
 * Handles the result of saving education: a non-null returned entry replaces the current user's
 * education with a one-item list, so earlier entries held in memory are dropped.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.UserEducation;

import java.util.ArrayList;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$2
  implements Handler.Callback
{
  final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$2(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation)
  {
    this.fragment = paramProfileFragmentJobAndEducation;
  }

  public boolean handleMessage(Message paramMessage)
  {
    // A null result, or a fragment no longer attached to an activity, leaves the user unchanged;
    // the message counts as handled either way.
    if ((paramMessage.obj != null) && (fragment.getActivity() != null))
    {
      ArrayList localArrayList = new ArrayList();
      localArrayList.add((UserEducation)paramMessage.obj);
      ((JobSwipeApplication)fragment.getActivity().getApplication()).getCurrentUser().setEducation(localArrayList);
    }
    return true;
  }
}
