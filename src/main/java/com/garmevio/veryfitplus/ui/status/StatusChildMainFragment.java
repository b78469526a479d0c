/*
 * Main status page that shows one day's steps, heart rate and sleep, with a two-page pager for the
 * sport chart and the sport totals. setData asks MainDataPresenter for that day's MainDataVO; on
 * success it fills the progress bars, texts and charts and hands sport data to both child
 * fragments. A receiver registered in onAttach reloads data when the sync-upload broadcast
 * arrives, but only while the shown day is today. dateOfToday and today are moved forward when the
 * calendar day changes, so that check and the heart chart's today flag stay correct after
 * midnight.
 */
package com.garmevio.veryfitplus.ui.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSleepDomainItem;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.MainDataPresenter;
import com.garmevio.veryfitplus.ui.adapter.MyPagerAdapter;
import com.garmevio.veryfitplus.ui.fragment.StatusFragment;
import com.garmevio.veryfitplus.ui.statusdetail.HeartDetailActivity;
import com.garmevio.veryfitplus.ui.statusdetail.SleepDetailActivity;
import com.garmevio.veryfitplus.ui.view.CircleIndicator;
import com.garmevio.veryfitplus.ui.view.ColorArcProgressBar;
import com.garmevio.veryfitplus.ui.view.HeartRateChart;
import com.garmevio.veryfitplus.ui.view.SleepBarChart;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.vo.MainDataVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页活动界面
 */

public class StatusChildMainFragment extends BaseFragment {

