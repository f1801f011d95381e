/*
 * Handler callback that ignores the message content and asks the owning CV fragment to rebind its
 * data, reporting the message as handled.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;

class ProfileDetailActivity$ProfileFragmentCV$1
  implements Handler.Callback
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$1(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  public boolean handleMessage(Message message)
  {
    fragment.bindData();
    return true;
  }
}
