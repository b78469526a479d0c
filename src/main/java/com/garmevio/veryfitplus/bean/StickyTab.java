/*
 * Pairs a tab title with the BaseFragment shown for that tab; both are set in the constructor and
 * stay public.
 */
package com.garmevio.veryfitplus.bean;

import com.garmevio.veryfitplus.common.BaseFragment;

public class StickyTab {
    public String title;
    public BaseFragment fragment;

    public StickyTab(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
