/*
 * Connects ChangePasswordActivity's annotated view fields to their layout views, and routes clicks
 * on two of them to its onViewClicked. bind looks up each required id in source, casts the view
 * and stores it on target, and the finder fails if a view is missing. unbind clears the same seven
 * fields so the activity no longer holds the views.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class ChangePasswordActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.mine.ChangePasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
        target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
        // The verification code button is both a field and a click target. The same view gets a
        // listener right after its cast, and the description names both uses so that a lookup
        // failure reports either one.
        view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
        target.mGetVerificationCode = finder.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'");
        // DebouncingOnClickListener drops a click that comes too soon after another, so a rapid
        // double tap reaches onViewClicked once. Both buttons share that one handler, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.old_password, "field 'mOldPassword'");
        target.mOldPassword = finder.castView(view, R.id.old_password, "field 'mOldPassword'");
        view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
        target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
        view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onViewClicked'");
        target.mCommit = finder.castView(view, R.id.commit, "field 'mCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must mirror bind field for field: any field added to bind needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mEmail = null;
        target.mVerificationCode = null;
        target.mGetVerificationCode = null;
        target.mOldPassword = null;
        target.mNewPassword = null;
        target.mCommit = null;
    }
}
