/*
 * Makes the toolbar's up arrow call onBackPressed, so up behaves like the back key here.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ApplyWebNavigationListener implements View.OnClickListener {
    final ApplyWebActivity activity;

    ApplyWebNavigationListener(ApplyWebActivity activity) { this.activity = activity; }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
