/*
 * Binds ScreenDisplayModeActivity's title, two mode images and two check-mark images to its fields
 * by id. It sends clicks on the two mode images and the back button to onViewClicked. unbind nulls
 * the five fields but leaves the listeners on the views.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class ScreenDisplayModeActivity$$ViewBinder<T extends ScreenDisplayModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // Each mode image is both a field and a click target, so one lookup serves both: the listener
    // is attached to the same view that was stored.
    view = finder.findRequiredView(source, R.id.screenVview, "field 'screenVview' and method 'onViewClicked'");
    target.screenVview = (ImageView) finder.castView(view, R.id.screenVview, "field 'screenVview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screenHview, "field 'screenHview' and method 'onViewClicked'");
    target.screenHview = (ImageView) finder.castView(view, R.id.screenHview, "field 'screenHview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check marks are display-only: they get a field but no listener, and onViewClicked
    // switches their visibility.
    view = finder.findRequiredView(source, R.id.confirmImg, "field 'confirmImg'");
    target.confirmImg = (ImageView) finder.castView(view, R.id.confirmImg, "field 'confirmImg'");
    view = finder.findRequiredView(source, R.id.confirmImg2, "field 'confirmImg2'");
    target.confirmImg2 = (ImageView) finder.castView(view, R.id.confirmImg2, "field 'confirmImg2'");
    // The back button is looked up only to attach a listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.screenVview = null;
    target.screenHview = null;
    target.confirmImg = null;
    target.confirmImg2 = null;
  }
}
