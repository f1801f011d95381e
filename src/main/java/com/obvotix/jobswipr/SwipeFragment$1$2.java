/*
 * Click handler that SwipeFragment$1 sets on the toolbar navigation view after the tour's first
 * step. Each click calls a() on the object the application returned from getNavigationDrawer.
 */
package com.obvotix.jobswipr;

import android.view.View;

class SwipeFragment$1$2 implements View.OnClickListener
{
    final SwipeFragment$1 navigationListener;
    final com.mikepenz.materialdrawer.c_2 drawer;

    SwipeFragment$1$2(final SwipeFragment$1 navigationListener, final com.mikepenz.materialdrawer.c_2 drawer) {
        this.navigationListener = navigationListener;
        this.drawer = drawer;
    }

    @Override
    public void onClick(final View view) {
        this.drawer.a();
    }
}
