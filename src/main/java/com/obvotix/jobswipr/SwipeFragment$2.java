/*
 * Snackbar action used by filter when a permission rationale is due. Tapping it requests fine
 * location with request code 1, which onRequestPermissionsResult answers by opening the filter
 * dialog.
 */
package com.obvotix.jobswipr;

import android.view.View;

class SwipeFragment$2 implements View.OnClickListener
{
    final SwipeFragment fragment;

    SwipeFragment$2(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 1);
    }
}
