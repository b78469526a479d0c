package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.NewRulerView;
import com.garmevio.veryfitplus.ui.view.TitleView;

/**
 * Wires the weight screen's title, ruler, value label and next button into the activity's fields.
 * bind finds each view by id, casts it into the target field, and puts a debouncing listener on
 * the next view that calls onViewClicked; unbind nulls the four fields.
 */
public class SetWeightActivity$$ViewBinder<T extends SetWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.data, "field 'mData'");
    target.mData = finder.castView(view, R.id.data, "field 'mData'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // The listener sits on the view stored as mNext, so only debounced taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the field references only; the next button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWeight = null;
    target.mData = null;
    target.mNext = null;
  }
}
