/*
 * Save-completion callback for a CV extra. It writes the saved UserExtra from message.obj into the
 * current user's extras list held by JobSwipeApplication, then dismisses the progress dialog and
 * forwards the same message to an optional follow-up callback. A non-null cvExtra leads to an
 * in-place update, a null one to an append.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.UserExtra;

import java.util.List;

class ProfileDetailActivity$ProfileFragmentCV$6
  implements Handler.Callback
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;
  final UserExtra cvExtra;
  final ProgressDialog dialog;
  final Handler.Callback callback;

  ProfileDetailActivity$ProfileFragmentCV$6(ProfileDetailActivity$ProfileFragmentCV fragment, UserExtra cvExtra, ProgressDialog dialog, Handler.Callback callback)
  {
    this.fragment = fragment;
    this.cvExtra = cvExtra;
    this.dialog = dialog;
    this.callback = callback;
  }
  
  public boolean handleMessage(Message message)
  {
    // A null result returns early, and the list, dialog and follow-up callback are left untouched.
    if (message.obj == null) {
      return true;
    }
    // Clears the pending CV uri once a saved extra arrives.
    fragment.cvUri = null;
    if (cvExtra != null)
    {
      List<UserExtra> extras = ((JobSwipeApplication)fragment.getActivity().getApplication()).getCurrentUser().getExtras();
      int index = 0;
      // Linear search by id: index ends at the match or at -1, e.g. for ids [a, b, c] a search for
      // b gives 1.
      for (;;)
      {
        if (index >= extras.size())
        {
          index = -1;
          break;
        }
        if (((UserExtra)extras.get(index)).getId().equals(((UserExtra)message.obj).getId())) {
          break;
        }
        index++;
      }
      // When no id matches, the list stays unchanged instead of gaining the entry.
      if (index != -1) {
        ((JobSwipeApplication)fragment.getActivity().getApplication()).getCurrentUser().getExtras().set(index, (UserExtra)message.obj);
      }
    }
    else
    {
      ((JobSwipeApplication)fragment.getActivity().getApplication()).getCurrentUser().getExtras().add((UserExtra)message.obj);
    }
    dialog.dismiss();
    if (callback != null) {
      callback.handleMessage(message);
    }
    return true;
  }
}
