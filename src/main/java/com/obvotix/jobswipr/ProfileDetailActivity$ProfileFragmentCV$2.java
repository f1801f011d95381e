/*
 * Click handler that attaches a PDF document to the CV fragment's pdfExtra. It first makes sure an
 * extra exists, using the fragment's saveExtra when the field is null. It then titles and types
 * the extra as PDF and offers a two-option dialog: pick a file through the system chooser, or save
 * the extra without a file.
 */
package com.obvotix.jobswipr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.viewHelper.ChoiceDialogs;

class ProfileDetailActivity$ProfileFragmentCV$2
  implements View.OnClickListener
{
  final ProfileDetailActivity$ProfileFragmentCV fragment;

  ProfileDetailActivity$ProfileFragmentCV$2(ProfileDetailActivity$ProfileFragmentCV fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    // Runs once an extra is available; message.obj must hold a UserExtra, which replaces the
    // fragment's pdfExtra before it is labelled.
    Handler.Callback tempCreateExtra = new Handler.Callback()
    {
      public boolean handleMessage(Message message)
      {
        fragment.pdfExtra = ((UserExtra)message.obj);
        fragment.pdfExtra.setTitle(fragment.getString(R.string.doc_name));
        fragment.pdfExtra.setTypeByEnum(UserExtra.TYPE.PDF);
    
        // Skip option: sets a placeholder URL and saves with no follow-up callback.
        Handler.Callback noFile = new Handler.Callback()
        {
          public boolean handleMessage(Message msg)
          {
            fragment.pdfExtra.setUrl("[NO_FILE_YET]");
            // save the extra without a file
            fragment.saveExtra(fragment.pdfExtra, null );
            return true;
          }
        };
    
        // Pick option: reads the MIME type from msg.obj and the request code from msg.arg1, so the
        // fragment's onActivityResult gets the chosen file; a missing picker app only logs the
        // stack trace.
        Handler.Callback setPicture = new Handler.Callback()
        {
          public boolean handleMessage(Message msg)
          {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType((String)msg.obj);
            intent.addCategory("android.intent.category.OPENABLE");
    
            Intent chooser = Intent.createChooser(intent, fragment.getResources().getString(R.string.selection_hint));
    
            try
            {
              fragment.startActivityForResult(chooser, msg.arg1);
            }
            catch(ActivityNotFoundException e)
            {
              e.printStackTrace();
            }
            return true;
          }
        };
    
        ChoiceDialogs.showTwoOptionDialog(fragment.getActivity(), setPicture, noFile, "extra", fragment.pdfExtra.getId(), 4, "application/pdf",
                fragment.getString(R.string.add_profile_photo) + ": " + fragment.getString(R.string.take_picture) + " - " + fragment.getString(R.string.or_skip));
        return true;
      }
    };
    // With no extra yet, saveExtra gets the null field and tempCreateExtra as its callback;
    // otherwise the callback runs at once on the current extra.
    if (fragment.pdfExtra == null)
    {
      fragment.saveExtra(fragment.pdfExtra, tempCreateExtra);
    }
    else
    {
      Message msg = new Message();
      msg.obj = fragment.pdfExtra;
      tempCreateExtra.handleMessage(msg);
    }
  }
}
