/*
 * Looks up the music settings screen's views through the ButterKnife Finder, casts them into the
 * activity's package-visible fields, and sends taps on the title bar's left area to onViewClicked.
 * bind has to run before the activity reads titlebarTitle, remindMusic, selectedLayout or
 * mRecyclerView. unbind nulls those same four fields afterwards.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

public class MusicControlActivity$$ViewBinder<T extends MusicControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method name if the id is missing,
   * and castView checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.remind_music, "field 'remindMusic'");
    target.remindMusic = (ItemCommonToggleLayout) finder.castView(view, R.id.remind_music, "field 'remindMusic'");
    view = finder.findRequiredView(source, R.id.selectedLayout, "field 'selectedLayout'");
    target.selectedLayout = (ItemCommonLayout) finder.castView(view, R.id.selectedLayout, "field 'selectedLayout'");
    view = finder.findRequiredView(source, R.id.recyclerViewMusic, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerViewMusic, "field 'mRecyclerView'");
    // The left title area gets a debouncing listener only; it is not stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.remindMusic = null;
    target.selectedLayout = null;
    target.mRecyclerView = null;
  }
}
