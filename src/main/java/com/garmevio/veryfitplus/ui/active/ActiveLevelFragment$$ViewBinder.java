/*
 * Generated binding that looks up the required mainLayout view in the source, casts it to
 * LinearLayout and stores it on the fragment; unbind clears that reference again.
 */
package com.garmevio.veryfitplus.ui.active;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class ActiveLevelFragment$$ViewBinder<T extends ActiveLevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.mainLayout = null;
  }
}
