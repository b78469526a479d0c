/*
 * Wires the in-call reminder screen's views into its fields and routes clicks to it. bind looks up
 * each required view by id in the source, casts it and stores it on the target. The reminder
 * toggle row and the title bar's left area also get debouncing click listeners that forward to
 * onViewClicked. unbind only nulls the stored view fields, so it pairs with a prior bind.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class InCallRemindActivity$$ViewBinder<T extends InCallRemindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        view = finder.findRequiredView(source, R.id.tipLableTv, "field 'tipLableTv'");
        target.tipLableTv = finder.castView(view, R.id.tipLableTv, "field 'tipLableTv'");
        view = finder.findRequiredView(source, R.id.remind_delay_seekbar, "field 'remindDelaySeekbar'");
        target.remindDelaySeekbar = finder.castView(view, R.id.remind_delay_seekbar, "field 'remindDelaySeekbar'");
        view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.seekbarMinTv, "field 'seekbarMinTv'");
        target.seekbarMinTv = finder.castView(view, R.id.seekbarMinTv, "field 'seekbarMinTv'");
        view = finder.findRequiredView(source, R.id.seekbarMaxTv, "field 'seekbarMaxTv'");
        target.seekbarMaxTv = finder.castView(view, R.id.seekbarMaxTv, "field 'seekbarMaxTv'");
        // The description names both the field and the method because this one view is stored and
        // also given a click listener. ButterKnife puts this text in the error it raises when the
        // id is not found.
        view = finder.findRequiredView(source, R.id.remind_phone, "field 'openPhoneRemind' and method 'onViewClicked'");
        target.openPhoneRemind = finder.castView(view, R.id.remind_phone, "field 'openPhoneRemind'");
        // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar's left area is kept in no field; only its click is bound, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titlebarTitle = null;
        target.tipLableTv = null;
        target.remindDelaySeekbar = null;
        target.bottomLayout = null;
        target.seekbarMinTv = null;
        target.seekbarMaxTv = null;
        target.openPhoneRemind = null;
    }
}
