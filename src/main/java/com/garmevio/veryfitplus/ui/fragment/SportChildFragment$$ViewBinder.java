/*
 * Binds the sport page's views onto a SportChildFragment by id and forwards taps on three of them
 * to its onViewClicked. Each field gets its view through findRequiredView and castView. The
 * target, go and setting views get a debounced click listener, and all three call the same
 * onViewClicked, which tells them apart by view id. unbind sets every bound field back to null.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class SportChildFragment$$ViewBinder<T extends SportChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so each id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.sport_type, "field 'mSportType'");
    target.mSportType = finder.castView(view, R.id.sport_type, "field 'mSportType'");
    view = finder.findRequiredView(source, R.id.totle, "field 'mTotle'");
    target.mTotle = finder.castView(view, R.id.totle, "field 'mTotle'");
    view = finder.findRequiredView(source, R.id.totle_text, "field 'mTotleText'");
    target.mTotleText = finder.castView(view, R.id.totle_text, "field 'mTotleText'");
    view = finder.findRequiredView(source, R.id.target, "field 'mTarget' and method 'onViewClicked'");
    target.mTarget = finder.castView(view, R.id.target, "field 'mTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = finder.castView(view, R.id.go, "field 'mGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    // llBg is a plain View, so it is assigned directly without castView.
    target.llBg = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which is why the fragment null-checks mTotle, mTarget
    // and llBg in code that can run after its view is gone.
    target.mSportType = null;
    target.mTotle = null;
    target.mTotleText = null;
    target.mTarget = null;
    target.mGo = null;
    target.mSetting = null;
    target.llBg = null;
  }
}
