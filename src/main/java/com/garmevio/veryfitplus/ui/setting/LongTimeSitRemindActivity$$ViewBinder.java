/*
 * Wires the settings screen's views into the activity's fields by resource id. Clicks on the two
 * time rows, the toggle row and the title-bar back area all go to the one onViewClicked handler,
 * which tells them apart by the clicked view's id. bind must run before the activity uses any
 * bound field, and unbind clears those fields afterwards.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class LongTimeSitRemindActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.LongTimeSitRemindActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        view = finder.findRequiredView(source, R.id.remind_delay_seekbar, "field 'remindDelaySeekbar'");
        target.remindDelaySeekbar = finder.castView(view, R.id.remind_delay_seekbar, "field 'remindDelaySeekbar'");
        view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onViewClicked'");
        target.startTimeLayout = finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
        // Debouncing click listener that passes the clicked view itself, so onViewClicked can
        // switch on its id; the same pattern repeats for the other clickable rows.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.endTimeLayout, "field 'endTimeLayout' and method 'onViewClicked'");
        target.endTimeLayout = finder.castView(view, R.id.endTimeLayout, "field 'endTimeLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seekbarMinTv, "field 'seekbarMinTv'");
        target.seekbarMinTv = finder.castView(view, R.id.seekbarMinTv, "field 'seekbarMinTv'");
        view = finder.findRequiredView(source, R.id.seekbarMaxTv, "field 'seekbarMaxTv'");
        target.seekbarMaxTv = finder.castView(view, R.id.seekbarMaxTv, "field 'seekbarMaxTv'");
        view = finder.findRequiredView(source, R.id.remind_longsit, "field 'openLongsitRemind' and method 'onViewClicked'");
        target.openLongsitRemind = finder.castView(view, R.id.remind_longsit, "field 'openLongsitRemind'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
        // The back area is bound only for its click, so it has no field and nothing to clear in
        // unbind.
        view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titlebarTitle = null;
        target.remindDelaySeekbar = null;
        target.startTimeLayout = null;
        target.endTimeLayout = null;
        target.seekbarMinTv = null;
        target.seekbarMaxTv = null;
        target.openLongsitRemind = null;
        target.bottomLayout = null;
    }
}
