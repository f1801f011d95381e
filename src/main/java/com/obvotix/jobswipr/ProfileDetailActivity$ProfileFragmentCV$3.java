/*
 * Click handler that opens LoginActivity with addProvider set to "linkedin" and closes the hosting
 * activity. When the fragment already holds a linkedinExtra, an alert asks first, and Cancel
 * leaves everything as it is.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

class ProfileDetailActivity$ProfileFragmentCV$3
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$3(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    // A non-null extra goes through the update confirmation, and only its positive button
    // navigates.
    if (fragment.linkedinExtra != null) {
      new AlertDialog.Builder(fragment.getActivity()).setMessage(fragment.getActivity().getString(R.string.update_provider_message)).setPositiveButton(fragment.getActivity().getResources().getString(R.string.HOME_SLIDE_UPDATE), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
          intent.putExtra("addProvider", "linkedin");
          fragment.startActivity(intent);
          // finish() closes the hosting activity after the login screen starts, so it is removed
          // from the back stack.
          fragment.getActivity().finish();
        }
      }).setNegativeButton(fragment.getActivity().getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener()
      {
        // Cancel does nothing beyond the dialog's own dismissal.
        public void onClick(DialogInterface dialog, int which) {}
      }).show();
    }else {
      // With no extra yet, it navigates at once without asking.
      Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
      intent.putExtra("addProvider", "linkedin");
      fragment.startActivity(intent);
      fragment.getActivity().finish();
    }
  }
}
