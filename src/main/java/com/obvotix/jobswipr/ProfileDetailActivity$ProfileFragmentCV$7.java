/*
 * Progress listener that turns done/total into a percentage on the dialog, e.g. 256 of 1024 gives
 * 25. With total 0, float division yields NaN or Infinity, which the cast turns into 0 or
 * Integer.MAX_VALUE.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;

import com.obvotix.jobswipr.util.LongPairCallback;

class ProfileDetailActivity$ProfileFragmentCV$7
  implements LongPairCallback
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;
  final ProgressDialog progressDialog;

  ProfileDetailActivity$ProfileFragmentCV$7(ProfileDetailActivity$ProfileFragmentCV fragment, ProgressDialog progressDialog)
  {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }
  
  public void onPair(long done, long total)
  {
    progressDialog.setProgress((int)(100.0F * ((float)done / (float)total)));
  }
}
