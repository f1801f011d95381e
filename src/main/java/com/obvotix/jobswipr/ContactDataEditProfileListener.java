/*
 * Handles the edit-profile button: copies the typed email and phone into the current user's
 * in-memory general profile, then returns to MainActivity with forwardSelection "0" and closes
 * this screen.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvotix.jobswipr.pojo.UserProfil;

class ContactDataEditProfileListener implements View.OnClickListener {
    final ContactDataRequestedActivity activity;

    ContactDataEditProfileListener(ContactDataRequestedActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        UserProfil profil = ((JobSwipeApplication)this.activity.getApplication()).getCurrentUser().getGeneral();
        // With no general profile the typed values are dropped, but navigation still happens; no
        // save call is made here.
        if(profil != null) {
            profil.setEmail(((EditText)this.activity.findViewById(R.id.apply_mail_address)).getText().toString());
            profil.setPhone(((EditText)this.activity.findViewById(R.id.apply_phone_number)).getText().toString());
        }

        Intent editProfilIntent = new Intent(this.activity.getApplication().getApplicationContext(), MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        editProfilIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        editProfilIntent.putExtra("forwardSelection", Integer.toString(0));
        this.activity.startActivity(editProfilIntent);
        this.activity.finish();
    }
}
