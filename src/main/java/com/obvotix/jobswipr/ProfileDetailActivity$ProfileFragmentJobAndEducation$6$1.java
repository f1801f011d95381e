/*
 * Receives the list of degree suggestions and installs it as a new ArrayAdapter, using the
 * platform's one-line dropdown item layout, on the AutoCompleteTextView held by the parent
 * watcher.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.List;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$6$1
  implements Handler.Callback
{
  final  ProfileDetailActivity$ProfileFragmentJobAndEducation$6 parent;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$6$1(ProfileDetailActivity$ProfileFragmentJobAndEducation$6 paramProfileFragmentJobAndEducation$6)
  {
    this.parent = paramProfileFragmentJobAndEducation$6;
  }

  public boolean handleMessage(Message paramMessage)
  {
      // Any exception while building or setting the adapter, such as a ClassCastException when obj
      // is not a List, is swallowed, so the previous suggestions stay.
      try {
          ArrayAdapter localArrayAdapter = new ArrayAdapter(parent.context, android.R.layout.simple_dropdown_item_1line, (List)paramMessage.obj);
          localArrayAdapter.setNotifyOnChange(true);
          this.parent.view.setAdapter(localArrayAdapter);
          localArrayAdapter.notifyDataSetChanged();
      } catch (Exception e ){

      }
      return true;
  }
}
