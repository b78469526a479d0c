/*
 * Connects the height screen's title, ruler, value label and next button to the matching fields of
 * SetHeightActivity, and sends next-button clicks to onViewClicked. bind resolves and casts each
 * view by id, and unbind sets the same four fields back to null.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.NewRulerView;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SetHeightActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.activity.login.SetHeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    // The next button's view is both stored in mNext and given a debounced click listener. Repeat
    // taps that arrive before the previous click has finished dispatching are dropped.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // mData is bound after the button's listener is set. Order does not matter here, because each
    // lookup reassigns the local view variable.
    view = finder.findRequiredView(source, R.id.data, "field 'mData'");
    target.mData = finder.castView(view, R.id.data, "field 'mData'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mHeight = null;
    target.mNext = null;
    target.mData = null;
  }
}
