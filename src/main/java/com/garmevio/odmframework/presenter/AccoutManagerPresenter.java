/*
 * Runs the account session: each login variant calls a remote SDK and, on success, stores its
 * credential in SPUtils and hands the returned UserInfoBean to loginSuccess. loginSuccess marks
 * the user as logged in, converts the bean with resovle, saves it through DongHaDao, passes the
 * profile to the BLE layer and fetches device config before answering the caller. autoLogin
 * replays the stored credential and platform, logout clears the login-state and platform keys, and
 * isLogin reads the state key. The SPUtils keys CURRENT_PWD_KEY, CURRENT_USER_STATE_KEY and
 * CURRENT_LOGIN_PLAT_FORM_KEY are the state these methods share.
 */
package com.garmevio.odmframework.presenter;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.BindAccountBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.Gson;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

import java.util.Calendar;

public class AccoutManagerPresenter extends LywPresenterCard {

    /**
     * Profile of the current user in this instance; null until loginSuccess or a successful remote
     * updateUserInfo sets it.
     */
    private UserInfoDomain currentUserInfo;


    /**
     * Account and password login; the password is saved only after the SDK reports success, and
     * autoLogin later reuses it with the stored mobile number.
     */
    public void login(final String accout, final String pwd, final AngleFitCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().logon(accout, pwd, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                SPUtils.put("CURRENT_PWD_KEY", pwd);
                loginSuccess(result, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * Same flow as login but through the SDK's email endpoint; autoLogin uses this path on
     * SolmeZaPlus builds.
     */
    public void logonWithEmail(final String accout, final String pwd, final AngleFitCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().logonWithEmail(accout, pwd, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                SPUtils.put("CURRENT_PWD_KEY", pwd);
                loginSuccess(result, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }


    /**
     * Common end of every successful login, bind and register: SPUtils and DongHaDao are written
     * before the caller hears back, so when the callback fires isLogin is already true and the
     * stored profile is current.
     */
    public void loginSuccess(UserInfoBean result, AngleFitCallback<UserInfoBean> callback) {
        DebugLog.d("loginSuccess。。。。" + result.toString());
        // A non-empty state value is what isLogin and autoLogin treat as logged in.
        SPUtils.put("CURRENT_USER_STATE_KEY", "1");
        SPUtils.put("CURRENT_USER_ID_KEY", result.getId());
        UserInfoDomain userInfoDomain = resovle(result);
        DongHaDao.getInstance().updateUserInfo(userInfoDomain);
        currentUserInfo = userInfoDomain;
        // Uses the raw bean values, so the 175/65 defaults and the 0/1 gender mapping from resovle
        // do not reach the BLE layer.
        setSDKUserInfo(result);
        // Runs after the user id is stored, because the first-day-of-week value is read through
        // the config presenter.
        SPUtils.put("FIRST_DAY_OF_WEEK", new DeviceConfigPresenterCard().getFirstDayOfWeek());
        DebugLog.d("FIRST_DAY_OF_WEEK = " + new DeviceConfigPresenterCard().getFirstDayOfWeek()+"  userId="+BusImpl.getInstance().getUserId());
        RecoverDataPresenterCard card = new RecoverDataPresenterCard();
        // The caller's callback waits for this config fetch, and both branches report the login
        // result as success, so a failed config fetch never turns a login into an error.
        card.getDeviceConfigAndSave(new BaseCallback<DeviceConfigDomain>() {
            @Override
            public void success(DeviceConfigDomain deviceConfigDomain) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.success(result);
                }
            }
        });
    }

    /**
     * Queues height, weight and gender for the BLE layer; the casts drop any fractional part, e.g.
     * 70.8 becomes 70.
     */
    private void setSDKUserInfo(UserInfoBean result) {
        UserInfo userInfo = new UserInfo();
        userInfo.weight = (int) result.getWeight();
        userInfo.height = (int) result.getHeight();
        userInfo.gender = result.getGender();
        BLEManager.setUserInfoPending(userInfo);
    }

    /**
     * Builds the stored profile from the server bean, filling defaults for a missing birthday,
     * height or weight.
     */
    private UserInfoDomain resovle(UserInfoBean userInfoBean) {
        UserInfoDomain userInfoDomain = new UserInfoDomain();
        userInfoDomain.setUserId(userInfoBean.getId());
        String birthday = userInfoBean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // A birthday of "1990-05-12" splits into year 1990, month 5, day 12.
            String[] bs = birthday.split("-");
            try {
                int year = Integer.parseInt(bs[0]);
                userInfoDomain.setYear(year);
                userInfoDomain.setMonth(Integer.parseInt(bs[1]));
                userInfoDomain.setDay(Integer.parseInt(bs[2]));
            } catch (NumberFormatException e) {
                // If the text is not a dash date, it is read as epoch milliseconds, e.g.
                // "631152000000" overflows int in parseInt and lands here.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.valueOf(birthday));
                userInfoDomain.setYear(calendar.get(Calendar.YEAR));
                // Calendar months start at 0, so one is added to match the 1-based month of the
                // dash format.
                userInfoDomain.setMonth(calendar.get(Calendar.MONTH) + 1);
                userInfoDomain.setDay(calendar.get(Calendar.DATE));
            }
        } else {
            // With no birthday the user is taken to be 25 years old today, e.g. today's month and
            // day in a year 25 before the current one.
            userInfoDomain.setYear(DateUtil.getCurrentYear() - 25);
            userInfoDomain.setMonth(DateUtil.getCurrentMonth());
            userInfoDomain.setDay(DateUtil.getCurrentDay());
        }
        // Only 'F' or '1' counts as female (1); any other value, including an unset one, becomes
        // 0.
        if (userInfoBean.getGender() == 'F' || userInfoBean.getGender() == '1') {
            userInfoDomain.setGender(1);
        } else {
            userInfoDomain.setGender(0);
        }
        // A height or weight of 0 means unset and is replaced by 175 or 65.
        if (userInfoBean.getHeight() == 0) {
            userInfoDomain.setHeight(175);
        } else {
            userInfoDomain.setHeight(userInfoBean.getHeight());
        }
        if (userInfoBean.getWeight() == 0) {
            userInfoDomain.setWeight(65);
        } else {
            userInfoDomain.setWeight(userInfoBean.getWeight());
        }
        userInfoDomain.setImage(userInfoBean.getImage());
        userInfoDomain.setMobile(userInfoBean.getMobile());
        userInfoDomain.setEmail(userInfoBean.getEmail());
        userInfoDomain.setShowName(userInfoBean.getShowName());
        userInfoDomain.setCreatedDateime(userInfoBean.getCreatedDatetime());
        return userInfoDomain;
    }

    public void loginWithOpenId(final String openId, final String accessToken, final String imagUrl, final String thirdPlatform, final AngleFitCallback<String> callback) {
    }


    /**
     * For third-party logins the openId is stored under the password key, which autoLogin later
     * passes back as the openId.
     */
    public void loginWithThirdPlatform(final String openId, final String imagUrl, final int thirdPlatform, final AngleFitCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().loginWithThirdPlatform(openId, thirdPlatform, imagUrl, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                SPUtils.put("CURRENT_LOGIN_PLAT_FORM_KEY", thirdPlatform);
                SPUtils.put("CURRENT_PWD_KEY", openId);
                loginSuccess(result, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }



    /**
     * Same as the overload above but through the SolmeZaPlus SDK, which also takes a country and
     * city; autoLogin reads these from COUNTRY_KEY and CITY_KEY.
     */
    public void loginWithThirdPlatform(final String openId, final String imagUrl, final int thirdPlatform, String country, String city, final AngleFitCallback<UserInfoBean> callback) {
        SolmeZaPlusAngleSdk.getInstance().loginWithThirdPlatform(openId, thirdPlatform, imagUrl, country, city, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                SPUtils.put("CURRENT_LOGIN_PLAT_FORM_KEY", thirdPlatform);
                SPUtils.put("CURRENT_PWD_KEY", openId);
                loginSuccess(result, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    public void getBindThirdPlatform(String userId, final AngleFitCallback<BindAccountBean> callback) {
        AngleFitSdk.getInstance().getBindThirdPlatform(userId, new AngleFitCallback<BindAccountBean>() {
            @Override
            public void success(BindAccountBean result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * A successful bind returns the user, which goes through loginSuccess so the session and
     * stored profile are refreshed, while the platform key is left unchanged.
     */
    public void bindThirdPlatform(String userId, String account, int thirdPlatform, final AngleFitCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().bindThirdPlatform(userId, account, thirdPlatform, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                loginSuccess(result, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    public void unbindThirdPlatform(String userId, int thirdPlatform, final AngleFitCallback<Boolean> callback) {
        AngleFitSdk.getInstance().unbindThirdPlatform(userId, thirdPlatform, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }


    /**
     * Passes the caller's callback straight to the SDK, so a null callback goes to the SDK as it
     * is.
     */
    public void checkExist(String account, final AngleFitCallback<Boolean> callback) {
        AngleFitSdk.getInstance().checkExist(account, callback);
    }

    public void upload(final String filePath, final AngleFitCallback<String> callback) {
        AngleFitSdk.getInstance().upload(BusImpl.getInstance().getUserId(), filePath, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (result.contains("\"")) {
                    result = result.replaceAll("\"", "");
                }
                // The local path and the remote URL are both kept, and the stored profile's image
                // is replaced with the URL.
                SPUtils.put("CURRENT_HEADER_PATH_KEY", filePath);
                SPUtils.put("CURRENT_HEADER_URL_KEY", result);
                UserInfoDomain userInfoDomain = DongHaDao.getInstance().getUserInfoDomain();
                userInfoDomain.setImage(result);
                DongHaDao.getInstance().updateUserInfo(userInfoDomain);
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
                // On failure the saved URL is removed while the saved path stays.
                SPUtils.remove("CURRENT_HEADER_URL_KEY");
            }
        });
    }

    /**
     * On success the new password replaces the stored one so a later autoLogin uses it; the caller
     * always gets true, whatever Boolean the SDK returned.
     */
    public void resetPassword(final String account, final String pswd, final AngleFitCallback callback) {
        AngleFitSdk.getInstance().changePassword(account, pswd, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                SPUtils.put("CURRENT_PWD_KEY", pswd);
                if (callback != null) {
                    callback.success(true);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * The SDK returns the new user as a JSON string, which is parsed into a UserInfoBean and then
     * handled like a login.
     */
    public void register(final String accout, final String password, String checkCode, final AngleFitCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().register(accout, password, checkCode, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                DebugLog.i("注册结果数据："+result);
                try {
                    Gson gson = new Gson();
                    // The password and login state are written before parsing, so they stay set
                    // when parsing fails.
                    SPUtils.put("CURRENT_PWD_KEY", password);
                    SPUtils.put("CURRENT_USER_STATE_KEY", "1");
                    // Any exception from parsing or from loginSuccess becomes an AGException with
                    // code -1.
                    UserInfoBean user = gson.fromJson(result, UserInfoBean.class);
                    loginSuccess(user, callback);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.error(new AGException(-1, e));
                    }
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    public void sendVerifyCode(String accout, AngleFitCallback<String> callback) {
        AngleFitSdk.getInstance().getCheckCode(accout, callback);
    }

    /**
     * Logs in again silently from stored data; every call passes a null callback, so the only
     * effects are those of loginSuccess.
     */
    public void autoLogin() {
        DebugLog.d("autoLogin...........");
        UserInfoDomain userInfoDomain = DongHaDao.getInstance().getUserInfoDomain();
        String pwd = (String) SPUtils.get("CURRENT_PWD_KEY", "");
        String state = (String) SPUtils.get("CURRENT_USER_STATE_KEY", "");
        // Requires a login state, a stored profile and a stored credential; after logout the state
        // is empty, so this returns without a request.
        if (TextUtils.isEmpty(state) || userInfoDomain == null || TextUtils.isEmpty(pwd)) {
            return;
        }
        String mobile = userInfoDomain.getMobile();
        if (!BusImpl.getInstance().isSolmeZaPlus()) {
            // The stored platform may not be an Integer, so the type is checked; a nonzero value
            // means the last login was through a third party.
            Object storedPlatForm = SPUtils.get("CURRENT_LOGIN_PLAT_FORM_KEY", 0);
            if (storedPlatForm instanceof Integer && (Integer) storedPlatForm != 0) {
                // The stored credential here is the openId saved by loginWithThirdPlatform.
                loginWithThirdPlatform(pwd, "", (Integer) storedPlatForm, null);
            } else if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(mobile)) {
                // Otherwise the stored mobile number and password are used; with no mobile no
                // request is made.
                login(mobile, pwd, null);
            }
        } else {
            int platForm = 0;
            // A stored value of another type throws on the cast and leaves platForm at 0, which
            // picks the email login.
            try {
                platForm = (Integer) SPUtils.get("CURRENT_LOGIN_PLAT_FORM_KEY", 0);
            } catch (Exception e) {
                // stored value is not an Integer; treat as non-third-party login
            }
            if (platForm == 0) {//Non-third party login
                String email = userInfoDomain.getEmail();
                logonWithEmail(email, pwd, null);
            } else {
                loginWithThirdPlatform(pwd, "", platForm, (String) SPUtils.get("COUNTRY_KEY", ""), (String) SPUtils.get("CITY_KEY", ""), null);
            }
        }
    }


    /**
     * Only the state and platform keys are removed; the stored password, user id and DAO profile
     * remain.
     */
    public void logout() {
        SPUtils.remove("CURRENT_USER_STATE_KEY");
        SPUtils.remove("CURRENT_LOGIN_PLAT_FORM_KEY");
    }

    /**
     * Logged in means any non-empty value under the state key, which loginSuccess sets to "1".
     */
    public boolean isLogin() {
        String userState = (String) SPUtils.get("CURRENT_USER_STATE_KEY", "");
        return !TextUtils.isEmpty(userState);
    }

    /**
     * The in-memory and stored profiles change only after the server accepts the update, so a
     * failed call leaves both as they were.
     */
    public void updateUserInfo(final UserInfoDomain userInfoDomain, final BaseCallback<Boolean> callback) {
        AngleFitSdk.getInstance().updateUserInfo(userInfoDomain, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                setCurrentUserInfo(userInfoDomain);
                DongHaDao.getInstance().updateUserInfo(userInfoDomain);
                if (callback != null) {
                    callback.success(true);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * Writes only to local storage, with no server call and no change to currentUserInfo.
     */
    public void updateUserInfo(UserInfoDomain userInfoDomain) {
        DongHaDao.getInstance().updateUserInfo(userInfoDomain);
    }

    public UserInfoDomain getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfoDomain currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }
}
