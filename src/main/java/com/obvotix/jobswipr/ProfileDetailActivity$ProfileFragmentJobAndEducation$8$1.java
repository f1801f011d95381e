/*
 * Receives a Message whose obj is treated as a List and shows it as a one-line dropdown. It does
 * this by setting a new ArrayAdapter on the $8 watcher's autocomplete view, using that watcher's
 * context.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.List;

class ProfileDetailActivity$ProfileFragmentJobAndEducation$8$1
  implements Handler.Callback
  {
    final ProfileDetailActivity$ProfileFragmentJobAndEducation$8 watcher;

    ProfileDetailActivity$ProfileFragmentJobAndEducation$8$1(ProfileDetailActivity$ProfileFragmentJobAndEducation$8 paramWatcher)
    {
        watcher = paramWatcher;
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
          // If obj is not a List, the cast throws and the empty catch swallows it, so the view
          // keeps its previous adapter.
          final ArrayAdapter autocompleteEdutcation = new ArrayAdapter<>(watcher.context, android.R.layout.simple_dropdown_item_1line,
                  (List) message.obj);
          autocompleteEdutcation.setNotifyOnChange(true);
          watcher.autoCompleteView.setAdapter(autocompleteEdutcation);
          autocompleteEdutcation.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // Returns true, so the message counts as handled even when the update failed.
        return true;
      }
  }
