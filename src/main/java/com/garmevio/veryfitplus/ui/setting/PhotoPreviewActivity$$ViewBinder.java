/*
 * Looks up the photo preview's pager, title text and delete icon through the ButterKnife Finder
 * and casts them into the activity's fields. Both the title text and the delete icon get
 * debouncing click listeners that call onViewClicked with the tapped view, and the activity tells
 * them apart by id. unbind nulls the three fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (CustomerViewpager) finder.castView(view, R.id.pager, "field 'viewPager'");
    // The same view is both stored in a field and given the click listener, so it is looked up
    // once with a message naming both uses.
    view = finder.findRequiredView(source, R.id.leftLayout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = (TextView) finder.castView(view, R.id.leftLayout, "field 'leftLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'delImg' and method 'onViewClicked'");
    target.delImg = (ImageView) finder.castView(view, R.id.deleteImg, "field 'delImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay on views that the activity no longer references.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.leftLayout = null;
    target.delImg = null;
  }
}
