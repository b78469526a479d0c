/*
 * Lets the user type a new password twice, then either registers an account or resets the password
 * through the LoginPresenter taken from BusImpl. initData reads the mode flag, code, email and
 * userId from the launching intent. Text watchers on both fields run the text through stringFilter
 * and store the trimmed value in password1 and password2, and each change refreshes the finish
 * button's enabled state. onViewClicked compares the two stored values, picks registration or
 * reset by isRegist, and moves to the next screen from the callback.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.listener.EditTextWathchListener;
import com.garmevio.veryfitplus.ui.mine.AccountMannagerActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.SPUtils;

public class SetPasswordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.password2)
    EditText mPassword2;
    @Bind(R.id.finish)
    TextView mFinish;

    /**
     * Chooses registWithUserId over setPassword in onViewClicked; false when the intent has no
     * such extra.
     */
    private boolean isRegist;
    private String code;
    private String userId;
    private String email;
    /**
     * password1 and password2 hold the trimmed field text and are written only in
     * afterTextChanged, so they stay null until each field is first edited.
     */
    private String password1;
    private String password2;

    @Override
    public void setStatusbar() {
        // 设置状态栏透明
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        isRegist = getIntent().getBooleanExtra("isRegist", false);
        code = getIntent().getStringExtra("code");
        email = getIntent().getStringExtra("email");
        userId = getIntent().getStringExtra("userId");
        // Runs while both stored passwords are still null, so the finish button starts disabled.
        setNextEnable();
    }

    @Override
    public void onBackPressed() {
        finishActivityHasAnim();
    }

    @Override
    public void initListener() {
        super.initListener();
        // A click anywhere on the title view closes the screen with the same animation as back.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivityHasAnim();
            }
        });
        mPassword.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The comparison uses trimmed text, so leading or trailing spaces alone never
                // cause a rewrite; they stay in the field but are dropped from password1. When
                // stringFilter changes the text, the field is replaced and the cursor moved to the
                // end.
                String password = mPassword.getText().toString().trim();
                String realPassword = stringFilter(password.toString());
                if (!password.equals(realPassword)) {
                    mPassword.setText(realPassword);
                    mPassword.setSelection(realPassword.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // This stored value is what onViewClicked compares and sends, so it must be
                // refreshed before setNextEnable checks it.
                password1 = mPassword.getText().toString().trim();
                setNextEnable();
            }
        });
        mPassword2.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // This local password2 shadows the field of the same name; the field itself is
                // written only in afterTextChanged.
                String password2 = mPassword2.getText().toString().trim();
                String realPassword2 = stringFilter(password2.toString());
                if (!password2.equals(realPassword2)) {
                    mPassword2.setText(realPassword2);
                    mPassword2.setSelection(realPassword2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                password2 = mPassword2.getText().toString().trim();
                setNextEnable();
            }
        });
    }

    /**
     * Reachable only through the finish button, which setNextEnable enables only once both stored
     * passwords are non-empty, so password1 is non-null here. The check is exact and
     * case-sensitive on the trimmed text; for example, "abc123" and " abc123" match.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        // 判断两次输入的密码是否一致
        if (!password1.equals(password2)) {
            toastMsg(R.string.password_must_equals);
        } else {
            LoginPresenter loginPresenter = (LoginPresenter) BusImpl.getInstance()
                    .getPresenterById(LoginPresenter.class.getName());
            // Registration also sends the saved country and city, each an empty string when
            // nothing was stored.
            if(isRegist) {
                loginPresenter.registWithUserId(userId, email, password1, code,
                        (String) SPUtils.get("COUNTRY_KEY", ""),
                        (String) SPUtils.get("CITY_KEY", ""),
                        new AngleFitCallback<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean result) {
                        // An empty userId means a new account, so the profile is marked unfinished
                        // and the head-image step follows. Otherwise the account manager screen is
                        // told by a local broadcast to reload its data, and that screen is opened.
                        if(TextUtils.isEmpty(userId)) {
                            toastMsg(R.string.regist_success);
                            SPUtils.put("is_finish_user_info", false);
                            startActivityAndSelfFinish(SetHeadImageActivity.class);
                        } else {
                            toastMsg(R.string.finish);
                            //通知账户管理页面更新数据
                            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(
                                    new Intent("update_accountmannager_data"));
                            startActivityAndSelfFinish(AccountMannagerActivity.class);
                        }
                    }

                    @Override
                    public void error(AGException e) {
                        e.printStackTrace();
                        // Code 10012 shows the enter-correct-email message and 10015 the
                        // code-outdated message; any other code gets the generic registration
                        // failure toast.
                        int errorCode = e.getErrorCode();
                        if(errorCode == 10012) {
                            toastMsg(R.string.enter_correct_email);
                        } else if (errorCode == 10015) {
                            toastMsg(R.string.verification_code_outdate);
                        } else {
                            toastMsg(R.string.register_failed);
                        }
                    }
                });
            } else {
                // Reset mode: on success the other activities are removed through myApplication,
                // then login is opened and this screen is finished.
                loginPresenter.setPassword(email, password1, code, new AngleFitCallback<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        toastMsg(R.string.reset_pwd_success);
                        myApplication.removeOtherActivty(SetPasswordActivity.this);
                        startActivityAndSelfFinishHasAnim(LoginActivity.class);
                    }
                    @Override
                    public void error(AGException e) {
                        // The error code is not examined here; every failure shows the same
                        // message and the screen stays open.
                        toastMsg(R.string.setting_fail);
                    }
                });
            }

        }
    }

    /**
     * Needs both stored values non-empty and each at least 6 characters long. For example, "12345"
     * and "123456" leave the button disabled. The isEmpty test comes first so length is never read
     * on null. Whether the two values match is checked later, in onViewClicked.
     */
    private void setNextEnable() {
        if(TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)
                || password1.length() < 6 || password2.length() < 6) {
            mFinish.setEnabled(false);
        } else {
            mFinish.setEnabled(true);
        }
    }
}
