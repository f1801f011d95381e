/*
 * Listener on filterButton, created in bind. Each debounced click calls the fragment's filter
 * method, which moves the tour on or checks location permission before showing the filter dialog.
 */
package com.obvotix.jobswipr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeFragment$$ViewBinder$7 extends DebouncingOnClickListener
{
    final SwipeFragment$$ViewBinder binder;
    final SwipeFragment fragment;

    SwipeFragment$$ViewBinder$7(final SwipeFragment$$ViewBinder binder, final SwipeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.filter();
    }
}
