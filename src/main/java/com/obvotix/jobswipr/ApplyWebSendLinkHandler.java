/*
 * Receives the result of sending the application link as a Boolean in message.obj and reports it
 * in a snackbar.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;

class ApplyWebSendLinkHandler implements Handler.Callback {
    final ApplyWebActivity activity;
    final MenuItem menuItem;

    ApplyWebSendLinkHandler(ApplyWebActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    public boolean handleMessage(Message message) {
        boolean result = ((Boolean)message.obj).booleanValue();
        String mailText;
        // On success every [email] token in the confirmation text is replaced with the current
        // user's stored email, and the menu item stays disabled.
        if(result) {
            View currentFocus = this.activity.findViewById(R.id.swipe_container);
            mailText = this.activity.getString(R.string.apply_confirmation_notification).replace("[email]", ((JobSwipeApplication)this.activity.getApplication()).getCurrentUser().getGeneral().getEmail());
            Snackbar.make(currentFocus, mailText, Snackbar.LENGTH_LONG).show();
        } else {
            View currentFocus = this.activity.findViewById(R.id.swipe_container);
            Snackbar snackbar = Snackbar.make(currentFocus, R.string.retry_manual_sending, Snackbar.LENGTH_INDEFINITE);
            // On failure the item disabled before sending is enabled again, and an indefinite
            // snackbar asks the user to send manually.
            this.menuItem.setEnabled(true);
            snackbar.show();
        }

        // Returning true tells the Handler that the message is consumed.
        return true;
    }
}
