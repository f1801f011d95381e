/*
 * Tells ButterKnife how to fill the logo, moreDetails and scrollView fields of a
 * JobArrayAdapter$ViewHolder from a card's views by resource id, and how to clear the same three
 * fields on unbind.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;

import butterknife.ButterKnife;

import com.obvotix.jobswipr.R;

public class JobArrayAdapter$ViewHolder$$ViewBinder<T extends JobArrayAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the field in the message. Every card
    // layout must therefore contain all three views.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.moreDetails, "field 'moreDetails'");
    target.moreDetails = finder.castView(view, R.id.moreDetails, "field 'moreDetails'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
    target.moreDetails = null;
    target.scrollView = null;
  }
}
