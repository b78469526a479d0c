/*
 * Attaches the notice-settings screen's fields to views in its inflated layout and routes clicks
 * from five of those views into a single handler. bind looks up each id in the source, casts the
 * view to the field's type and stores it on the target. unbind clears the same fields afterwards.
 * bind must run before the activity touches any of these fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

public class NoticeRemindActivity$$ViewBinder<T extends NoticeRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // lets that failure name both the field and the click method.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left_layout, "field 'titlebarLeftLayout' and method 'onViewClicked'");
    // castView checks the found view against the field type, so a layout that puts a different
    // widget under this id fails here rather than at first use.
    target.titlebarLeftLayout = (LinearLayout) finder.castView(view, R.id.titlebar_left_layout, "field 'titlebarLeftLayout'");
    // Each clickable view gets its own debouncing listener, which drops rapid repeat clicks; all
    // five forward the view to onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the five item containers below are bound as fields only and receive no click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.allowAllNoticeLayout, "field 'allowAllNoticeLayout' and method 'onViewClicked'");
    target.allowAllNoticeLayout = (ItemCommonToggleLayout) finder.castView(view, R.id.allowAllNoticeLayout, "field 'allowAllNoticeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.calendarNoticeLayout, "field 'calendarNoticeLayout' and method 'onViewClicked'");
    target.calendarNoticeLayout = (ItemCommonToggleLayout) finder.castView(view, R.id.calendarNoticeLayout, "field 'calendarNoticeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mailNoticeLayout, "field 'mailNoticeLayout' and method 'onViewClicked'");
    target.mailNoticeLayout = (ItemCommonToggleLayout) finder.castView(view, R.id.mailNoticeLayout, "field 'mailNoticeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.smsNoticeLayout, "field 'smsNoticeLayout' and method 'onViewClicked'");
    target.smsNoticeLayout = (ItemCommonToggleLayout) finder.castView(view, R.id.smsNoticeLayout, "field 'smsNoticeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = (LinearLayout) finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = (View) finder.findRequiredView(source, R.id.itemLayout1, "field 'itemLayout1'");
    target.itemLayout1 = (LinearLayout) finder.castView(view, R.id.itemLayout1, "field 'itemLayout1'");
    view = (View) finder.findRequiredView(source, R.id.itemLayout2, "field 'itemLayout2'");
    target.itemLayout2 = (LinearLayout) finder.castView(view, R.id.itemLayout2, "field 'itemLayout2'");
    view = (View) finder.findRequiredView(source, R.id.itemLayout3, "field 'itemLayout3'");
    target.itemLayout3 = (LinearLayout) finder.castView(view, R.id.itemLayout3, "field 'itemLayout3'");
    view = (View) finder.findRequiredView(source, R.id.itemLayout4, "field 'itemLayout4'");
    target.itemLayout4 = (LinearLayout) finder.castView(view, R.id.itemLayout4, "field 'itemLayout4'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here so the activity stops referencing its views; the
    // click listeners stay attached to the views themselves.
    target.titlebarLeftLayout = null;
    target.titlebarTitle = null;
    target.allowAllNoticeLayout = null;
    target.calendarNoticeLayout = null;
    target.mailNoticeLayout = null;
    target.smsNoticeLayout = null;
    target.itemLayout = null;
    target.itemLayout1 = null;
    target.itemLayout2 = null;
    target.itemLayout3 = null;
    target.itemLayout4 = null;
  }
}
