/*
 * Fills the reminder-frequency screen's title bar and its two list views by looking each up by
 * required id and casting it into the target field. unbind sets the three fields back to null.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class VoiceFrequencyActivity$$ViewBinder<T extends VoiceFrequencyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.distanceRecyclerView, "field 'mDistanceRecyclerView'");
        target.mDistanceRecyclerView = finder.castView(view, R.id.distanceRecyclerView, "field 'mDistanceRecyclerView'");
        view = finder.findRequiredView(source, R.id.timeRecyclerView, "field 'mTimeRecyclerView'");
        target.mTimeRecyclerView = finder.castView(view, R.id.timeRecyclerView, "field 'mTimeRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mDistanceRecyclerView = null;
        target.mTimeRecyclerView = null;
    }
}
