/*
 * First click handler on the toolbar navigation view, installed by showTourGuide. A click moves
 * the tour on in three steps. It hooks SwipeFragment$1$1 onto the profile menu item's action view
 * and swaps its own listener on the navigation view for SwipeFragment$1$2. It then points the
 * tour's tooltip at the profile item, or, when that item is missing or hidden or no tour exists,
 * ends the tour by clearing tourShown, hiding disable_clicks and marking the swipe-view hint seen.
 */
package com.obvotix.jobswipr;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;

import tourguide.tourguide.ToolTip;

class SwipeFragment$1 implements View.OnClickListener
{
    final SwipeFragment fragment;
    final View navigationView;

    SwipeFragment$1(final SwipeFragment fragment, final View navigationView) {
        this.fragment = fragment;
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(final View view) {
        final MenuItem item = ((MainActivity)this.fragment.getActivity()).getToolbar().getMenu().findItem(R.id.action_profile);
        if (item != null) {
            item.getActionView().setOnClickListener(new SwipeFragment$1$1(this));
        }
        // cleanUp runs before the branch below, which either plays the tour again on the profile
        // item or drops it.
        if (this.fragment.tourGuide != null) {
            this.fragment.tourGuide.cleanUp();
        }
        final com.mikepenz.materialdrawer.c_2 drawer = ((JobSwipeApplication)this.fragment.getActivity().getApplication()).getNavigationDrawer();
        // Once replaced, later clicks on the navigation view skip this tour logic and go straight
        // to SwipeFragment$1$2.
        this.navigationView.setOnClickListener(new SwipeFragment$1$2(this, drawer));
        if (item != null && item.isVisible() && this.fragment.tourGuide != null) {
            this.fragment.tourGuide.setToolTip(new ToolTip().setTitle(this.fragment.getString(R.string.explanatinoFirstTimeProfileTitle)).setDescription(this.fragment.getString(R.string.explanatinoFirstTimeIncompleteProfile)).setGravity(Gravity.BOTTOM)).playOn(item.getActionView());
        }
        else {
            this.fragment.tourShown = false;
            this.fragment.getView().findViewById(R.id.disable_clicks).setVisibility(View.GONE);
            HintSeenStore.markSeen(this.fragment.getActivity(), HintKey.EXPLAIN_SWIPE_VIEW);
            this.fragment.tourGuide = null;
        }
    }
}
