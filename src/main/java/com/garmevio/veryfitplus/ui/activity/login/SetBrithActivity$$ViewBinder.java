/*
 * Connects the birthday screen's layout views to the matching fields of SetBrithActivity, and
 * wires the next button to the activity's onViewClicked. bind looks up each view by id with
 * findRequiredView, casts it to the field's type and stores it, and unbind sets the same six
 * fields back to null. The activity's fields are usable only between a bind and the following
 * unbind.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;

public class SetBrithActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.activity.login.SetBrithActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.birthdayDate, "field 'birthdayTv'");
    target.birthdayTv = finder.castView(view, R.id.birthdayDate, "field 'birthdayTv'");
    view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    // The same view object fills the mNext field and receives the click listener, so the button's
    // id has to resolve to a TextView-compatible view that can also be clicked.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // A DebouncingOnClickListener drops a click that arrives before the previous click has
    // finished dispatching, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the fields that bind assigned; the click listener stays attached to
    // the view.
    target.mTitle = null;
    target.birthdayTv = null;
    target.mYear = null;
    target.mMonth = null;
    target.mDay = null;
    target.mNext = null;
  }
}
