/*
 * Connects UserInfoActivity's layout to its fields. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. It also wires each of the seven row
 * containers to the target's onViewClicked through a debounced listener. unbind clears the same
 * sixteen fields, so it belongs after bind, once the views are no longer used. The quoted
 * descriptions serve only to build the error message when a view is missing or has the wrong type.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

/**
 * T is bounded by UserInfoActivity, so the binder can write its package-level fields and call
 * onViewClicked directly.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it, so a lookup and its setOnClickListener call must stay together.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout lacking
    // any bound id stops binding there rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.iv_head, "field 'mHead'");
    // The description names both the field and the method because this view serves both; the cast
    // below quotes only the field part.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens one dialog rather than two. Every row passes the clicked view on, and
    // onViewClicked tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onViewClicked'");
    target.mRlName = finder.castView(view, R.id.rl_name, "field 'mRlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.tv_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.tv_birthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onViewClicked'");
    target.mRlBirthday = finder.castView(view, R.id.rl_birthday, "field 'mRlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.tv_height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.rl_height, "field 'mRlHeight' and method 'onViewClicked'");
    target.mRlHeight = finder.castView(view, R.id.rl_height, "field 'mRlHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.tv_weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.rl_weight, "field 'mRlWeight' and method 'onViewClicked'");
    target.mRlWeight = finder.castView(view, R.id.rl_weight, "field 'mRlWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.tv_area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.rl_area, "field 'mRlArea' and method 'onViewClicked'");
    target.mRlArea = finder.castView(view, R.id.rl_area, "field 'mRlArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls each bound field so the activity keeps no view references after unbinding; the listeners
   * set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.right = null;
    target.mHead = null;
    target.mRlHead = null;
    target.mRlName = null;
    target.mName = null;
    target.mSex = null;
    target.mRlSex = null;
    target.mBirthday = null;
    target.mRlBirthday = null;
    target.mHeight = null;
    target.mRlHeight = null;
    target.mWeight = null;
    target.mRlWeight = null;
    target.mArea = null;
    target.mRlArea = null;
  }
}
