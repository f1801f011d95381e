/*
 * Apply-now action on the saved-job snackbar from SwipeFragment$8. A tap opens the application for
 * the saved match's job with autoSave false, so no second save is made.
 */
package com.obvotix.jobswipr;

import android.view.View;

import com.obvotix.jobswipr.pojo.Match;

class SwipeFragment$8$1 implements View.OnClickListener
{
    final SwipeFragment$8 callback;
    final Match match;

    SwipeFragment$8$1(final SwipeFragment$8 callback, final Match match) {
        this.callback = callback;
        this.match = match;
    }

    @Override
    public void onClick(final View view) {
        this.callback.fragment.openJobApplication(this.match.getJob(), false);
    }
}
