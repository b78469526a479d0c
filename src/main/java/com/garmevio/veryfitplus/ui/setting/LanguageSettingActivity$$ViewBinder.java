/*
 * Binds the language screen's title, follow-system row and language list to their fields. Clicks
 * on the follow-system row and the title bar's left area are sent to onViewClicked through
 * debouncing listeners. unbind clears the three stored views but leaves the listeners in place.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class LanguageSettingActivity$$ViewBinder<T extends LanguageSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        // This view is both stored in followSystemLayout and given a click listener, so the
        // description names both. The lookup fails with this text if the id is missing.
        view = finder.findRequiredView(source, R.id.followSystemLayout, "field 'followSystemLayout' and method 'onViewClicked'");
        target.followSystemLayout = finder.castView(view, R.id.followSystemLayout, "field 'followSystemLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titlebarTitle = null;
        target.followSystemLayout = null;
        target.mRecyclerView = null;
    }
}
