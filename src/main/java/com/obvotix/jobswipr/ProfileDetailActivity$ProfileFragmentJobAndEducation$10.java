/*
 * Handles the result of saving a job position: a non-null returned position replaces the current
 * user's positions with a one-item list, so earlier positions held in memory are dropped.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.JobPosition;

import java.util.ArrayList;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$10
  implements Handler.Callback
{
  final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$10(ProfileDetailActivity$ProfileFragmentJobAndEducation paramProfileFragmentJobAndEducation)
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
      localArrayList.add((JobPosition)paramMessage.obj);
      ((JobSwipeApplication)fragment.getActivity().getApplication()).getCurrentUser().setPositions(localArrayList);
    }
    return true;
  }
}
