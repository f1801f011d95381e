/*
 * Apply-via-mail click handler; it goes through handleMatchFor because handleMatch is private, and
 * without saving anything it either shows the external dialog or finishes.
 */
package com.obvotix.jobswipr;

import android.view.View;

import com.obvotix.jobswipr.pojo.Match;

class ContactDataMailListener implements View.OnClickListener {
    final ContactDataRequestedActivity activity;
    final Match match;

    ContactDataMailListener(ContactDataRequestedActivity activity, Match match) {
        this.activity = activity;
        this.match = match;
    }

    public void onClick(View view) {
        ContactDataRequestedActivity.handleMatchFor(this.activity, this.match);
    }
}
