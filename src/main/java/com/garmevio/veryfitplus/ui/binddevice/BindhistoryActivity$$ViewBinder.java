/*
 * Connects BindhistoryActivity's title and mRecyclerView fields to views found by ID in the given
 * source, and clears both fields on unbind.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class BindhistoryActivity$$ViewBinder<T extends BindhistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the ID is absent, and castView
    // checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.mRecyclerView = null;
  }
}
