/*
 * Registration screen that takes an email and a verification code, or signs the user in through
 * Facebook, Twitter or Google. Text watchers keep the email and code values current and enable
 * Next from them. Requesting a code goes through the login presenter and, on success, starts a
 * 60-second countdown on the button; Next has the presenter check the code, then opens the
 * password screen. Social sign-in uses ShareSDK: authorize either logs in at once with a stored
 * grant or requests the user profile, whose result is posted to the activity's handler and handled
 * in onMessageCallBack. thirdAppLogin then signs in on the server, and updateUserInfo pushes the
 * profile before opening the main screen.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.twitter.Twitter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.listener.EditTextWathchListener;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.EmailUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegistActivity extends BaseActivity implements PlatformActionListener {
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
    @Bind(R.id.thirdRegisterLayout)
    RelativeLayout thirdRegisterLayout;

    /**
     * Trimmed email text, refreshed after every edit; it is null until the field is first edited.
     */
    private String email;
    private String verificationCode;

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;
    /**
     * Read from the launching intent. A non-empty value hides the social sign-in options, and the
     * value is passed on to the password screen.
     */
    private String userId = "";

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public void initView() {
        initHandler();
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        // A non-empty userId hides the social row and the title's right-hand text, which would
        // otherwise open the login screen; INVISIBLE keeps the row's space in the layout.
        if (!TextUtils.isEmpty(userId)) {
            thirdRegisterLayout.setVisibility(View.INVISIBLE);
            mTitle.setShowRightText(false);
        }
        // Both values are still null here, so Next starts disabled.
        setNextEnable();
        // Reuses the presenter registered in BusImpl under this class name, which the code request
        // and Next both call.
        loginPresenter = (LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());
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
            public void onClick(View view) {
                finishActivityHasAnim();
            }
        });

        mEmail.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Writes back only when stringEmailFilter changed the text. The equals check stops
                // the setText from re-triggering this watcher without end, and the cursor is moved
                // to the end because setText resets it.
                String string = mEmail.getText().toString();
                String all = stringEmailFilter(string.toString());
                if (!string.equals(all)) {
                    mEmail.setText(all);
                    mEmail.setSelection(all.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Trimmed so that leading or trailing spaces never reach validation or the server.
                email = editable.toString().trim();
                setNextEnable();
            }
        });

        mVerificationCode.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                verificationCode = editable.toString().trim();
                setNextEnable();
            }
        });

        mTitle.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title text switches to the login screen and closes this one.
                startActivityAndSelfFinishHasAnim(LoginActivity.class);
            }
        });
    }

    /**
     * Disables the button and counts down 60 seconds in 1-second ticks. onFinish restores the
     * retry text, the second colour and clickability.
     */
    private void startCountDownTimer() {
        mGetVerificationCode.setClickable(false);
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                // l is the milliseconds left, so integer division shows 42700 ms as "42s".
                mGetVerificationCode.setText((int) (l / 1000) + "s");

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

    /**
     * One handler for all five clickable views. thirdPlatForm records the chosen platform as 1, 2
     * or 3 before authorize, so thirdAppLogin can send it.
     */
    @OnClick({R.id.get_verification_code, R.id.next, R.id.facebook_login, R.id.twitter_login, R.id.google_login})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.facebook_login:
                thirdPlatForm = 1;
                Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
                authorize(facebook);
                break;
            case R.id.twitter_login:
                thirdPlatForm = 2;
                Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
                authorize(twitter);
                break;
            case R.id.google_login:
                thirdPlatForm = 3;
                Platform googlePlus = ShareSDK.getPlatform(GooglePlus.NAME);
                authorize(googlePlus);
                break;
            case R.id.get_verification_code:
                // An empty or malformed email shows a toast and leaves the button usable without
                // calling the server.
                if (TextUtils.isEmpty(email)) {
                    toastMsg(R.string.enter_email);
                    return;
                }
                if (!EmailUtil.isEmail(email)) {
                    toastMsg(R.string.enter_correct_email);
                    return;
                }
                // Locked and relabelled while the request runs; getCodeCallback either starts the
                // countdown or unlocks the button again.
                mGetVerificationCode.setClickable(false);
                mGetVerificationCode.setText(R.string.verification_code_getting);
                loginPresenter.getRegistVerificationCode(email, getCodeCallback);
                break;
            case R.id.next:
                // Next is enabled only once both fields are filled and the code has at least 6
                // characters, so only the email format is checked here.
                if (!EmailUtil.isEmail(email)) {
                    toastMsg(R.string.enter_correct_email);
                    return;
                }
                // The server must accept the code before the password screen opens. The bundle
                // carries isRegist, the code, the email and userId to that screen.
                loginPresenter.checktRegistVerificationCode(email, verificationCode, new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRegist", true);
                        bundle.putString("code", verificationCode);
                        bundle.putString("email", email);
                        bundle.putString("userId", userId);
                        startActivityHasAnim(SetPasswordActivity.class, bundle);
                    }

                    @Override
                    public void error(AGException e) {
                        // Two error codes get their own messages; every other failure is reported
                        // as a wrong code.
                        int errorCode = e.getErrorCode();
                        if (errorCode == 10013) {  //"该邮箱已经注册"
                            toastMsg(R.string.email_already_regist);
                        } else if (errorCode == 10015) {//验证码超时
                            toastMsg(R.string.code_outdate);
                        } else {
                            toastMsg(R.string.enter_correct_code);
                        }
                    }
                });
                break;
        }

    }

    LoginPresenter loginPresenter;

    /**
     * Requires a non-empty email and a code of at least 6 characters. For example, "12345" keeps
     * Next disabled and "123456" enables it. The email format is not checked here.
     */
    private void setNextEnable() {
        if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(email) && verificationCode.length() >= 6) {
            mNext.setEnabled(true);
        } else {
            mNext.setEnabled(false);
        }
    }

    /**
     * On error, the button label and clickability are restored before a message is picked. An
     * error code of 0 shows no toast.
     */
    private AngleFitCallback getCodeCallback = new AngleFitCallback<String>() {
        @Override
        public void success(String result) {
            startCountDownTimer();
            toastMsg(R.string.code_get_success);
        }

        @Override
        public void error(AGException e) {
            DebugLog.i("获取验证码失败：" + e.getDescription());
            int errorCode = e.getErrorCode();
            mGetVerificationCode.setText(R.string.get_verification_code);
            mGetVerificationCode.setClickable(true);
            if (errorCode == 10013) {  //"该邮箱已经注册"
                toastMsg(R.string.email_already_regist);
            } else if (errorCode == 10012) { //邮箱格式错误
                toastMsg(R.string.enter_correct_email);
            } else if (errorCode == 0) {
            } else {
                toastMsg(R.string.verification_code_get_error);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when no code was ever obtained. Cancelling stops onTick from touching
        // the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }

    }


    /**
     * Created on first use in thirdAppLogin and reused by updateUserInfo, which runs only after
     * that.
     */
    AccoutManagerPresenter accoutManagerPresenter;
    /**
     * Platform code sent with the third-party login: 1 for Facebook, 2 for Twitter, 3 for Google.
     */
    int thirdPlatForm = 1;

    /**
     * The progress dialog stays up until a result arrives. Without a valid stored grant, this
     * activity becomes the listener and a profile request is made, whose outcome comes back
     * through onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        showProgressDialog("");
        com.solmeza.multi.util.DebugLog.d(plat.getName() + "是否已授权" + plat.isAuthValid());
        if (!plat.isAuthValid()) {
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        } else
            thirdAppLogin(plat.getName());
    }

    /**
     * Message codes that carry the ShareSDK callback results into onMessageCallBack.
     */
    private final static int MSG_AUTH_OTHER_ERROR = 1;
    private final static int MSG_AUTH_CANCEL = 2;
    private final static int MSG_AUTH_ERROR = 3;
    private final static int MSG_AUTH_COMPLETE = 4;

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the profile request is acted on. The message carries the platform name and the
        // profile map, but only the name is read later.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // A failed profile request and any other failed action lead to different messages; the
        // stack trace is printed in both cases.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        } else {
            Message msg = Message.obtain();
            msg.what = MSG_AUTH_OTHER_ERROR;
            msg.obj = throwable.getMessage();
            handler.sendMessage(msg);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }


    @Override
    public void onMessageCallBack(Message msg) {
        // Each failure branch dismisses the progress dialog. On success it stays open through
        // thirdAppLogin and updateUserInfo.
        switch (msg.what) {
            case MSG_AUTH_OTHER_ERROR:
                dissProgressDialog();
                toastMsg(R.string.auth_timeout);
                com.solmeza.multi.util.DebugLog.d("第三方登录抛异常了" + msg.obj);
                break;
            case MSG_AUTH_CANCEL:
                dissProgressDialog();
                toastMsg(R.string.auth_cancel);
                break;
            case MSG_AUTH_ERROR:
                dissProgressDialog();
                toastMsg(R.string.auth_error);
                break;
            case MSG_AUTH_COMPLETE:
                // obj is the array built in onComplete, whose element 0 is the platform name.
                String platName = (String) ((Object[]) msg.obj)[0];
                thirdAppLogin(platName);
                com.solmeza.multi.util.DebugLog.d("授权成功，正在跳转登录操作…");
                break;

        }

    }


    /***
     * 第三方登录
     */
    private void thirdAppLogin(final String platName) {
        // Name, avatar and platform user id come from ShareSDK's stored data for the platform.
        final Platform platform = ShareSDK.getPlatform(platName);
        String name = platform.getDb().getUserName();
        String headUrl = platform.getDb().getUserIcon();
        final String openId = platform.getDb().getUserId();

        com.solmeza.multi.util.DebugLog.d("platName = " + platName + " name= " + name + " openID= " + openId);
        if (accoutManagerPresenter == null)
            accoutManagerPresenter = new AccoutManagerPresenter();

        String country, city;
        // Both country and city default to an empty string when nothing has been saved.
        country = (String) SPUtils.get("COUNTRY_KEY", "");
        city = (String) SPUtils.get("CITY_KEY", "");
        accoutManagerPresenter.loginWithThirdPlatform(openId, headUrl, thirdPlatForm, country, city, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean accountBaseResultBean) {
                // The saved flags mark the session as a third-party login and record the platform
                // name. The dialog is closed later, by updateUserInfo.
                updateUserInfo(platform);
                com.solmeza.multi.util.DebugLog.d("登录成功");
                SPUtils.put("IS_THIRD_PLATFORM_LOGIN", true);
                SPUtils.put("thirdPlatFormLoginName", platName);
            }

            @Override
            public void error(AGException e) {
                toastMsg(R.string.login_failed);
                dissProgressDialog();
            }
        });
    }

    /**
     * Builds a profile for BusImpl's current user id. Gender, display name and image are set only
     * when ShareSDK holds a non-empty value, so empty ones are left unset.
     */
    private void updateUserInfo(Platform platform) {
        String showName = platform.getDb().getUserName();
        String imgUrl = platform.getDb().getUserIcon();
        String sex = platform.getDb().getUserGender();

        UserInfoDomain userInfoBean = new UserInfoDomain();
        userInfoBean.setUserId(BusImpl.getInstance().getUserId());
        if (!TextUtils.isEmpty(sex)) {
            // "m" maps to 0, and any other non-empty gender string maps to 1.
            userInfoBean.setGender(sex.equals("m") ? 0 : 1);
        }
        if (!TextUtils.isEmpty(showName)) {
            userInfoBean.setShowName(showName);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            userInfoBean.setImage(imgUrl);
        }
        accoutManagerPresenter.updateUserInfo(userInfoBean, new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean override) {
                com.solmeza.multi.util.DebugLog.d("更新用户信息成功");
                toastMsg(R.string.login_success);
                dissProgressDialog();
                // The main screen opens, and this one finishes, only after the profile update
                // succeeds; on failure the user stays here.
                startActivityAndSelfFinish(MainActivity.class);
            }

            @Override
            public void error(AGException e) {
                com.solmeza.multi.util.DebugLog.d("更新用户信息失败");
                toastMsg(R.string.login_failed);
                dissProgressDialog();
            }
        });
    }

}