    @Bind(R.id.activeBar)
    ColorArcProgressBar activeBar;
    @Bind(R.id.stepsTv)
    TextView stepsTv;
    @Bind(R.id.activePager)
    ViewPager activePager;
    @Bind(R.id.ci_indicator)
    CircleIndicator ciIndicator;
    @Bind(R.id.heartRateTv)
    TextView heartRateTv;
    @Bind(R.id.sleepProgressBar)
    ColorArcProgressBar sleepProgressBar;
    @Bind(R.id.sleepTv)
    TextView sleepTv;
    @Bind(R.id.sleep_sleepBarChart)
    SleepBarChart sleepSportBarChart;
    @Bind(R.id.heartRate_sportBarChart)
    HeartRateChart heartRateChart;
    //绘图界面
    private StatusChildChartFragment activeChildChartFragment;
    //数据界面
    private StatusChildDataFragment activeChildDataFragment;
    //fragment数据list
    private SparseArray<BaseFragment> fragments;
    //接收同步完成广播
    private BroadcastReceiver receiver;
    //获取的日期类型值
    long curDate;
    /**
     * Reused on each result: cleared and refilled with that day's heart-rate items before they go
     * to the chart.
     */
    List<HealthHeartRateItem> list = new ArrayList<>();
    //当前值
    private int currentValue;
    //当前目标计步值
    private int currentGoalStep;
    /**
     * Day value from DateUtil.getCurrentYearMonthDay, compared with curDate to tell whether today
     * is shown.
     */
    long dateOfToday;
    //获取当前时间
    Date today;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.status_active_layout;
    }

    @Override
    public void initViews() {
        //初始化 绘图fragment
        activeChildChartFragment = new StatusChildChartFragment();
        //初始化 运动数据fragment
        activeChildDataFragment = new StatusChildDataFragment();
        // Keys 0 and 1 are the page positions: chart first, totals second.
        fragments = new SparseArray<>(2);
        fragments.append(0, activeChildChartFragment);
        fragments.append(1, activeChildDataFragment);
        // The child fragment manager makes both pages children of this fragment.
        activePager.setAdapter(new MyPagerAdapter(fragments, getChildFragmentManager()));
        ciIndicator.setViewPager(activePager);
        // Placeholder values shown until the first result arrives.
        activeBar.setCurrentValues(0);
        stepsTv.setText(getString(R.string.status_active_step_value));
        heartRateTv.setText(CommonUtil.noHeartRate("") + getString(R.string.status_heartRate_value));
        sleepProgressBar.setCurrentValues(0);
        initHeartRateValue();
        // Loads today's data once the views are bound.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on the attach context and unregistered in onDestroy through getActivity().
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SYN_UPLOAD_SERVER_SUCCESS_ACTION");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        // Always starts on today, and stores the timestamp updateDate later checks.
        dateOfToday = DateUtil.getCurrentYearMonthDay();
        today = new Date();
        DebugLog.d("StatusChildMainFragment - initData");
        setData(dateOfToday);
    }

    private void updateDate() {//隔天零点更新,判断当前是否已经跨天了
        // Example: today stored at 23:50 and a result at 00:05 next day; isToday is false, so both
        // today and dateOfToday move to the new day.
        if (!DateUtils.isToday(today.getTime())) {  // 如果不是今天,表示跨天了
            today = new Date();
            DebugLog.d("跨天了" + dateOfToday + "今天=" + DateUtil.formatDateToStr(today));
            dateOfToday = DateUtil.getCurrentYearMonthDay();
        }
    }

    private void initHeartRateValue() {
        // Both charts open their detail screen for curDate, the day currently shown.
        heartRateChart.doClick(new HeartRateChart.TouchOrClickListener() {
            @Override
            public void doClick() {
                Intent intent1 = new Intent(getActivity(), HeartDetailActivity.class);
                intent1.putExtra("data", curDate);
                startActivity(intent1);
            }
        });
        sleepSportBarChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SleepDetailActivity.class);
                intent.putExtra("data", curDate);
                startActivity(intent);
            }
        });
    }

    //更新睡眠数据
    private void updataSleepData(HealthSleepDomain healthSleepDomain) {
        // The items are parsed from JSON into a list; maxValue keeps the longest single offset and
        // TotalMinutes their sum. Example: offsets 30, 90 and 45 give max 90 and total 165.
        Gson gson = new Gson();
        int maxValue = 0; //记录最大的单段时长
        int TotalMinutes = 0;
        if (healthSleepDomain != null && healthSleepDomain.getItems() != null) {
            ArrayList<HealthSleepDomainItem> healthSleepDomainItems = gson.fromJson(healthSleepDomain.getItems(), new TypeToken<List<HealthSleepDomainItem>>() {
            }.getType());
            for (int i = 0; i < healthSleepDomainItems.size(); i++) {
                HealthSleepDomainItem healthSleepDomainItem = healthSleepDomainItems.get(i);
                if (maxValue < healthSleepDomainItem.getOffsetMinute()) { // 取最大的值
                    maxValue = healthSleepDomainItem.getOffsetMinute();
                }
                TotalMinutes += healthSleepDomainItem.getOffsetMinute();
            }
            healthSleepDomain.setTotalMinutes(TotalMinutes); //总时间
        }
        // Called even when the domain or its items are null, then with max 0.
        sleepSportBarChart.setDatas(healthSleepDomain, maxValue);
    }

    @Override
    public void refreshData() {
        DebugLog.d("StatusChildMainFragment - refreshData");
    }

    public void setData(long date) {
        curDate = date;
        // The presenter is looked up by class name from the bus on every call.
        MainDataPresenter mainDataPresenter = (MainDataPresenter) BusImpl.getInstance().getPresenterById(MainDataPresenter.class.getName());
        mainDataPresenter.getMainDatVO(date, new BaseCallback<MainDataVO>() {
            @Override
            public void success(MainDataVO result) {
                // The result can arrive after the view is destroyed; returning here avoids
                // touching released views.
                if (isDestroyView) {
                    return;
                }
                // Runs before the curDate == dateOfToday check below, so a day change is seen
                // first.
                updateDate();
                // Example: stored 5000/8000 and a result of 5200/8000 differ, so the bar and the
                // parent's step bar redraw; an equal result skips both.
                if (currentValue != result.getCurrentStep() || currentGoalStep != result.getGoalStep()) {
                    /** 更新步数数值*/
                    currentValue = result.getCurrentStep();
                    currentGoalStep = result.getGoalStep();
                    activeBar.setMaxValues(currentGoalStep);
                    activeBar.setCurrentValues(currentValue);
                    ((StatusFragment) (StatusChildMainFragment.this.getParentFragment())).setStepProgressBar(currentGoalStep,
                            currentValue, result.getSportDomain().getDistances());
                }
                stepsTv.setText(CommonUtil.formatThree(result.getCurrentStep()) + "/"
                        + CommonUtil.formatThree(result.getGoalStep()) + " "
                        + getString(R.string.status_active_step_value));

                /** 更新心率数值*/
                list.clear();
                list.addAll(result.getHeartRateItems());
                // The last argument is true only when the shown day is today.
                heartRateChart.setDatas(list, result.getHealthHeartRateDomain(), curDate == dateOfToday);
                heartRateTv.setText(CommonUtil.noHeartRate(result.getHeartRate() + "") + " " + getString(R.string.status_heartRate_value));

                /** 更新睡眠数值*/
                sleepProgressBar.setMaxValues(result.getGoalSleep());
                sleepProgressBar.setCurrentValues(result.getSleepTime());
                // Sleep time is in minutes: 452 shows as 7 hours 32 minutes.
                sleepTv.setText(result.getSleepTime() / 60 + getString(R.string.hour) + result.getSleepTime() % 60 + getString(R.string.minute));

                //睡眠度数据 柱状图
                updataSleepData(result.getSleepDomain());
                //更新运动绘图的数据
                activeChildChartFragment.setData(result.getSportItemList(), curDate);
                //更新运动数据
                activeChildDataFragment.setValue(result.getSportDomain().getTotalTime(),
                        result.getSportDomain().getDistances(),
                        result.getSportDomain().getCalories(),
                        curDate);
            }

            // Errors are ignored, so the page keeps the last shown values.
            @Override
            public void error(AGException e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d("收到广播了。。。。。。。。");
            // A broadcast while another day is shown is ignored.
            if (curDate == dateOfToday) {
                // today is set only in initData, so the check keeps updateDate from running before
                // that.
                if (today != null) {
                    updateDate();
                }
                setData(dateOfToday);
            }
        }
    }

}
