/*
 * Butter Knife binder for the main status layout that stores nine views in the fragment's fields:
 * step arc and text, sport pager and its indicator, heart-rate text and chart, and sleep arc, text
 * and bar chart. Every lookup is required, so binding fails at the first id missing from the
 * layout, and the cast must match the field's type. unbind clears all nine fields.
 */
package com.garmevio.veryfitplus.ui.status;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.CircleIndicator;
import com.garmevio.veryfitplus.ui.view.ColorArcProgressBar;
import com.garmevio.veryfitplus.ui.view.HeartRateChart;
import com.garmevio.veryfitplus.ui.view.SleepBarChart;

public class StatusChildMainFragment$$ViewBinder<T extends StatusChildMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Arc progress bar that shows steps against the step goal.
        view = finder.findRequiredView(source, R.id.activeBar, "field 'activeBar'");
        target.activeBar = finder.castView(view, R.id.activeBar, "field 'activeBar'");
        view = finder.findRequiredView(source, R.id.stepsTv, "field 'stepsTv'");
        target.stepsTv = finder.castView(view, R.id.stepsTv, "field 'stepsTv'");
        // Pager that holds the sport chart and sport totals pages; the indicator bound next
        // follows it.
        view = finder.findRequiredView(source, R.id.activePager, "field 'activePager'");
        target.activePager = finder.castView(view, R.id.activePager, "field 'activePager'");
        view = finder.findRequiredView(source, R.id.ci_indicator, "field 'ciIndicator'");
        target.ciIndicator = finder.castView(view, R.id.ci_indicator, "field 'ciIndicator'");
        view = finder.findRequiredView(source, R.id.heartRateTv, "field 'heartRateTv'");
        target.heartRateTv = finder.castView(view, R.id.heartRateTv, "field 'heartRateTv'");
        view = finder.findRequiredView(source, R.id.sleepProgressBar, "field 'sleepProgressBar'");
        target.sleepProgressBar = finder.castView(view, R.id.sleepProgressBar, "field 'sleepProgressBar'");
        view = finder.findRequiredView(source, R.id.sleepTv, "field 'sleepTv'");
        target.sleepTv = finder.castView(view, R.id.sleepTv, "field 'sleepTv'");
        // The layout id sleep_sleepBarChart is stored in the field named sleepSportBarChart, typed
        // as SleepBarChart.
        view = finder.findRequiredView(source, R.id.sleep_sleepBarChart, "field 'sleepSportBarChart'");
        target.sleepSportBarChart = finder.castView(view, R.id.sleep_sleepBarChart, "field 'sleepSportBarChart'");
        // The layout id heartRate_sportBarChart holds a HeartRateChart, not a sport chart; the
        // cast follows the field type.
        view = finder.findRequiredView(source, R.id.heartRate_sportBarChart, "field 'heartRateChart'");
        target.heartRateChart = finder.castView(view, R.id.heartRate_sportBarChart, "field 'heartRateChart'");
    }

    /**
     * Clears every field set in bind, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.activeBar = null;
        target.stepsTv = null;
        target.activePager = null;
        target.ciIndicator = null;
        target.heartRateTv = null;
        target.sleepProgressBar = null;
        target.sleepTv = null;
        target.sleepSportBarChart = null;
        target.heartRateChart = null;
    }
}
