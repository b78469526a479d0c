/*
 * Generated binding for the five bottom tab buttons. Each required view is looked up by id, cast
 * to ImageButton and stored on the activity. Each button then gets a debouncing click listener
 * that passes the view to onViewClicked, which tells the tabs apart by view id. unbind only nulls
 * the five fields, and the listeners stay on the views.
 */
package com.garmevio.veryfitplus.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // both the field and the method for that error message.
    view = (View) finder.findRequiredView(source, R.id.status, "field 'statusBtn' and method 'onViewClicked'");
    target.statusBtn = (ImageButton) finder.castView(view, R.id.status, "field 'statusBtn'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity, "field 'activityBtn' and method 'onViewClicked'");
    target.activityBtn = (ImageButton) finder.castView(view, R.id.activity, "field 'activityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.record, "field 'recordBtn' and method 'onViewClicked'");
    target.recordBtn = (ImageButton) finder.castView(view, R.id.record, "field 'recordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.challenge, "field 'challengeBtn' and method 'onViewClicked'");
    target.challengeBtn = (ImageButton) finder.castView(view, R.id.challenge, "field 'challengeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine, "field 'mineBtn' and method 'onViewClicked'");
    target.mineBtn = (ImageButton) finder.castView(view, R.id.mine, "field 'mineBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.statusBtn = null;
    target.activityBtn = null;
    target.recordBtn = null;
    target.challengeBtn = null;
    target.mineBtn = null;
  }
}
