/*
 * Pages a list of StickyTab entries in a ViewPager, taking each page's fragment and title from the
 * list entry at that position. The list is kept by reference, not copied, so a caller that changes
 * it must notify the adapter afterwards.
 */
package com.garmevio.veryfitplus.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garmevio.veryfitplus.bean.StickyTab;

import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private List<StickyTab> mShowModuleData;

    public TabAdapter(FragmentManager fm,List<StickyTab> showModuleData) {
        super(fm);
        mShowModuleData = showModuleData;
    }

    @Override
    public Fragment getItem(int position) {
        return mShowModuleData.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mShowModuleData.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mShowModuleData.get(position).title;
    }
    /**
     * Returning null means the pager saves no fragment states, so any restored pages come from the
     * list's fragments through getItem.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
