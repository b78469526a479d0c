/*
 * Binds the scan help screen's title bar and list from the inflated layout into the activity's
 * fields, and sets both fields back to null on unbind.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class ScanDeviceHelpActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.binddevice.ScanDeviceHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain both views. castView then checks that the view has the expected type.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (TitleView) finder.castView(view, R.id.title, "field 'mTitleView'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
