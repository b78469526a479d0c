/*
 * Holds one day's sport items and draws them in the bar chart, and opens the sport detail screen
 * for that day when the chart is tapped. setData copies the items into the fragment's own list and
 * redraws only after initViews has set the ready flag. Data stored before the view exists is drawn
 * by the refreshData call in initViews. onDestroyView clears the flag, so later setData calls only
 * store data until the view is built again.
 */
package com.garmevio.veryfitplus.ui.status;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.ui.statusdetail.SportDetailActivity;
import com.garmevio.veryfitplus.ui.view.SportBarChart;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动chart fragment
 */

public class StatusChildChartFragment extends BaseFragment {

    @Bind(R.id.sport_sportBarChart)
    SportBarChart sportBarChart;
    /**
     * Kept as one list that is refilled in place, so refreshData always draws the latest items
     * given to setData.
     */
    List<HealthSportItem> list = new ArrayList<>();
    /**
     * Date passed with the data, forwarded as the "data" extra to the detail screen.
     */
    long currentData;
    boolean isInit;

    @Override
    public void initViews() {
        // Set before refreshData so any setData call from now on redraws at once.
        isInit = true;
        refreshData();
        sportBarChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SportDetailActivity.class);
                intent.putExtra("data", currentData);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.status_activechart_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {
        sportBarChart.initDatas(list);
    }

    public void setData(List<HealthSportItem> listT, long data) {
        currentData = data;
        // Clear then addAll replaces the previous day's items instead of appending to them.
        list.clear();
        list.addAll(listT);
        // The chart view exists only while the flag is set; otherwise the items wait for
        // initViews.
        if (isInit) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

}
