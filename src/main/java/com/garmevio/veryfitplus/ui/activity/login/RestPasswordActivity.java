/*
 * Runs the first step of a password reset: the user enters an email, requests a verification code,
 * types it in and moves on. Text watchers keep the email and verificationCode fields in step with
 * the inputs and re-evaluate whether Next is enabled. Requesting a code disables its button until
 * the presenter answers; success starts a 60-second countdown that re-enables it, and failure
 * restores it at once. Next sends both values to the presenter and, on success, passes them to
 * SetPasswordActivity.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.listener.EditTextWathchListener;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.EmailUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;

public class RestPasswordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.email)
    EditText mEmail;
    @Bind(R.id.verification_code)
    EditText mVerificationCode;
    @Bind(R.id.get_verification_code)
    TextView mGetVerificationCode;
    @Bind(R.id.next)
    TextView mNext;
    /**
     * Looked up from BusImpl by class name in initData; both click branches call it.
     */
    private LoginPresenter loginPresenter;
    /**
     * Trimmed copies of the two inputs, null until their watcher first fires. setNextEnable and
     * both presenter calls read these instead of the EditTexts.
     */
    private String email;
    private String verificationCode;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        loginPresenter = (LoginPresenter) BusImpl
                .getInstance()
                .getPresenterById(LoginPresenter.class.getName());
        // Runs once here so Next starts disabled while both values are still null.
        setNextEnable();
    }

    @Override
    public void onBackPressed() {
        finishActivityHasAnim();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityHasAnim();
            }
        });
        mEmail.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                email = s.toString().trim();
                setNextEnable();
            }
        });
        mVerificationCode.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                verificationCode = s.toString().trim();
                setNextEnable();
            }
        });
        // The watchers are registered before this prefill, so setText fires the email watcher,
        // which sets the field and re-checks Next. The local email only shadows the field inside
        // this block.
        if (getIntent().getExtras() != null) {
            String email = getIntent().getStringExtra("email");
            if (!TextUtils.isEmpty(email)) {
                mEmail.setText(email);
                mEmail.setSelection(email.length());
            }
        }
    }

    @OnClick({R.id.get_verification_code, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                // Validation happens here rather than through any enabled state, so an empty or
                // malformed address only shows a toast and leaves the button usable.
                if (TextUtils.isEmpty(email)){
                    toastMsg(R.string.enter_email);
                    return;
                }
                if (!EmailUtil.isEmail(email)){
                    toastMsg(R.string.enter_correct_email);
                    return;
                }
                // Blocks repeat requests while the call is pending; the error branch or the
                // timer's onFinish makes it clickable again.
                mGetVerificationCode.setClickable(false);
                mGetVerificationCode.setText(R.string.verification_code_getting);
                loginPresenter.getCheckCode(email, new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        startCountDownTimer();
                        toastMsg(R.string.code_get_success);
                    }

                    @Override
                    public void error(AGException e) {
                        int errorCode = e.getErrorCode();
                        // Each recognised code picks its own toast, code 0 shows nothing, and any
                        // other code gets a generic failure message. In every case the button text
                        // and clickability are restored.
                        if (errorCode == 10012){
                            toastMsg(R.string.enter_correct_email);
                        }else if (errorCode == 10026){
                            toastMsg(R.string.email_not_regist);
                        }else if (errorCode == 0){
                            // no message for error code 0
                        }else {
                            toastMsg(R.string.verification_code_get_error);
                        }
                        mGetVerificationCode.setText(R.string.get_verification_code);
                        mGetVerificationCode.setClickable(true);
                    }
                });
                break;
            case R.id.next:
                // No local check here, because Next is enabled only when email is non-empty and
                // the code has at least six characters.
                loginPresenter.checkCode(email, verificationCode, new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        // The next screen receives isRegist=false plus the email and code that
                        // were just accepted.
                        Intent intent = new Intent(RestPasswordActivity.this, SetPasswordActivity.class);
                        intent.putExtra("isRegist", false);
                        intent.putExtra("email", email);
                        intent.putExtra("code", verificationCode);
                        startActivityAndSelfFinishHasAnim(intent);
                    }

                    @Override
                    public void error(AGException e) {
                        int errorCode = e.getErrorCode();
                        if (errorCode == 10012){
                            toastMsg(R.string.enter_correct_email);
                        }else if (errorCode == 10013){
                            toastMsg(R.string.email_already_regist);
                        }else if (errorCode == 10014){
                            toastMsg(R.string.enter_correct_code);
                        }else if (errorCode == 10015){
                            toastMsg(R.string.verification_code_outdate);
                        }else {
                            toastMsg(R.string.enter_correct_code);
                        }
                    }
                });
                break;
        }
    }

    private CountDownTimer timer;
    private void startCountDownTimer(){
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so a tick at 59400
                // ms gives 59 and shows "59s". The values stay below 60000, so the cast cannot
                // overflow.
                mGetVerificationCode.setText((int) millisUntilFinished/1000+"s");
                mGetVerificationCode.setTextColor(getResources().getColor(R.color.code_color));
            }

            @Override
            public void onFinish() {
                mGetVerificationCode.setText(getResources().getString(R.string.again_get_code));
                mGetVerificationCode.setClickable(true);
                mGetVerificationCode.setTextColor(getResources().getColor(R.color.code_color2));
            }
        };
        timer.start();
    }

    private void setNextEnable(){
        // Both values must be non-empty and the code must have at least six characters. For
        // example, "12345" keeps Next disabled and "123456" enables it, whatever the email's
        // format.
        if (TextUtils.isEmpty(verificationCode) || TextUtils.isEmpty(email) || verificationCode.length() < 6){
            mNext.setEnabled(false);
        }else {
            mNext.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to the button after the activity is destroyed.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
