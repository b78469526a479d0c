/*
 * Connects GoogleFitActivity's title bar and check box fields to the views with ids title and
 * check, and nulls both in unbind so the activity stops referencing them.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class GoogleFitActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.mine.GoogleFitActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TitleView>castView(view, R.id.title, "field 'title'");
        // The check box drives the whole screen, and a layout without the check id fails here at
        // bind time.
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = finder.<CheckBox>castView(view, R.id.check, "field 'check'");
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.check = null;
    }
}
