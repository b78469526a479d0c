/*
 * Connects HelpAndFeedBackActivity to its layout: bind finds each view by id, casts it into the
 * matching activity field, and attaches click listeners that all forward to the one onViewClicked
 * handler, which tells the sources apart by view id. unbind clears the same fields afterwards.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class HelpAndFeedBackActivity$$ViewBinder<T extends HelpAndFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every listed id
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.contentEdit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.contentLengthTv, "field 'contentLengthTv'");
    target.contentLengthTv = finder.castView(view, R.id.contentLengthTv, "field 'contentLengthTv'");
    view = finder.findRequiredView(source, R.id.contactEdit, "field 'contactEdit'");
    target.contactEdit = finder.castView(view, R.id.contactEdit, "field 'contactEdit'");
    view = finder.findRequiredView(source, R.id.picNumTv, "field 'picNumTv'");
    target.picNumTv = finder.castView(view, R.id.picNumTv, "field 'picNumTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The log checkbox is both a field and a click source, so its description names both roles.
    view = finder.findRequiredView(source, R.id.logCheckbox, "field 'logCheckbox' and method 'onViewClicked'");
    target.logCheckbox = finder.castView(view, R.id.logCheckbox, "field 'logCheckbox'");
    // DebouncingOnClickListener ignores a second click that arrives within its debounce window, so
    // a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    target.titlebarRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    // The two title bar layouts are only click sources and have no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the eight fields set in bind; the click listeners attached there stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titlebarTitle = null;
    target.contentEdit = null;
    target.contentLengthTv = null;
    target.contactEdit = null;
    target.picNumTv = null;
    target.recyclerView = null;
    target.logCheckbox = null;
    target.titlebarRightTv = null;
  }
}
