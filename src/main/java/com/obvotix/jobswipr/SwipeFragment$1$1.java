/*
 * Click handler put on the profile action view once the navigation step of the tour has been
 * clicked. If a tour is still active, a click ends it the same way SwipeFragment$1 does: it cleans
 * up the overlay, clears tourShown, hides disable_clicks, marks the swipe-view hint seen and drops
 * tourGuide. With no tour, it shows a dialog whose message has [firstname] replaced by the current
 * user's first name, with SwipeFragment$1$1$2 on OK and SwipeFragment$1$1$1 on Cancel.
 */
package com.obvotix.jobswipr;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

class SwipeFragment$1$1 implements View.OnClickListener
{
    final SwipeFragment$1 navigationListener;

    SwipeFragment$1$1(final SwipeFragment$1 navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public void onClick(final View view) {
        if (this.navigationListener.fragment.tourGuide != null) {
            this.navigationListener.fragment.tourGuide.cleanUp();
            this.navigationListener.fragment.tourShown = false;
            this.navigationListener.fragment.getView().findViewById(R.id.disable_clicks).setVisibility(View.GONE);
            HintSeenStore.markSeen(this.navigationListener.fragment.getActivity(), HintKey.EXPLAIN_SWIPE_VIEW);
            this.navigationListener.fragment.tourGuide = null;
        }
        else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.navigationListener.fragment.getActivity());
            // The current user must be non-null and have a non-null first name here, because
            // String.replace rejects a null replacement.
            builder.setMessage(this.navigationListener.fragment.getString(R.string.dialog_complete_profile).replace("[firstname]", ((JobSwipeApplication)this.navigationListener.fragment.getActivity().getApplication()).getCurrentUser().getFirstName()))
                    .setPositiveButton(R.string.generalOkButton, new SwipeFragment$1$1$2(this))
                    .setNegativeButton(R.string.generalCancelButton, new SwipeFragment$1$1$1(this));
            builder.show();
        }
    }
}
