package com.obvotix.jobswipr.viewHelper;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds logo, moreDetails and scrollView by resource id. findRequiredView throws if the layout
 * lacks any of them. unbind clears all three.
 */
public class JobArrayAdapter$ViewHolder$$ViewBinder<T extends JobArrayAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689774, "field 'logo'");
    target.logo = finder.castView(view, 2131689774, "field 'logo'");
    view = finder.findRequiredView(source, 2131690071, "field 'moreDetails'");
    target.moreDetails = finder.castView(view, 2131690071, "field 'moreDetails'");
    view = finder.findRequiredView(source, 2131690064, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131690064, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
    target.moreDetails = null;
    target.scrollView = null;
  }
}
