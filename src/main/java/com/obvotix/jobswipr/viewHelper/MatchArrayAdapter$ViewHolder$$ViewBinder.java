/*
 * Fills the holder's logo field by looking up a required view by id and casting it, then sets the
 * field back to null on unbind.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;

import butterknife.ButterKnife;

import com.obvotix.jobswipr.R;

public class MatchArrayAdapter$ViewHolder$$ViewBinder<T extends MatchArrayAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.match_logo, "field 'logo'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
  }
}
