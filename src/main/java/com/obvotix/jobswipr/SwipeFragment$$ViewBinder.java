/*
 * Binds SwipeFragment's views from a source layout. bind looks up each required view by id, stores
 * four of them in the fragment's fields and attaches one debounced click listener per action,
 * eight in all, each forwarding to one fragment method. unbind clears the four stored fields but
 * leaves the listeners on the views. The description strings name the field or method that
 * findRequiredView reports when an id is missing from the layout.
 */
package com.obvotix.jobswipr;

import android.view.View;

import butterknife.ButterKnife;

public class SwipeFragment$$ViewBinder<T extends SwipeFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The swipe container gets no click handler; it is only found and cast to the field's
        // type.
        target.flingContainer = finder.castView((View)finder.findRequiredView(source, R.id.frame, "field 'flingContainer'"), R.id.frame, "field 'flingContainer'");
        // undo, right_button and left_button are each looked up once, and the same view both fills
        // the field and receives its listener.
        final View view = (View)finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'undoButton'");
        target.undo = finder.castView(view, R.id.undo, "field 'undo'");
        view.setOnClickListener(new SwipeFragment$$ViewBinder$1(this, target));
        final View view2 = (View)finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'rightButton'");
        target.rightButton = finder.castView(view2, R.id.right_button, "field 'rightButton'");
        view2.setOnClickListener(new SwipeFragment$$ViewBinder$2(this, target));
        final View view3 = (View)finder.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'leftButton'");
        target.leftButton = finder.castView(view3, R.id.left_button, "field 'leftButton'");
        view3.setOnClickListener(new SwipeFragment$$ViewBinder$3(this, target));
        ((View)finder.findRequiredView(source, R.id.restore, "method 'restoreDiscardedJobs'")).setOnClickListener(new SwipeFragment$$ViewBinder$4(this, target));
        ((View)finder.findRequiredView(source, R.id.feedback, "method 'feedback'")).setOnClickListener(new SwipeFragment$$ViewBinder$5(this, target));
        ((View)finder.findRequiredView(source, R.id.rate, "method 'rateThisApp'")).setOnClickListener(new SwipeFragment$$ViewBinder$6(this, target));
        ((View)finder.findRequiredView(source, R.id.filterButton, "method 'filter'")).setOnClickListener(new SwipeFragment$$ViewBinder$7(this, target));
        ((View)finder.findRequiredView(source, R.id.filter_out, "method 'filterOutOfMatches'")).setOnClickListener(new SwipeFragment$$ViewBinder$8(this, target));
    }

    /**
     * After unbind, flingContainer is null, which SwipeFragment$11 checks before it refreshes the
     * container.
     */
    @Override
    public void unbind(final T target) {
        target.flingContainer = null;
        target.undo = null;
        target.rightButton = null;
        target.leftButton = null;
    }
}
