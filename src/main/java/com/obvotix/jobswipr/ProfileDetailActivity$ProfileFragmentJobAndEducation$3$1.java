/*
 * Receives the list of company suggestions and installs it as a new ArrayAdapter, using the
 * platform's one-line dropdown item layout, on the AutoCompleteTextView held by the parent
 * watcher.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.List;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$3$1
  implements Handler.Callback
{
  final  ProfileDetailActivity$ProfileFragmentJobAndEducation$3 parent;

  ProfileDetailActivity$ProfileFragmentJobAndEducation$3$1(ProfileDetailActivity$ProfileFragmentJobAndEducation$3 paramProfileFragmentJobAndEducation$3)
  {
    this.parent = paramProfileFragmentJobAndEducation$3;
  }

  public boolean handleMessage(Message paramMessage)
  {
    ArrayAdapter localArrayAdapter = new ArrayAdapter(parent.context, android.R.layout.simple_dropdown_item_1line, (List)paramMessage.obj);
    // With notify-on-change set, later edits to the adapter refresh the dropdown without an
    // explicit call.
    localArrayAdapter.setNotifyOnChange(true);
    this.parent.view.setAdapter(localArrayAdapter);
    localArrayAdapter.notifyDataSetChanged();
    return true;
  }
}
