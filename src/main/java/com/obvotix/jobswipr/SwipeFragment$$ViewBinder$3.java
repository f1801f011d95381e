/*
 * Debounced click listener for the left button, attached by bind. Each accepted click runs the
 * fragment's leftButton, which either moves the tour on or swipes the top card left.
 */
package com.obvotix.jobswipr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeFragment$$ViewBinder$3 extends DebouncingOnClickListener
{
    final SwipeFragment$$ViewBinder binder;
    final SwipeFragment fragment;

    SwipeFragment$$ViewBinder$3(final SwipeFragment$$ViewBinder binder, final SwipeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.leftButton();
    }
}
