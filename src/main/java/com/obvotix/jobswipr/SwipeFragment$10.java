/*
 * Action handler for the indefinite filter-reset snackbar in updateEmptyState. Its onClick is
 * empty, so tapping OK only lets the snackbar close.
 */
package com.obvotix.jobswipr;

import android.view.View;

class SwipeFragment$10 implements View.OnClickListener
{
    final SwipeFragment fragment;

    SwipeFragment$10(final SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
    }
}
