/*
 * Lets the signed-in user change a password: the account email is shown read-only, a verification
 * code is requested for it, and the old password, new password and code are sent together through
 * LoginPresenter. Text watchers copy each input into a String field and call setCommitEnable,
 * which alone turns the commit button on or off. A successful code request starts a 60 second
 * countdown that keeps the request button locked, and onDestroy cancels that timer. A successful
 * update moves the user to SelectLoginActivity.
 */
package com.garmevio.veryfitplus.ui.mine;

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
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.activity.login.SelectLoginActivity;
import com.garmevio.veryfitplus.ui.listener.EditTextWathchListener;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.EmailUtil;
import com.vallelia.library.utils.SPUtils;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.email)
    TextView mEmail;
    @Bind(R.id.verification_code)
    EditText mVerificationCode;
    @Bind(R.id.get_verification_code)
    TextView mGetVerificationCode;
    @Bind(R.id.old_password)
    EditText mOldPassword;
    @Bind(R.id.new_password)
    EditText mNewPassword;
    @Bind(R.id.commit)
    TextView mCommit;
    LoginPresenter loginPresenter;
    UserPresenterCard card;
    UserInfoDomain domain;
    private String email;
    private CountDownTimer timer;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void initView() {

    }

    /**
     * Both presenters come from the BusImpl registry, keyed by class name, and the email is read
     * once here. setCommitEnable runs at once so the button starts disabled, since none of the
     * three inputs has text yet.
     */
    @Override
    public void initData() {
        loginPresenter = (LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        domain = card.getCurrentUser(this);
        email = domain.getEmail();
        mEmail.setText(email);
        setCommitEnable();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.finish();
            }
        });

        mOldPassword.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The text is trimmed and passed through stringFilter; if that changes it, the
                // result is written back and the cursor is moved to the end. The write-back
                // re-enters this watcher, and the loop ends once the trimmed text equals its
                // filtered form.
                CharSequence oldPassword = mOldPassword.getText().toString().trim();
                CharSequence charSequence = stringFilter(oldPassword.toString());
                if (!oldPassword.equals(charSequence)) {
                    mOldPassword.setText(charSequence);
                    mOldPassword.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                oldPassword = s.toString();
                setCommitEnable();
            }
        });

        mNewPassword.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                CharSequence password = mNewPassword.getText().toString().trim();
                CharSequence charSequence = stringFilter(password.toString());
                if (!password.equals(charSequence)) {
                    mNewPassword.setText(charSequence);
                    mNewPassword.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                newPassword = s.toString();
                setCommitEnable();
            }
        });

        mVerificationCode.addTextChangedListener(new EditTextWathchListener() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                verificationCode = s.toString();
                setCommitEnable();

            }
        });

    }

    private String oldPassword;
    private String newPassword;
    private String verificationCode;
    @OnClick({R.id.get_verification_code, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                // The email comes from the stored user, not from typed input, so this check
                // rejects the account's own address.
                if (!EmailUtil.isEmail(email)) {
                    toastMsg(R.string.enter_correct_email);
                    return;
                }
                // The button is locked and greyed before the request so taps cannot start a second
                // request while one is pending. On success it stays locked for the countdown; on
                // error it is unlocked at once.
                mGetVerificationCode.setClickable(false);
                mGetVerificationCode.setText(R.string.verification_code_getting);
                mGetVerificationCode.setTextColor(getResources().getColor(R.color.login_hint_color));

                loginPresenter.getCheckCode(email, new AngleFitCallback<String>() {
                    @Override
                    public void success(String s) {
                        startCountDownTimer();
                        toastMsg(R.string.code_get_success);
                    }

                    @Override
                    public void error(AGException e) {
                        int errorCode = e.getErrorCode();
                        // An error code of 0 resets the button with no toast; any other code also
                        // shows code_get_fail.
                        if (errorCode != 0) {
                            toastMsg(R.string.code_get_fail);
                        }
                        mGetVerificationCode.setText(R.string.get_verification_code);
                        mGetVerificationCode.setClickable(true);
                    }
                });
                break;
            case R.id.commit:
                // The old password is checked against the value stored under CURRENT_PWD_KEY
                // before any request, so a mismatch is reported without calling the presenter.
                String oldPwd = (String) SPUtils.get("CURRENT_PWD_KEY","");
                if (!oldPwd.equals(oldPassword)) {
                    toastMsg(R.string.old_password_error);
                    return;
                }
                loginPresenter.updatePassword(email, oldPassword,
                        newPassword, verificationCode, new AngleFitCallback<Boolean>() {
                            @Override
                            public void success(Boolean b) {
                                toastMsg(R.string.update_success);
                                startActivityAndSelfFinish(SelectLoginActivity.class);
                            }

                            @Override
                            public void error(AGException e) {
                                int errorCode = e.getErrorCode();
                                // 10014 maps to verification_code_noexist and 10015 to
                                // verification_code_outdate; every other code shows update_fail.
                                if (errorCode == 10014) {
                                    toastMsg(R.string.verification_code_noexist);
                                } else if (errorCode == 10015) {
                                    toastMsg(R.string.verification_code_outdate);
                                } else {
                                    toastMsg(R.string.update_fail);
                                }

                            }
                        });
                break;
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. Each tick shows the whole seconds left by
     * integer division, e.g. 42300 ms gives "42s". onFinish restores the prompt and makes the
     * button clickable again.
     */
    private void startCountDownTimer() {
        timer = new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVerificationCode.setText(millisUntilFinished/1000 +"s");
                mGetVerificationCode.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onFinish() {
                mGetVerificationCode.
                        setText(getResources().getString(R.string.again_get_code));
                mGetVerificationCode.setClickable(true);
                mGetVerificationCode.setTextColor(getResources().getColor(R.color.hint_text_color));
            }
        };
        timer.start();
    }

    /**
     * Commit is enabled only when the email and all three inputs are non-empty and the code and
     * both passwords each have at least six characters. For example, a five-character code keeps
     * the button disabled however long the passwords are. Every other path falls through to the
     * disable at the end.
     */
    private void setCommitEnable() {
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)
                && !TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(email)) {

            if (verificationCode.length() >= 6 && oldPassword.length() >= 6
                    && newPassword.length() >= 6) {
                mCommit.setEnabled(true);
                return;
            }
        }
        mCommit.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a code request succeeds. Cancelling it stops pending ticks from
        // writing to views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
