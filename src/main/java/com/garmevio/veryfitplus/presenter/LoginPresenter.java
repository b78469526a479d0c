/*
 * Wraps AngleFitSdk account calls and forwards each result to the caller's AngleFitCallback. These
 * cover email login, WeChat and QQ third-party login, verification codes, registration, password
 * changes, profile update and file upload. Most of the network calls first test connectivity with
 * NetWorkUtil and, when offline, fail the callback at once without reaching the SDK. Successful
 * email login and registration hand the user to the AccoutManagerPresenter taken from BusImpl and
 * record the password and login state in SPUtils, and a later updatePassword overwrites that
 * password. The class is also a PresenterCard: it keeps an in-memory key/value map for get and
 * set, while most other card members return fixed values or do nothing.
 */
package com.garmevio.veryfitplus.presenter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.google.gson.Gson;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.StringUtil;
import com.vallelia.library.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements PresenterCard {


    /**
     * Created lazily by set, so get must treat a null map as empty. Only entries whose key passes
     * StringUtil.isLegal and whose value is non-null are stored.
     */
    private Map<String, Object> mCache;

    /**
     * Logs in without a connectivity check. On success the account presenter is told first, then
     * the three SPUtils entries are written, and only then does the caller's callback run, so the
     * caller sees the stored state already updated.
     */
    public void login(String email, final String pwd, final AngleFitCallback<UserInfoBean> callback) {

        AngleFitSdk.getInstance().logonWithEmail(email, pwd, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(final UserInfoBean result) {
                // Looked up in the BusImpl registry by its full class name, and the cast relies on
                // that entry being an AccoutManagerPresenter. null is passed as its callback
                // because the caller is notified directly below.
                AccoutManagerPresenter presenter=(AccoutManagerPresenter)BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.AccoutManagerPresenter");
                presenter.loginSuccess(result,null);
                // The WeChat and QQ paths never write this key; only this email path sets it.
                SPUtils.put("IS_THIRD_PLATFORM_LOGIN",false);// 不是第三方登录
                // Stores the password exactly as entered. updatePassword replaces it after a
                // successful change, which keeps it in step with the server.
                SPUtils.put("CURRENT_PWD_KEY", pwd);// 保存正确的密码
                SPUtils.put("CURRENT_USER_STATE_KEY", "1");// 用户登录状态
                callback.success(result);

            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }


        });
    }


    public void qqLogin() {
    }

    /**
     * Starts WeChat authorisation through ShareSDK and, when it completes, exchanges the platform
     * user id and token for an app login with platform type "1". Any stored authorisation is
     * removed first so the flow starts with no cached credentials.
     */
    public void weiXinLogin(final AngleFitCallback<String> callback) {
        Wechat weChat = new Wechat();
        //判断是否存在授权凭条的用户平台，只有授权过才执行删除
        if (weChat.isAuthValid()) {
            //清除授权信息
            weChat.removeAccount(true);
        }
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                DebugLog.i("微信第三方登录成功");

                // PlatformDb carries the authorised user's id, token and icon. The "" + prefix
                // turns a null id or token into the text "null" rather than passing null to the
                // SDK.
                PlatformDb db = platform.getDb();
                com.solmeza.multi.util.DebugLog.i("openId:" + db.getUserId());

                // "1" is the platform value sent for WeChat, while qqLogin sends "2". The String
                // result is relayed unchanged.
                AngleFitSdk.getInstance().withThirdLogin("" + db.getUserId(), "" + db.getToken(), db.getUserIcon(), "1", new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        callback.success(result);
                    }

                    @Override
                    public void error(AGException e) {
                        callback.error(e);
                    }
                });
            }

            // Failure and cancel only write a log line. Neither calls the caller's callback, so
            // callers get no completion for these outcomes.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                DebugLog.i("微信第三方登录失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                DebugLog.i("微信第三方登录取消");

            }
        });
        // WeChat is set to true here and QQ below to false, so the two platforms take different
        // authorisation routes.
        weChat.SSOSetting(true);//true不使用SSO授权，false使用SSO授权
        // The listener is attached before this call so the authorisation result has somewhere to
        // go.
        weChat.showUser(null);// 要数据不要功能，主要体现在不会重复出现授权界面
    }

    /**
     * Same flow as weiXinLogin but for QQ. It sends platform type "2" and hands the caller's
     * callback straight to the SDK instead of wrapping it.
     */
    public void qqLogin(final AngleFitCallback<String> callback) {
        QQ qq = new QQ();
        //判断是否存在授权凭条的用户平台，只有授权过才执行删除
        if (qq.isAuthValid()) {
            //清除授权信息
            qq.removeAccount(true);
        }
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                DebugLog.i("QQ登录成功");

                // getDb() is read three times. The "" + prefixes again turn a null id or token
                // into "null".
                AngleFitSdk.getInstance().withThirdLogin("" + platform.getDb().getUserId(), "" + platform.getDb().getToken(),
                        platform.getDb().getUserIcon(), "2", callback);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                DebugLog.i("QQ登录失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                DebugLog.i("QQ登录取消");
            }
        });
        qq.SSOSetting(false);//true不使用SSO授权，false使用SSO授权
        qq.showUser(null);// 要数据不要功能，主要体现在不会重复出现授权界面
    }

    /**
     * Requests a registration code for the phone number. When offline, a toast is shown and the
     * callback receives AGException(0) before this method returns, and the SDK is never called;
     * the code methods below use the same short-circuit.
     */
    public void getRegistVerificationCode(String phoneNum, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {

            AngleFitSdk.getInstance().getRegistCheckCode(phoneNum, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Confirms a registration code with the SDK, using the same offline handling as
     * getRegistVerificationCode.
     */
    public void checktRegistVerificationCode(String phoneNum, String code, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().confirmRegisterCheckCode(phoneNum, code, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Requests the forgotten-password code for the phone number.
     */
    public void getForgetPasswordVerificationCode(String phoneNum, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().getForgetPasswordCheckCode(phoneNum, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Asks the SDK for a code keyed by user id rather than by phone number.
     */
    public void getCheckCode(String user_id, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {

            AngleFitSdk.getInstance().getCheckCode(user_id, new AngleFitCallback<String>() {
                @Override
                public void success(String o1) {
                    callback.success(o1);

                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Checks a code for a user id through the SDK's checkCode. checkVerificationCode below does
     * the same through confirmCheckCode instead.
     */
    public void checkCode(String user_id, String code, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {

            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));

        } else {


            AngleFitSdk.getInstance().checkCode(user_id, code, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(result);

                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });

        }

    }

    public void checkVerificationCode(String userId, String code, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {

            AngleFitSdk.getInstance().confirmCheckCode(userId, code, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(result);

                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });

        }
    }


    /**
     * Registers with phone number, password and code. The SDK returns the new user as a JSON
     * string, which is parsed into a UserInfoBean. The caller's callback is then handed to
     * loginSuccess and is not called here on success.
     */
    public void regist(String phoneNumber, final String password, String code, final AngleFitCallback<UserInfoBean> callback) {

        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().registerEmail(phoneNumber, password, code, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    com.solmeza.multi.util.DebugLog.i("注册结果数据：" + result);
                    AccoutManagerPresenter presenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.AccoutManagerPresenter");
                    Gson gson = new Gson();
                    // These values are written before parsing, so they are stored even if the JSON
                    // that follows cannot be read.
                    SPUtils.put("CURRENT_PWD_KEY", password);// 保存正确的密码
                    SPUtils.put("CURRENT_USER_STATE_KEY", "1");// 用户登录状态
                    // Gson maps the JSON fields onto UserInfoBean. A null result string yields a
                    // null user, which is still passed to loginSuccess.
                    UserInfoBean user = gson.fromJson(result, UserInfoBean.class);
                    presenter.loginSuccess(user, callback);

                }

                @Override
                public void error(AGException e) {
                    callback.error(e);

                }
            });


        }

    }


    /**
     * Same as regist but also sends a user id, language and timezone, using the SDK's longer
     * registerEmail overload. The success path is identical.
     */
    public void registWithUserId(String user_id, String phoneNumber, final String password, String code, String language, String timezone, final AngleFitCallback<UserInfoBean> callback) {

        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().registerEmail(user_id,phoneNumber, password, code, language,timezone,new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    com.solmeza.multi.util.DebugLog.i("注册结果数据：" + result);
                    AccoutManagerPresenter presenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.AccoutManagerPresenter");
                    Gson gson = new Gson();
                    SPUtils.put("CURRENT_PWD_KEY", password);// 保存正确的密码
                    SPUtils.put("CURRENT_USER_STATE_KEY", "1");// 用户登录状态
                    UserInfoBean user = gson.fromJson(result, UserInfoBean.class);
                    presenter.loginSuccess(user, callback);

                }

                @Override
                public void error(AGException e) {
                    callback.error(e);

                }
            });


        }

    }


    public void verificationPhone(String phoneNum, String code, BaseCallback callback) {

    }

    /**
     * Changes the password for a user name through the two-argument changePassword. Unlike
     * updatePassword, it leaves the stored CURRENT_PWD_KEY untouched.
     */
    public void setPassword(String userName, String pass, final AngleFitCallback<Boolean> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().changePassword(userName, pass, new AngleFitCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }

    }

    /**
     * This overload also sends a confirmation value. The two values are not compared here; both go
     * to the SDK as given.
     */
    public void setPassword(String phoneNum, String password, String confirm, final AngleFitCallback<Boolean> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().changePassword(phoneNum, password, confirm, new AngleFitCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }

    }


    /**
     * When offline, this method and updatePassword fail with AGException(-1, message) and show no
     * toast, unlike the methods above. When online, it creates a new AccoutManagerPresenter rather
     * than using the one registered in BusImpl, and relays its Boolean result.
     */
    public void setPersonInfo(UserInfoDomain userInfoDomain, final AngleFitCallback<Boolean> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            callback.error(new AGException(-1, "网络错误..."));
        } else {
            AccoutManagerPresenter accoutManagerPresenter=new AccoutManagerPresenter();
            accoutManagerPresenter.updateUserInfo(userInfoDomain,new BaseCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException exception) {
                    callback.error(exception);
                }
            });

        }
    }

    /**
     * Sends the email, old and new passwords and a code. Only after success is the stored password
     * replaced with newPwd, so a failed change keeps the previous value.
     */
    public void updatePassword(String email, String oldPwd, final String newPwd, String code, final AngleFitCallback<Boolean> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            callback.error(new AGException(-1, "网络错误..."));
        } else {

            AngleFitSdk.getInstance().updatePassword(email, oldPwd, newPwd, code, new AngleFitCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    SPUtils.put("CURRENT_PWD_KEY", newPwd);// 修改登录密码
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Uploads the given file for the user and passes the SDK's String reply through unchanged.
     */
    public void fileUpload(String userId, String file, final AngleFitCallback<String> callback) {
        if (!NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(0));
        } else {
            AngleFitSdk.getInstance().upload(userId, file, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    Gson gson = new Gson();
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }

    }

    /**
     * Card metadata: provider, id, name and version are null, and the developer details are fixed
     * strings.
     */
    @Override
    public String getProvider() {
        return null;
    }

    @Override
    public String getDeveloperName() {
        return "Developer One";
    }

    @Override
    public String getDeveloperEmail() {
        return "developer.one@mail.example";
    }

    @Override
    public String getDeveloperPhone() {
        return "5550100";
    }

    public String getDeveloperphone() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    /**
     * Only writes a debug line and returns null, so no ODMCard is produced.
     */
    @Override
    public ODMCard init(Object... obj) {
        DebugLog.d("I'm is here ------------------------------------------------");
        return null;
    }

    /**
     * Returns null when the key is illegal or when no set call has created the map yet.
     */
    @Override
    public Object get(String key) {

        if (StringUtil.isLegal(key) && mCache != null) {
            return mCache.get(key);
        }

        return null;
    }

    /**
     * The map is created even if the key or value is then rejected, so after any set call get
     * reads from a non-null map.
     */
    @Override
    public void set(String key, Object value) {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        if (StringUtil.isLegal(key) && value != null) {
            mCache.put(key, value);
        }

    }

    /**
     * remove, destroy and the typed getters and setters below do not touch mCache. The getters
     * return 0 or null and the setters do nothing.
     */
    @Override
    public Object remove(String key) {
        return null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public void setInt(String key, int value) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void setString(String key, String value) {

    }

    @Override
    public float getFloat(String key) {
        return 0;
    }

    @Override
    public void setFloat(String key, float value) {

    }

}
