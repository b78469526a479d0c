/*
 * Shows which Facebook, Twitter, Google and email accounts are linked to the signed-in user and
 * lets the user link or unlink them. initData loads the link state from the account presenter into
 * accountBean, and updateData repaints every row from that bean. Each later change, whether a
 * server reload or a successful bind or unbind, writes accountBean first and then calls
 * updateData. Tapping an unlinked platform runs ShareSDK authorization; its callbacks become
 * handler messages that end in thirdAppLogin, which sends the platform's open id to the server.
 * thirdPlatForm carries the chosen platform (1 Facebook, 2 Twitter, 3 Google) from the click to
 * the server callbacks.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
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
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.BindAccountBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.activity.login.RegistActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.HashMap;

public class AccountMannagerActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.change_password)
    TextView mChangePassword;
    @Bind(R.id.account_manager)
    LinearLayout mAccountManager;
    @Bind(R.id.facebook_bind)
    TextView mFacebookBind;
    @Bind(R.id.rl_facebook)
    RelativeLayout rlFacebook;
    @Bind(R.id.twitter_bind)
    TextView mTwitterBind;
    @Bind(R.id.rl_twitter)
    RelativeLayout rlTwitter;
    @Bind(R.id.google_bind)
    TextView mGoogleBind;
    @Bind(R.id.rl_google)
    RelativeLayout rlGoogle;
    @Bind(R.id.email_bind)
    TextView mEmailBind;
    @Bind(R.id.rl_email)
    RelativeLayout rlEmail;
    /**
     * Read from preferences in initData; when true, the account_manager section is hidden.
     */
    private boolean isThridLogin;

    String userId;
    /**
     * Platform code sent to the server and read by the bind and unbind callbacks to pick which
     * flag of accountBean to change. It is set on every social-row click before any request
     * starts.
     */
    int thirdPlatForm = 1;

    /**
     * Message codes posted by the ShareSDK callbacks below; they match the cases in
     * onMessageCallBack.
     */
    private static final int MSG_AUTH_OTHER_ERROR = 1;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    AccoutManagerPresenter accoutManagerPresenter;
    UserPresenterCard card;
    /**
     * Starts as an empty bean so updateData can run before the server answers. getData replaces it
     * as a whole, and bind or unbind results patch single fields.
     */
    BindAccountBean accountBean = new BindAccountBean();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_accountmannager;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        isThridLogin = (boolean) SPUtils.get("IS_THIRD_PLATFORM_LOGIN", false);
        accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class.getName());
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        // While registered, the receiver reloads link state from the server each time this local
        // broadcast action is sent; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("update_accountmannager_data"));
        if (isThridLogin) {
            mAccountManager.setVisibility(View.GONE);
        } else {
            mAccountManager.setVisibility(View.VISIBLE);
        }
        // Paints the rows from the default bean so the screen has labels while the request runs.
        updateData();
        showProgressDialog(R.string.load_data);
        // userId must be set before getData, which passes it to the presenter.
        userId = (String) SPUtils.get("CURRENT_USER_ID_KEY", "");
        getData();

    }
    private void getData() {
        // On success the server's bean replaces the local one and the rows are repainted. On error
        // only the dialog is closed, so the rows keep their previous state.
        accoutManagerPresenter.getBindThirdPlatform(userId, new AngleFitCallback<BindAccountBean>() {
            @Override
            public void success(BindAccountBean result) {
                accountBean = result;
                updateData();
                dissProgressDialog();
            }

            @Override
            public void error(AGException e) {
                dissProgressDialog();
            }
        });
    }
    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void updateData() {
        // A bound platform shows the unbind label in the hint colour; an unbound one shows the
        // bind label in the bind colour.
        mFacebookBind.setText(getResources().getString(accountBean.facebook ? R.string.setting_unbind :R.string.bind));
        mTwitterBind.setText(getResources().getString(accountBean.twitter ? R.string.setting_unbind :R.string.bind));
        mGoogleBind.setText(getResources().getString(accountBean.google ? R.string.setting_unbind: R.string.bind));
        boolean isThird = (boolean) SPUtils.get("IS_THIRD_PLATFORM_LOGIN", false);
        mFacebookBind.setTextColor(getResources().getColor(accountBean.facebook ? R.color.login_hint_color:R.color.bindTxtColor));
        mTwitterBind.setTextColor(getResources().getColor(accountBean.twitter ? R.color.login_hint_color:R.color.bindTxtColor));
        mGoogleBind.setTextColor(getResources().getColor(accountBean.google ? R.color.login_hint_color:R.color.bindTxtColor));
        // For a third-party login, the email row is tappable only while no email is bound. For any
        // other login, it shows the user's email and cannot be tapped.
        if (isThird){
            if (accountBean.email) {
                mEmailBind.setText(card.getCurrentUser(this).getEmail());
                mEmailBind.setTextColor(getResources().getColor(R.color.login_hint_color));
                rlEmail.setClickable(false);
            }else {
                mEmailBind.setText(getResources().getString(R.string.bind));
                mEmailBind.setTextColor(getResources().getColor(R.color.bindTxtColor));
                rlEmail.setClickable(true);
            }
        }else {
            mEmailBind.setText(card.getCurrentUser(this).getEmail());
            mEmailBind.setTextColor(getResources().getColor(R.color.login_hint_color));
            rlEmail.setClickable(false);
        }
    }

    /**
     * Handles all five bound rows, telling them apart by view id.
     */
    @OnClick({R.id.change_password, R.id.rl_facebook, R.id.rl_twitter, R.id.rl_google, R.id.rl_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_password://修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.rl_facebook:
                thirdPlatForm = 1;
                // A bound platform is unbound only if at least one other of the three social
                // platforms stays bound; email is not counted. For example, with only Facebook
                // bound, tapping Facebook shows cannot_unbind_tip and sends no request.
                if (accountBean.facebook) {
                    if (accountBean.twitter || accountBean.google) {
                        showProgressDialog(R.string.load_data);
                        unBind();
                    } else {
                        toastMsg(R.string.cannot_unbind_tip);
                    }

                } else {
                    // An unbound platform goes through authorization, which ends in a bind
                    // request.
                    Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
                    authorize(facebook);
                }

                break;
            case R.id.rl_twitter:
                thirdPlatForm = 2;
                if (accountBean.twitter) {
                    if (accountBean.facebook || accountBean.google) {
                        showProgressDialog(R.string.load_data);
                        unBind();
                    } else {
                        toastMsg(R.string.cannot_unbind_tip);
                    }
                } else {
                    Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
                    authorize(twitter);
                }

                break;
            case R.id.rl_google:
                thirdPlatForm = 3;
                if (accountBean.google) {
                    if (accountBean.twitter || accountBean.facebook) {
                        showProgressDialog(R.string.load_data);
                        unBind();
                    } else {
                        toastMsg(R.string.cannot_unbind_tip);
                    }
                } else {
                    Platform google = ShareSDK.getPlatform(GooglePlus.NAME);
                    authorize(google);
                }

                break;
            case R.id.rl_email:
                // Reachable only while the row is clickable, which updateData allows just for
                // third-party logins with no bound email.
                Intent intent = new Intent(this, RegistActivity.class);
                intent.putExtra("userId", BusImpl.getInstance().getUserId());
                startActivity(intent);
                break;
        }
    }

    private void unBind() {
        // On success only the flag for thirdPlatForm is cleared locally, with no reload from the
        // server. On failure the bean is left unchanged and a toast is shown.
        accoutManagerPresenter.unbindThirdPlatform(userId,thirdPlatForm, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (thirdPlatForm == 1){
                    accountBean.facebook = false;
                }else if (thirdPlatForm == 2){
                    accountBean.twitter = false;
                }else if (thirdPlatForm == 3){
                    accountBean.google = false;
                }
                updateData();
                dissProgressDialog();
            }

            @Override
            public void error(AGException e) {
                toastMsg(R.string.unbind_fail);
                dissProgressDialog();
            }
        });
    }
    private void authorize(Platform plat) {

        // The dialog stays up until a bind result or an authorization message closes it.
        showProgressDialog("");
        DebugLog.d(plat.getName() + "是否已授权" + plat.isAuthValid());
        // Without stored authorization, showUser(null) requests the current user's own profile.
        // That starts the login or SSO flow and reports back through onComplete, onError or
        // onCancel on this activity.
        if (!plat.isAuthValid()) {
            plat.setPlatformActionListener(this);

            plat.SSOSetting(true);

            plat.showUser(null);

        } else {
            // With authorization already stored, binding proceeds at once from the stored account
            // data.
            thirdAppLogin(plat.getName());
        }
    }
    private void thirdAppLogin(String platName) {
        Platform platform = ShareSDK.getPlatform(platName);
        String name = platform.getDb().getUserName();
        platform.getDb().getUserIcon();
        // The platform's local store holds the account saved by authorization, and its user id is
        // the open id sent to the server.
        String openId = platform.getDb().getUserId();
        DebugLog.d("platName = "+platName+" name= "+name+" openID= "+openId);
        // Created here if initData has not set it.
        if (accoutManagerPresenter == null) {
            accoutManagerPresenter = new AccoutManagerPresenter();
        }
        // Takes the user id straight from preferences rather than from the userId field.
        accoutManagerPresenter.bindThirdPlatform((String) SPUtils.get("CURRENT_USER_ID_KEY", ""), openId,thirdPlatForm, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                toastMsg(R.string.binddevice_success);
                if (thirdPlatForm == 1){
                    accountBean.facebook = true;
                }else if (thirdPlatForm == 2){
                    accountBean.twitter = true;
                }else if (thirdPlatForm == 3){
                    accountBean.google = true;
                }
                updateData();
                dissProgressDialog();
            }

            @Override
            public void error(AGException e) {
                // One server error code gets the account_binded message, and every other error
                // gets the generic bind-failure message.
                if (e.getErrorCode() == 10040) {
                    toastMsg(R.string.account_binded);
                } else {
                    toastMsg(R.string.binddevice_fail);
                }
                dissProgressDialog();

            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        // Each callback calls initHandler when handler is null, so the post below has a target.
        if (handler == null) initHandler();
        // Only the user-info action started by showUser in authorize is forwarded. The platform
        // name travels in objs[0] and the result map in objs[1].
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            Object[] objs = new Object[2];
            objs[0] = platform.getName();
            objs[1] = res;
            msg.obj = objs;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (handler == null) initHandler();
        // A user-info failure posts MSG_AUTH_ERROR; a failure of any other action posts
        // MSG_AUTH_OTHER_ERROR carrying the throwable's message.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        } else {
            Message msg = Message.obtain();
            msg.what = MSG_AUTH_OTHER_ERROR;
            msg.obj = t.getMessage();
            handler.sendMessage(msg);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (handler == null) initHandler();
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public void onMessageCallBack(Message msg) {
        // In each failure or cancel case the dialog is closed and auth_cancel is shown; only
        // MSG_AUTH_COMPLETE goes on to bind.
        switch (msg.what) {
            case MSG_AUTH_OTHER_ERROR: {
                dissProgressDialog();
                toastMsg(R.string.auth_cancel);
                DebugLog.d(getString(R.string.auth_timeout));
                DebugLog.d("第三方登录抛异常了" + msg.obj);
            }
            break;
            case MSG_AUTH_CANCEL: {
                dissProgressDialog();
                toastMsg(R.string.auth_cancel);
            }
            break;
            case MSG_AUTH_ERROR: {
                dissProgressDialog();
                DebugLog.d(getString(R.string.auth_error));
                //授权失败Toast
                toastMsg(R.string.auth_cancel);
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                // objs[0] holds the platform name set in onComplete, so this local, despite its
                // name, is a platform name passed to thirdAppLogin.
                String userId = (String) objs[0];
                thirdAppLogin(userId);//请求服务器做登录
                DebugLog.d("授权成功，正在跳转登录操作…");
            }
            break;
        }
    }
    /**
     * Refetches the binding state when the update broadcast arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }
}
