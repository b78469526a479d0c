package com.garmevio.veryfitplus.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the sport tab, one fragment per sport, taken from the list as they are. A page that
 * leaves the pager's window is removed, as on the Activity tab, and added again when it comes back.
 */
public class SportAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> mFragments;

    public SportAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
