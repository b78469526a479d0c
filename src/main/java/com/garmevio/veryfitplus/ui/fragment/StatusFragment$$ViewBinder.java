/*
 * Binds StatusFragment's layout views to its fields and sends their clicks to one handler. bind
 * looks up each required view by id and casts it to the field's type. For the five clickable views
 * it also adds a debouncing listener that forwards to onViewClicked, which switches on the view
 * id. unbind clears only the fields; the delete view has a listener but no field. bind must run
 * after the fragment's layout exists, because every lookup is required.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

/**
 * Generic on T so the generated code can assign the package-private fields of StatusFragment, or
 * of a subclass, directly.
 */
public class StatusFragment$$ViewBinder<T extends StatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not found in source, so a
    // missing layout element shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.lastImg, "field 'lastImg' and method 'onViewClicked'");
    target.lastImg = finder.castView(view, R.id.lastImg, "field 'lastImg'");
    // ButterKnife's debouncing listener ignores further clicks on any such view until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextImg, "field 'nextImg' and method 'onViewClicked'");
    target.nextImg = finder.castView(view, R.id.nextImg, "field 'nextImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sportProgressBar, "field 'sportProgressBar'");
    target.sportProgressBar = finder.castView(view, R.id.sportProgressBar, "field 'sportProgressBar'");
    view = finder.findRequiredView(source, R.id.month_detail, "field 'mMonthDetail' and method 'onViewClicked'");
    target.mMonthDetail = finder.castView(view, R.id.month_detail, "field 'mMonthDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.seekSynProgress, "field 'seekSynProgress'");
    target.seekSynProgress = finder.castView(view, R.id.seekSynProgress, "field 'seekSynProgress'");
    view = finder.findRequiredView(source, R.id.bindTipLayout, "field 'bindTipLayout' and method 'onViewClicked'");
    target.bindTipLayout = finder.castView(view, R.id.bindTipLayout, "field 'bindTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete view gets only a click listener; the handler uses it to hide the bind tip.
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the view references lets the views be collected while the fragment lives on; the
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.tvDate = null;
    target.lastImg = null;
    target.nextImg = null;
    target.sportProgressBar = null;
    target.mMonthDetail = null;
    target.swipeRefreshLayout = null;
    target.seekSynProgress = null;
    target.bindTipLayout = null;
  }
}
