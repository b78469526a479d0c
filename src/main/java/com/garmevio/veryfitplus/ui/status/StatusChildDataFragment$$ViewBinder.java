/*
 * Butter Knife binder that stores the time, distance and calorie text views in the fragment's
 * fields and routes taps on the three matching layouts to the fragment's onViewClicked. The
 * clicked view is passed through, so onViewClicked can tell which layout was tapped by its id.
 * Each lookup is required, so a missing id fails binding at that lookup. unbind clears the three
 * text fields.
 */
package com.garmevio.veryfitplus.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class StatusChildDataFragment$$ViewBinder<T extends StatusChildDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument names the field and appears only in Butter Knife's error message when
        // the view is missing.
        view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.distanceTv, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, R.id.distanceTv, "field 'distanceTv'");
        view = finder.findRequiredView(source, R.id.caloryTv, "field 'caloryTv'");
        target.caloryTv = finder.castView(view, R.id.caloryTv, "field 'caloryTv'");
        view = finder.findRequiredView(source, R.id.timeLayout, "method 'onViewClicked'");
        // Butter Knife's debouncing listener ignores a second tap that arrives before the first
        // one has been handled, so a quick double tap does not open the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Distance and calorie layouts get the same handler; onViewClicked treats all three ids
        // alike.
        view = finder.findRequiredView(source, R.id.distanceLayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.caloryLayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the three text fields are cleared; the click listeners stay attached to their layout
     * views.
     */
    @Override
    public void unbind(T target) {
        target.timeTv = null;
        target.distanceTv = null;
        target.caloryTv = null;
    }
}
