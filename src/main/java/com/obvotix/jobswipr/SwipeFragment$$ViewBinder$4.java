/*
 * Listener for the restore view, attached in SwipeFragment$$ViewBinder.bind. Each debounced click
 * calls restoreDiscardedJobs on the fragment, which starts the restoreDiscarded task and shows the
 * loading view.
 */
package com.obvotix.jobswipr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeFragment$$ViewBinder$4 extends DebouncingOnClickListener
{
    final SwipeFragment$$ViewBinder binder;
    final SwipeFragment fragment;

    SwipeFragment$$ViewBinder$4(final SwipeFragment$$ViewBinder binder, final SwipeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.restoreDiscardedJobs();
    }
}
