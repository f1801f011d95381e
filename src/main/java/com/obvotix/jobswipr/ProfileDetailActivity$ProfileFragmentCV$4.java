package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.a.v;
import android.view.View;

class ProfileDetailActivity$ProfileFragmentCV$4
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$4(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Adding Xing leaves this screen for the login flow. If a Xing extra already exists, the user
   * must confirm the update first, and Cancel does nothing.
   */
  public void onClick(View view)
  {
    if (fragment.xingExtra != null) {
      new v(fragment.getActivity()).b(fragment.getActivity().getString(R.string.update_provider_message)).a(fragment.getActivity().getResources().getString(R.string.HOME_SLIDE_UPDATE), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
          intent.putExtra("addProvider", "xing");
          fragment.startActivity(intent);
          fragment.getActivity().finish();
        }
      }).b(fragment.getActivity().getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which) {}
      }).c();
    }else {
      Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
      intent.putExtra("addProvider", "xing");
      fragment.startActivity(intent);
      fragment.getActivity().finish();
    }
  }
}
