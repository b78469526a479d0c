/*
 * Hosts a two-page tabbed screen. initViews builds a list of titled child fragments and gives it
 * to a TabAdapter on the child fragment manager. It then links the TabLayout to the ViewPager so
 * the tabs follow the pages. refreshData forwards to both child fragments by adapter position. It
 * therefore needs initViews to have run first, since the adapter is null until then, and it relies
 * on the page order set there.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.StickyTab;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.ui.active.ActiveHistoryRecordFragment;
import com.garmevio.veryfitplus.ui.active.ActiveLevelFragment;
import com.garmevio.veryfitplus.ui.adapter.TabAdapter;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * * @use 运动记录
 */
public class ActivityFragment extends BaseFragment {

    @Bind(R.id.title) TitleView titleView;
    @Bind(R.id.tabLayoutID) TabLayout mTablayout;
    @Bind(R.id.viewPagerID) ViewPager mVpPagers;

    /**
     * Order matters here: index 0 is the history record page and index 1 the level page, matching
     * the casts in refreshData.
     */
    private List<StickyTab> mStickyTab = new ArrayList<>();
    private TabAdapter mViewPagerAdapter;

    @Override public void initViews() {
        mStickyTab.add(new StickyTab(getString(R.string.active_history_record), new ActiveHistoryRecordFragment()));
        mStickyTab.add(new StickyTab(getString(R.string.active_history_level), new ActiveLevelFragment()));
        mViewPagerAdapter = new TabAdapter(getChildFragmentManager(), mStickyTab);
        mVpPagers.setAdapter(mViewPagerAdapter);
        mTablayout.setupWithViewPager(mVpPagers);
        // Fixed mode makes the tabs share the bar's width instead of scrolling.
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override public int getContentViewLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override public void initData() {
        DebugLog.e("ActivityFragment----------initData");
    }

    @Override public void refreshData() {
        DebugLog.e("ActivityFragment----------refreshData");
        ((ActiveHistoryRecordFragment) mViewPagerAdapter.getItem(0)).refreshData();
        ((ActiveLevelFragment) mViewPagerAdapter.getItem(1)).refreshData();
    }
}
