/*
 * Email/password and social sign-in screen. initData pre-fills the email from the current user
 * and, when remembering is on, the saved password; text watchers filter each input and keep the
 * login button's enabled state current. The login button checks the email format and the network,
 * then calls the login presenter and opens the main screen. Social icons go through ShareSDK
 * authorization, whose callbacks are posted as handler messages to onMessageCallBack. That leads
 * to a third-party login and then a profile update before the main screen opens; thirdPlatForm
 * must be set by the clicked icon before authorize runs.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.listener.EditTextWathchListener;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.EmailUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Message codes sent from the ShareSDK callbacks to the handler; onMessageCallBack switches on
     * these values.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int MSG_AUTH_OTHER_ERROR = 1;
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.email)
    EditText mEmail;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.show_password)
    CheckBox mShowPassword;
    @Bind(R.id.remenber)
    CheckBox mRember;
    @Bind(R.id.forget_password)
    TextView mForgetPassword;
    @Bind(R.id.login)
    TextView mLogin;
    @Bind(R.id.facebook_login)
    ImageView mFacebookLogin;
    @Bind(R.id.google_login)
    ImageView mGoogleLogin;
    @Bind(R.id.twitter_login)
    ImageView mTwitterLogin;
    LoginPresenter loginPresenter;
    /**
     * Mirrors of the two inputs, kept current by the afterTextChanged watchers and read by
     * setNextEnable and the login request.
     */
    private String email;
    private String password;
    UserInfoDomain domain;
    UserPresenterCard card;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initHandler();
    }

    @Override
    public void initData() {
        // domain is the current user's stored record, and its email pre-fills the form.
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        domain = card.getCurrentUser(this);
        // Runs before email and password are assigned, so the button starts disabled; the block
        // below may then enable it directly when a saved password is restored.
        setNextEnable();
        loginPresenter = (LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());
        // Remembering defaults to on when the key was never stored. The saved password is read
        // only when a stored email exists and remembering is on.
        boolean isRemenber = (boolean) SPUtils.get("IS_REMENBER_PASSWORD", true);
        email = domain.getEmail();
        if (!TextUtils.isEmpty(email)) {
            mEmail.setText(email);
            mRember.setChecked(isRemenber);
            if(isRemenber){
                password = (String) SPUtils.get("CURRENT_PWD_KEY", "");
                mPassword.setText(password);
                if(!TextUtils.isEmpty(password)){
                    mLogin.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishActivityHasAnim();
    }

    @Override
    public void initListener() {
        mTitle.setLeftClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivityHasAnim();
                    }
                }
        );

        mTitle.setmRightTextClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityAndSelfFinishHasAnim(RegistActivity.class);
                    }
                }

        );

        mEmail.addTextChangedListener(new EditTextWathchListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter runs on every change. When it strips characters the text is
                // rewritten, which fires the watcher again on an already-filtered string, so the
                // rewriting stops there. The cursor is then moved to the end.
                String editable = mEmail.getText().toString();
                String str = stringEmailFilter(editable.toString());
                if (!editable.equals(str)) {
                    mEmail.setText(str);
                    //设置新的光标所在位置
                    mEmail.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Updates the mirrored email and re-evaluates whether login may be pressed.
                email = editable.toString();
                setNextEnable();
            }
        });

        mPassword.addTextChangedListener(
                new EditTextWathchListener() {

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        String editable = mPassword.getText().toString();
                        String str = stringFilter(editable.toString());
                        if (!editable.equals(str)) {
                            mPassword.setText(str);
                            //设置新的光标所在位置
                            mPassword.setSelection(str.length());
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        // Same pattern as the email watcher: the mirrored password feeds
                        // setNextEnable and the login request.
                        password = editable.toString();
                        setNextEnable();
                    }
                }

        );

        mShowPassword.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Changing the input type keeps the text but can move the cursor, so the
                        // selection is put back at the end.
                        mPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mPassword.setSelection(mPassword.getText().length());//将光标移至文字末尾
                    }
                }
        );

        mRember.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stored on every toggle, and stored again when login is pressed.
                        SPUtils.put("IS_REMENBER_PASSWORD",isChecked);

                    }
                }
        );


    }

    @OnClick({R.id.forget_password, R.id.login, R.id.facebook_login, R.id.google_login, R.id.twitter_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                Bundle bundle = new Bundle();
                // Passes the last mirrored email, which may be null, to the reset screen.
                bundle.putString("email",email);
                startActivityHasAnim(RestPasswordActivity.class,bundle);
                break;
            case R.id.login:
                // Email is re-read from the widget, while the password still comes from the
                // mirrored field.
                email = mEmail.getText().toString();
                if (!EmailUtil.isEmail(email)) {
                    DebugLog.d("email=="+email);
                    toastMsg(R.string.enter_correct_email);
                }  else if(!NetWorkUtil.isNetWorkConnected(this)){
                    toastMsg(R.string.network_error);
                    return;
                }else {
                    showProgressDialog("",R.drawable.ic_progress_bg,false);

                    SPUtils.put("IS_REMENBER_PASSWORD",mRember.isChecked());

                    // Both callbacks dismiss the progress dialog opened just above.
                    loginPresenter.login(email, password, new AngleFitCallback<UserInfoBean>() {
                        @Override
                        public void success(UserInfoBean result) {
                            toastMsg(R.string.login_success);
                            SPUtils.put("IS_THIRD_PLATFORM_LOGIN",false);
                            // A weight of 0 marks the profile as unfinished, which makes
                            // WelcomeActivity route to head-image setup on the next launch. For
                            // example, a weight of 62.5 stores true.
                            float weight = result.getWeight();
                            if(weight == 0){
                                SPUtils.put("is_finish_user_info",false);
                            }else {
                                SPUtils.put("is_finish_user_info",true);
                            }
                            dissProgressDialog();
                            // Other activities are removed before this one finishes, so Back after
                            // login does not return to the login flow.
                            myApplication.removeOtherActivty(LoginActivity.this);
                            startActivityAndSelfFinish(MainActivity.class);
                        }

                        @Override
                        public void error(AGException e) {
                            toastMsg(R.string.password_error);
                            dissProgressDialog();
                        }
                    });
                }
                break;
            case R.id.facebook_login:
                // thirdPlatForm is set before authorize because thirdAppLogin sends it with the
                // platform user id: 1 here, 3 for Google and 2 for Twitter.
                thirdPlatForm = 1;
                Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
                authorize(facebook);
                break;
            case R.id.google_login:
                thirdPlatForm = 3;
                Platform google = ShareSDK.getPlatform(GooglePlus.NAME);
                authorize(google);
                break;
            case R.id.twitter_login:
                thirdPlatForm = 2;
                Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
                authorize(twitter);
                break;
        }
    }

    /**
     * Without valid authorization, it registers this activity as the listener and requests user
     * info with SSO on, which ends in onComplete, onError or onCancel. With valid authorization,
     * it logs in straight from the stored platform data. The dialog shown first is dismissed by
     * whichever path ends the attempt.
     */
    private void authorize(Platform plat) {

        showProgressDialog("");
        DebugLog.d(plat.getName() + "是否已授权" + plat.isAuthValid());
        if (!plat.isAuthValid()) {
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        } else {
            thirdAppLogin(plat.getName());
        }
    }

    private void setNextEnable() {
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && password.length() >= 6 && mEmail.length() >= 4){
            mLogin.setEnabled(true);
        }else {
            mLogin.setEnabled(false);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled here. The platform name and the returned map are
        // packed into the message, but only the name is read later.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), hashMap};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // User-info errors and errors from other actions send different codes. Other actions also
        // carry the throwable's message so it can be logged.
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        } else {
            Message msg=Message.obtain();
            msg.what=MSG_AUTH_OTHER_ERROR;
            msg.obj=throwable.getMessage();
            handler.sendMessage(msg);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancels from actions other than user info send nothing, so the dialog stays up in that
        // case.
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public void onMessageCallBack(Message msg) {
        // Runs from the handler. Each of the three failure codes closes the dialog and shows its
        // own toast, while completion starts the third-party login and leaves the dialog open
        // until that finishes.
        switch (msg.what) {
            case MSG_AUTH_ERROR:
                dissProgressDialog();
                toastMsg(R.string.auth_error);

                break;
            case MSG_AUTH_CANCEL:
                dissProgressDialog();
                toastMsg(R.string.auth_cancel);

                break;
            case MSG_AUTH_OTHER_ERROR:
                dissProgressDialog();
                toastMsg(R.string.auth_timeout);
                DebugLog.d("第三方登录抛异常了"+msg.obj);

                break;
            case MSG_AUTH_COMPLETE:
                Object[] objects = (Object[]) msg.obj;
                String platName = (String) objects[0];

                thirdAppLogin(platName);

                DebugLog.d("授权成功，正在跳转登录操作…");
                break;
        }
    }
    /**
     * Defaults to 1. The presenter below is created on the first third-party login rather than
     * fetched through BusImpl.
     */
    int thirdPlatForm=1;
    AccoutManagerPresenter accoutManagerPresenter;
    private void thirdAppLogin(final String platName) {
        final Platform platform = ShareSDK.getPlatform(platName);
        // Name, icon and id come from the platform's local store after authorization. Only the id
        // and icon are sent, together with country and city from preferences, which are empty
        // strings when unset.
        String name = platform.getDb().getUserName();
        final String headUrl = platform.getDb().getUserIcon();
        String openId = platform.getDb().getUserId();
        DebugLog.d("platName = " + platName + " name= " + name + " openID= " + openId);

        if(accoutManagerPresenter == null){
            accoutManagerPresenter = new AccoutManagerPresenter();
        }

         accoutManagerPresenter.loginWithThirdPlatform(openId, headUrl, thirdPlatForm, (String) SPUtils.get("COUNTRY_KEY",""),(String) SPUtils.get("CITY_KEY",""),new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {

                // The profile update is started first, then the third-party flags are stored.
                // Closing the dialog and navigating happen in the update's callbacks.
                updateUserInfo(platform);

                SPUtils.put("IS_THIRD_PLATFORM_LOGIN",true);
                SPUtils.put("thirdPlatFormLoginName",platName);

            }

            @Override
            public void error(AGException e) {
                toastMsg(R.string.login_failed);
                dissProgressDialog();
            }
        });


    }

    private void updateUserInfo(final Platform platform) {
        String name = platform.getDb().getUserName();
        String headUrl = platform.getDb().getUserIcon();
        String sex = platform.getDb().getUserGender();


       // Starts from the presenter's current user record, or a new one when none exists, and sets
       // the user id from BusImpl.
       UserInfoDomain userInfoDomain  = accoutManagerPresenter.getCurrentUserInfo();
        if(userInfoDomain == null){
            userInfoDomain = new UserInfoDomain();
        }

        userInfoDomain.setUserId(BusImpl.getInstance().getUserId());
        if (!TextUtils.isEmpty(sex)){
            // Gender "m" maps to 0 and any other non-empty value to 1. An empty value leaves the
            // gender unchanged.
            userInfoDomain.setGender(sex.equals("m") ? 0 : 1);
        }


        // An empty name or icon keeps the existing value.
        if (!TextUtils.isEmpty(name))
            userInfoDomain.setShowName(name);
        if (!TextUtils.isEmpty(headUrl))
            userInfoDomain.setImage(headUrl);


        accoutManagerPresenter.updateUserInfo(userInfoDomain, new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                DebugLog.d("更新用户信息成功");
                toastMsg(R.string.login_success);
                dissProgressDialog();
                // Same exit as the email login: other activities are cleared and this one finishes
                // into the main screen.
                myApplication.removeOtherActivty(LoginActivity.this);
                startActivityAndSelfFinish(MainActivity.class);
            }

            @Override
            public void error(AGException e) {
                // The third-party login and its stored flags already succeeded at this point, but
                // the user stays on this screen with a failure toast.
                DebugLog.d("更新用户信息失败");
                toastMsg(R.string.login_failed);
                dissProgressDialog();

            }
        });
    }
}
