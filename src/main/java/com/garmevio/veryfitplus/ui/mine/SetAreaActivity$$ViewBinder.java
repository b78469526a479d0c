/*
 * Looks up the title bar, the area text and the country list in SetAreaActivity's layout by id,
 * casts each to its field's type and assigns it. bind fails with the quoted field name if a view
 * is missing, and unbind sets all three fields back to null.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SetAreaActivity$$ViewBinder<T extends SetAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mArea = null;
    target.mRecyclerView = null;
  }
}
