/*
 * Butter Knife binder that finds the sport bar chart in the bound source, casts it and stores it
 * in the fragment's sportBarChart field, then clears that field again on unbind.
 */
package com.garmevio.veryfitplus.ui.status;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.SportBarChart;

public class StatusChildChartFragment$$ViewBinder<T extends StatusChildChartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so Butter Knife fails binding here if the layout has no view
        // with this id.
        view = finder.findRequiredView(source, R.id.sport_sportBarChart, "field 'sportBarChart'");
        target.sportBarChart = finder.castView(view, R.id.sport_sportBarChart, "field 'sportBarChart'");
    }

    @Override
    public void unbind(T target) {
        target.sportBarChart = null;
    }
}
