/*
 * Connects ActivityFragment's three view fields to the views with ids title, tabLayoutID and
 * viewPagerID and casts each view to its field's type, then nulls those fields on unbind. Every
 * lookup is required, so if the layout lacks one of these ids, binding stops with an error naming
 * the field.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class ActivityFragment$$ViewBinder<T extends com.garmevio.veryfitplus.ui.fragment.ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tabLayoutID, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tabLayoutID, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewPagerID, "field 'mVpPagers'");
    target.mVpPagers = finder.castView(view, R.id.viewPagerID, "field 'mVpPagers'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.mTablayout = null;
    target.mVpPagers = null;
  }
}
