/*
 * Connects the stop/start exercise screen to its layout. bind looks up each required view by id,
 * casts it into the matching field of the target activity, and attaches click handling. unbind
 * clears those same six fields again.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class SportTypeActivity$$ViewBinder<T extends SportTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.cal, "field 'mCal'");
        target.mCal = finder.castView(view, R.id.cal, "field 'mCal'");
        view = finder.findRequiredView(source, R.id.rate, "field 'mRate'");
        target.mRate = finder.castView(view, R.id.rate, "field 'mRate'");
        view = finder.findRequiredView(source, R.id.end, "field 'mEnd'");
        target.mEnd = finder.castView(view, R.id.end, "field 'mEnd'");
        // The stop and start views each get a debouncing listener that forwards to the single
        // onViewClicked method. The description string names the field and the method so that a
        // lookup failure says which binding was missing.
        view = finder.findRequiredView(source, R.id.stop, "field 'mStop' and method 'onViewClicked'");
        target.mStop = finder.castView(view, R.id.stop, "field 'mStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
        target.mStart = finder.castView(view, R.id.start, "field 'mStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this runs, the activity's view fields are null. That is why its running callback
     * checks mTime for null before writing the readouts.
     */
    @Override public void unbind(T target) {
        target.mTime = null;
        target.mCal = null;
        target.mRate = null;
        target.mEnd = null;
        target.mStop = null;
        target.mStart = null;
    }
}
