/*
 * Feeds a FragmentPagerAdapter from a SparseArray of BaseFragment pages, counting pages by the
 * array's size.
 */
package com.garmevio.veryfitplus.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.garmevio.veryfitplus.common.BaseFragment;

/**
 * Pages held in a SparseArray, page i being the fragment at index i.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private SparseArray<BaseFragment> mFragments;

    public MyPagerAdapter(SparseArray<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // valueAt takes the index, not the key, so with keys 0, 2 and 5, page 1 is the fragment
        // stored under key 2.
        return mFragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
