/*
 * Completes the profile save: a non-null message.obj is taken as the updated User, made current,
 * and the dialog is dismissed. In every case handleMatch then either finishes the flow or shows
 * the external dialog.
 */
package com.obvotix.jobswipr;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obvotix.jobswipr.pojo.User;

class ContactDataSavedHandler implements Handler.Callback {
    final ContactDataSaveListener outerListener;
    final ProgressDialog progressDialog;

    ContactDataSavedHandler(ContactDataSaveListener outerListener, ProgressDialog progressDialog) {
        this.outerListener = outerListener;
        this.progressDialog = progressDialog;
    }

    public boolean handleMessage(Message message) {
        if(message.obj != null) {
            ((JobSwipeApplication)this.outerListener.activity.getApplication()).setCurrentUser((User)message.obj);
            this.progressDialog.dismiss();
        }

        ContactDataRequestedActivity.handleMatchFor(this.outerListener.activity, this.outerListener.match);
        return true;
    }
}
