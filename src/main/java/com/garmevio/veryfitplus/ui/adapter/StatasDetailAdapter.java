package com.garmevio.veryfitplus.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An endless pager over a few reused views: the page at position p shows list.get(p % size).
 * A view already attached for another page is moved to the page asking for it; with two views
 * the current page always has its own, while one neighbour may be blank.
 */
public class StatasDetailAdapter extends PagerAdapter {
    private List<? extends View> mViews;

    public StatasDetailAdapter(List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position % mViews.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Left attached: the same view may be serving a page that is still shown.
    }
}
