/*
 * Client for the wearable cloud service. Each public method turns app data into a form, JSON or
 * multipart request and hands it, with a callback, to request helpers this class inherits. The
 * data covers accounts, captchas, devices, steps, sleep, heart rate, weight, blood pressure,
 * training sessions, goals, calendar plans, firmware upgrades and feedback. One shared instance
 * holds baseUrl and the isSolmeZaPlus flag. chooseSolmeZaPlusServer changes both, so it must run
 * before any request meant for the other server, and it also changes the field names that account
 * and captcha calls send. Many methods wrap the caller's callback in an adapter that parses the
 * string result with Gson, checks for emptiness or applies a fallback, and then forwards success
 * or error. Some local state is touched too: question lists are cached through SolmeZaPlusDao, the
 * login password and a few settings go through SPUtils, and fileDown writes a response body to
 * disk.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.text.TextUtils;
import android.util.Log;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.Constant;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.RetrofitClient;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.BindAccountBean;
import com.garmevio.odmframework.device.bean.BloodPressureBean;
import com.garmevio.odmframework.device.bean.CoolPlayBean;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.bean.DeviceConfigBean;
import com.garmevio.odmframework.device.bean.DeviceErrorLogBean;
import com.garmevio.odmframework.device.bean.DeviceHarewareCapacityBean;
import com.garmevio.odmframework.device.bean.DeviceInteractiveCapacityBean;
import com.garmevio.odmframework.device.bean.DeviceStatusBean;
import com.garmevio.odmframework.device.bean.DongHaMainData;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.LastUpdateTimeBean;
import com.garmevio.odmframework.device.bean.QuestionBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.SportCountBean;
import com.garmevio.odmframework.device.bean.SportHistorySummaryBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.StepDetailBean;
import com.garmevio.odmframework.device.bean.StepSleepHeartRateBean;
import com.garmevio.odmframework.device.bean.TrainBean;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.bean.UpgradeBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.bean.WeeklyBean;
import com.garmevio.odmframework.device.bean.WeightBean;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.QuestionDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.GsonUtil;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Error codes raised here before or after a request are -1 for parse or processing failures and
 * for an empty local question cache, -3 for an empty upload path, -4 for a missing upload file,
 * and -6 for empty input, which is rejected before any request is made. Form fields are added with
 * FormBody.Builder.add, which does not accept null values. Every value sent unconditionally in a
 * form must therefore be non-null.
 */
public class AngleFitSdk extends AngleFitHttpBase implements Constant {

    /**
     * Created on the first getInstance call. Every caller then shares this object, together with
     * its baseUrl and isSolmeZaPlus state.
     */
    private static AngleFitSdk instance = null;



    /**
     * Endpoint paths are appended straight onto this prefix, as in baseUrl + "user/getCode", so it
     * has to end with a slash. It is replaced by chooseSolmeZaPlusServer.
     */
    protected String baseUrl = "http://api.wearcloud.example/";

    /**
     * Protected, so code outside the package and subclasses obtains the object only through
     * getInstance.
     */
    protected AngleFitSdk() {
    }

    /**
     * The first call constructs the object and later calls return that same object. Switching the
     * server is therefore visible to every caller.
     */
    public static AngleFitSdk getInstance() {
        if (instance == null) {
            instance = new AngleFitSdk();
        }
        return instance;
    }

    /**
     * Starts false, and nothing in this class sets it back. While it is true, the account and
     * captcha calls send the identifier under an "email" key instead of "mobile", and
     * updateUserInfo adds city and country.
     */
    private boolean isSolmeZaPlus = false;

    /**
     * 切换到veryfitPlus的服务器 (or the one that RetrofitClient.server puts in its place)
     */
    public void chooseSolmeZaPlusServer() {
        // Each method reads baseUrl when it starts. Only requests begun after this call use the
        // value returned by RetrofitClient.server.
        baseUrl = RetrofitClient.server("http://plus.wearcloud.example:81/");
        isSolmeZaPlus = true;
    }

    /**
     * 获取验证码
     */
    public void getCheckCode(String email, AngleFitCallback<String> callback) {
        // Both servers use the same endpoint and only the form key differs. With the flag set, the
        // argument goes out as email=value; otherwise the same value goes out as mobile=value,
        // whatever the parameter is called.
        String url = baseUrl + "user/getCode";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", email)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", email)
                    .build();
            postRequestMethod(body, url, callback);
        }
    }

    public void checkCode(String email, String code, AngleFitCallback<String> callback) {
        // Sends the identifier under "email" or "mobile", following isSolmeZaPlus, together with
        // the captcha. The server's String reply reaches the callback without any parsing here.
        String url = baseUrl + "user/checkCodeForChangePassword ";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", email)
                    .add("captcha", code)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", email)
                    .add("captcha", code)
                    .build();
            postRequestMethod(body, url, callback);
        }
    }

    public void getRegistCheckCode(String mobile, AngleFitCallback<String> callback) {

        // Captcha for registration. The key is chosen the same way as in getCheckCode, so on the
        // flagged server the value named mobile is sent as "email".
        String url = baseUrl + "user/getCodeForRegister ";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", mobile)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", mobile)
                    .build();
            postRequestMethod(body, url, callback);
        }
    }

    public void getCalendarList(String userId, AngleFitCallback<Object> callback) {
        // Only userId is posted. The callback is typed Object, so this layer imposes no bean type
        // on the reply.
        String url = baseUrl + "plan/getCalendarList";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .build();
        postRequestMethod(body, url, callback);
    }


    public void deletCalendar(String userId, String date, String type, AngleFitCallback<Object> callback) {
        // userId, date and type are sent as form text exactly as given. No format check happens
        // here.
        String url = baseUrl + "plan/delete";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("date", date)
                .add("type", type)
                .build();
        postRequestMethod(body, url, callback);
    }


    public void getCalendarMonthView(String userId, String year, String month, String day, AngleFitCallback<Object> callback) {
        // All four calendar parts are strings placed in the form unchanged. Zero-padding or any
        // other format is left to the caller.
        String url = baseUrl + "plan/getCalendarMonthView";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("year", year)
                .add("month", month)
                .add("day", day)
                .build();
        postRequestMethod(body, url, callback);
    }


    public void getPlanByMonth(String userId, String year, String month, AngleFitCallback<Object> callback) {
        // A month query that has no day field, unlike getCalendarMonthView.
        String url = baseUrl + "plan/getPlanByMonth";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("year", year)
                .add("month", month)
                .build();
        postRequestMethod(body, url, callback);
    }

    public void getCountByYearAndType(String userId, String sportType, AngleFitCallback<Object> callback) {
        // Posts userId and sportType as form fields. The reply goes through the inherited helper
        // to the Object callback.
        String url = baseUrl + "sportsHistory/countByYearAndType";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("sportType", sportType)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 忘记密码获取验证码
     *
     * @param mobile
     * @param callback
     */
    public void getForgetPasswordCheckCode(String mobile, AngleFitCallback<String> callback) {
        // Captcha for a password reset. The key follows isSolmeZaPlus in the same way as
        // getCheckCode.
        String url = baseUrl + "user/getCodeForChangePassword  ";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", mobile)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", mobile)
                    .build();
            postRequestMethod(body, url, callback);
        }
    }

    /**
     * 注册新用户
     *
     * @param mobile
     * @param checkCode
     * @param password
     * @param callback
     */
    public void register(String mobile, String password, String checkCode, AngleFitCallback<String> callback) {
        // Unlike the registerEmail overloads, the key follows the flag: "email" when it is set,
        // "mobile" otherwise. The password and captcha keys are the same on both paths.
        String url = baseUrl + "user/register";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", mobile)
                    .add("password", password)
                    .add("captcha", checkCode)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", mobile)
                    .add("password", password)
                    .add("captcha", checkCode)
                    .build();
            postRequestMethod(body, url, callback);
        }
    }

    /**
     * 注册veryFit Plus 的邮箱
     *
     * @param email
     * @param password
     * @param checkCode
     * @param callback
     */
    public void registerEmail(String email, String password, String checkCode, AngleFitCallback<String> callback) {
        // Always sends the "email" key and ignores isSolmeZaPlus.
        String url = baseUrl + "user/register";
        RequestBody body = new FormBody.Builder()
                .add("email", email)
                .add("password", password)
                .add("captcha", checkCode)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 注册veryFit Plus 的邮箱
     *
     * @param email
     * @param password
     * @param checkCode
     * @param callback
     */
    public void registerEmail(String userId, String email, String password, String checkCode, String country, String city, AngleFitCallback<String> callback) {
        // Sends a JSON body through jsonRequestMethod instead of a form. Unlike the form
        // overloads, it can also carry city and country.
        String url = baseUrl + "user/register";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("captcha", checkCode);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("country", country);
        // userId is added only when it is non-empty. Both null and "" leave the key out of the
        // JSON.
        if (!TextUtils.isEmpty(userId)) {
            jsonObject.addProperty("userId", userId);
        }
        jsonRequestMethod(jsonObject.toString(), url, callback);
    }

    /**
     * 注册veryFit Plus 的邮箱
     *
     * @param email
     * @param password
     * @param checkCode
     * @param callback
     */
    public void registerEmail(String userId, String email, String password, String checkCode, AngleFitCallback<String> callback) {
        String url = baseUrl + "user/register";
        // The form version of the overload above: the three required fields first, then userId
        // only when it is non-empty.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("email", email)
                .add("password", password)
                .add("captcha", checkCode);
        if (!TextUtils.isEmpty(userId)) {
            builder.add("userId", userId);
        }
        RequestBody body = builder.build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 第三方平台登录
     *
     * @param openId
     * @param thirdPlatform
     * @param callback
     */
    public void withThirdLogin(String openId, String accessToken, String imagUrl, String thirdPlatform, String name, AngleFitCallback<String> callback) {
        // The form carries openId, thirdPlatform, image and showName. The shorter overload below
        // sends the same fields without showName.
        String url = baseUrl + "user/loginWithThirdPlatform";
        RequestBody body = new FormBody.Builder()
                .add("openId", openId)
                .add("thirdPlatform", thirdPlatform)
                .add("image", imagUrl)
                .add("showName", name)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 第三方平台登录
     *
     * @param openId
     * @param thirdPlatform
     * @param callback
     */
    public void withThirdLogin(String openId, String accessToken, String imagUrl, String thirdPlatform, AngleFitCallback<String> callback) {
        // Same request as the overload above, without the showName field.
        String url = baseUrl + "user/loginWithThirdPlatform";
        RequestBody body = new FormBody.Builder()
                .add("openId", openId)
                .add("thirdPlatform", thirdPlatform)
                .add("image", imagUrl)
                .build();
        postRequestMethod(body, url, callback);


    }

    /**
     * 修改密码
     *
     * @param userId
     * @param newPassword
     * @param callback
     */
    public void changePassword(String userId, String newPassword, AngleFitCallback<Boolean> callback) {
        // The userId value is sent in the "mobile" field, and no captcha is included.
        String url = baseUrl + "user/changePassword";
        RequestBody body = new FormBody.Builder()
                .add("mobile", userId)
                .add("password", newPassword)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 修改密码
     *
     * @param userId
     * @param newPassword
     * @param code
     * @param callback
     */
    public void changePassword(String userId, String newPassword, String code, AngleFitCallback<Boolean> callback) {
        // This overload sends the identifier as "email" plus a captcha. It does not consult
        // isSolmeZaPlus.
        String url = baseUrl + "user/changePassword";
        RequestBody body = new FormBody.Builder()
                .add("email", userId)
                .add("password", newPassword)
                .add("captcha", code)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 获取系统设置中的问题 (带缓存功能)
     *
     * @param code     国家语言code 比如 zh 代表中文
     * @param callback
     */
    public void getQuestion(final String code, final AngleFitCallback<List<QuestionBean>> callback) {
        // The language code goes in the query string while the POST body is an empty form. For
        // example, code "zh" gives baseUrl + "faq/getAll?languageCode=zh".
        final String url = baseUrl + "faq/getAll" + "?languageCode=" + code;
        RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    Gson gson = new Gson();
                    // After parsing, the list is serialized again and stored under the current
                    // user id from BusImpl and the language code, which is what
                    // getQuestionFormLocal reads later. Success is reported only after that
                    // insert. A parse or insert exception becomes error -1. The callback must be
                    // non-null, because it is called without a check.
                    List<QuestionBean> questionBeanList = gson.fromJson(result, new TypeToken<List<QuestionBean>>() {
                    }.getType());
                    // 保存到本地
                    SolmeZaPlusDao.getInstance().insertQuestionDomain(new QuestionDomain(BusImpl.getInstance().getUserId(), code, gson.toJson(questionBeanList)));
                    callback.success(questionBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error(new AGException(-1, e));
                }
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    public void getQuestionFormLocal(final String code, final AngleFitCallback<List<QuestionBean>> callback) {
        // No network is used: the outcome arrives synchronously on the calling thread. The lookup
        // uses only the language code. A missing row and a stored empty list both end in error -1.
        // A null callback means nothing is reported.
        SolmeZaPlusDao solmeZaPlusDao = SolmeZaPlusDao.getInstance();
        QuestionDomain questionDomain = solmeZaPlusDao.getQuestionDomain(code);
        if (questionDomain == null) {
            DebugLog.d("没有数据....");
            if (callback != null) {
                callback.error(new AGException(-1, "没有数据...."));
            }
        } else {
            List<QuestionBean> questionBeanList = new Gson().fromJson(questionDomain.getQeustionContent(), new TypeToken<List<QuestionBean>>() {
            }.getType());
            if (callback != null) {
                if (questionBeanList.size() == 0) {
                    callback.error(new AGException(-1, "没有数据...."));
                } else {
                    callback.success(questionBeanList);
                }
            }
        }
    }

    /**
     * @param callback 网络请求没有缓存功能
     */
    public void getQuestionNoInter(final AngleFitCallback<List<QuestionBean>> callback) {
        // The same request as getQuestion, but without the languageCode parameter and without
        // saving to the local cache. Parse failures become error -1.
        final String url = baseUrl + "faq/getAll";
        RequestBody body = new FormBody.Builder().build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    List<QuestionBean> questionBeanList = new Gson().fromJson(result, new TypeToken<List<QuestionBean>>() {
                    }.getType());
                    callback.success(questionBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error(new AGException(-1, e));
                }
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    /**
     * 提交用户信息
     *
     * @param user
     * @param callback
     */
    public void setUserInfo(String user, AngleFitCallback<Boolean> callback) {
        // The user string is posted verbatim as a JSON body, so the caller must pass JSON that is
        // already serialized.
        String url = baseUrl + "user/update";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), user);
        postRequestMethod(body, url, callback);
    }

    /**
     * 修改个人信息
     *
     * @param userInfo
     * @param callback
     */
    public void modifyUserInfo(UserInfoDomain userInfo, AngleFitCallback<UserInfoBean> callback) {
        // Posts a form to user/modify. userId is always sent; weixin, mobile and showName are
        // added only when isEmpty reports them as non-empty.
        String url = baseUrl + "user/modify";
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("userId", userInfo.getUserId());
        showOtherMessage("用户信息对象=" + userInfo.toString());
        if (!isEmpty(userInfo.getWeixin())) {
            builder.add("weixin", userInfo.getWeixin());
        }

        if (!isEmpty(userInfo.getMobile())) {
            builder.add("mobile", userInfo.getMobile());
        }

        if (!isEmpty(userInfo.getShowName())) {
            builder.add("showName", userInfo.getShowName());
        }

        // height, weight and gender are tested through their String.valueOf text before being
        // added.
        if (!isEmpty(String.valueOf(userInfo.getHeight()))) {
            builder.add("height", String.valueOf(userInfo.getHeight()));
        }

        if (!isEmpty(String.valueOf(userInfo.getWeight()))) {
            builder.add("weight", String.valueOf(userInfo.getWeight()));
        }

        if (!isEmpty(String.valueOf(userInfo.getGender()))) {
            builder.add("gender", String.valueOf(userInfo.getGender()));
        }


        // Birthday is always sent, built as year-MM-dd with month and day padded to two digits.
        // For example, year 1990, month 3 and day 7 give "1990-03-07". The %02d format needs
        // integer month and day values.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(userInfo.getYear());
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", userInfo.getMonth()));
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", userInfo.getDay()));
        String birthday = stringBuffer.toString();
        builder.add("birthday", birthday);


        RequestBody body = builder.build();
        postRequestMethod(body, url, callback);
    }

    /**
     * 更新用户信息
     *
     * @param userInfo
     * @param callback
     */
    public void updateUserInfo(UserInfoDomain userInfo, AngleFitCallback<Boolean> callback) {
        String url = baseUrl + "user/update";
        // Sends JSON to user/update. The modifyUserInfo overloads instead post a form to
        // user/modify.
        showOtherMessage("用户信息对象=" + userInfo.toString());
        //世纪年-月-日
        StringBuffer stringBuffer = new StringBuffer();
        // Same zero-padded birthday as modifyUserInfo: year 2001, month 11 and day 5 give
        // "2001-11-05".
        stringBuffer.append(userInfo.getYear());
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", userInfo.getMonth()));
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", userInfo.getDay()));
        String birthday = stringBuffer.toString();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", userInfo.getUserId());
        jsonObject.addProperty("showName", userInfo.getShowName());
        // Float.valueOf makes height and weight JSON numbers, so a height of 175 is written as
        // 175.0 rather than as a string.
        jsonObject.addProperty("height", Float.valueOf(userInfo.getHeight()));
        jsonObject.addProperty("weight", Float.valueOf(userInfo.getWeight()));
        jsonObject.addProperty("birthday", birthday);
        // A gender of 1 becomes the character 'F', and any other value, 0 included, becomes 'M'.
        // Gson writes the Character as a one-letter JSON string.
        jsonObject.addProperty("gender", userInfo.getGender() == 1 ? 'F' : 'M');
        // region is read from SPUtils with "" as the default, so toString works even when nothing
        // has been stored.
        jsonObject.addProperty("region", SPUtils.get("LOCATION_DETAIL_KEY", "").toString());
        // city and country are included only for the flagged server. The casts need those
        // preferences to be stored as strings.
        if (isSolmeZaPlus) {
            jsonObject.addProperty("city", (String) SPUtils.get("CITY_KEY", ""));
            jsonObject.addProperty("country", (String) SPUtils.get("COUNTRY_KEY", ""));
        }

        jsonRequestMethod(jsonObject.toString(), url, callback);
    }

    /**
     * 修改个人信息
     *
     * @param userInfo
     * @param callback
     */
    public void modifyUserInfo(UserInfoBean userInfo, AngleFitCallback<UserInfoBean> callback) {
        // Compared with the domain overload: password is always sent, email is optional, and
        // birthday is taken as a ready string that is sent only when non-empty instead of being
        // built from parts.
        String url = baseUrl + "user/modify";
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("userId", userInfo.getUserId());
        builder.add("password", userInfo.getPassword());
        showOtherMessage("用户信息对象=" + userInfo.toString());
        if (!isEmpty(userInfo.getEmail())) {

            builder.add("email", userInfo.getEmail());
        }
        if (!isEmpty(userInfo.getWeixin())) {
            builder.add("weixin", userInfo.getWeixin());
        }

        if (!isEmpty(userInfo.getMobile())) {
            builder.add("mobile", userInfo.getMobile());
        }

        if (!isEmpty(userInfo.getShowName())) {
            builder.add("showName", userInfo.getShowName());
        }

        if (!isEmpty(String.valueOf(userInfo.getHeight()))) {
            builder.add("height", String.valueOf(userInfo.getHeight()));
        }

        if (!isEmpty(String.valueOf(userInfo.getWeight()))) {
            builder.add("weight", String.valueOf(userInfo.getWeight()));
        }

        if (!isEmpty(String.valueOf(userInfo.getGender()))) {
            builder.add("gender", String.valueOf(userInfo.getGender()));
        }

        if (!isEmpty(userInfo.getBirthday())) {
            builder.add("birthday", userInfo.getBirthday());
        }

        RequestBody body = builder.build();
        postRequestMethod(body, url, callback);
    }


    /**
     * 上传头像，只有返回的数据不为空时才回调成功
     *
     * @param filePath
     * @param callback
     */
    public void upload(String userId, String filePath, final AngleFitCallback<String> callback) {

        // Checks run before any request and report synchronously. An empty path gives error -3,
        // and a path naming no existing file gives -4.
        if (isEmpty(filePath)) {
            if (callback != null) {
                callback.error(new AGException(-3, "文件路径为空"));
            }
        } else {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                String url = baseUrl + "fileUpload/uploadAvatar";
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("userId", userId);
                // The avatar is a multipart part named "file", using the file's own name and
                // MediaType_PNG, sent next to a userId text part.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType_PNG, file));
                RequestBody body = builder.build();
                postRequestMethod(body, url, new AngleFitCallback<String>() {
                    @Override
                    public void success(final String result) {
                        // Both outcomes are moved to the main thread with runOnMainThread. An
                        // empty reply fires neither success nor error, so in that case the caller
                        // hears nothing.
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isEmpty(result) == false) {
                                    if (callback != null) {
                                        callback.success(result);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void error(final AGException e) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.error(e);
                                }
                            }
                        });

                    }
                });
            } else {
                if (callback != null) {
                    callback.error(new AGException(-4, "文件不存在"));
                }
            }
        }
    }

    /**
     * 登录
     *
     * @param userId
     * @param password
     * @param callback
     */
    public void logon(String userId, final String password, final AngleFitCallback<UserInfoBean> callback) {
        // Login by phone number: the identifier travels in the "mobile" field.
        String url = baseUrl + "user/login ";
        RequestBody body = new FormBody.Builder()
                .add("mobile", userId)
                .add("password", password)
                .build();

        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(final String result) {

                // The password is saved as soon as the request succeeds, before the reply is
                // checked. It is therefore stored even when the body is empty and the callback
                // does not fire.
                SPUtils.put("CURRENT_PWD_KEY", password); //保存当前密码

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed with the inherited gson on the main thread. Errors, by contrast,
                        // are forwarded directly without runOnMainThread.
                        if (isEmpty(result) == false && callback != null) {
                            callback.success(gson.fromJson(result, UserInfoBean.class));
                        }
                    }
                });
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
     * 登录 使用email
     *
     * @param email
     * @param password
     * @param callback
     */
    public void logonWithEmail(String email, final String password, final AngleFitCallback<UserInfoBean> callback) {
        // Identical to logon except that the identifier goes out as "email". It does not consult
        // isSolmeZaPlus.
        String url = baseUrl + "user/login ";
        RequestBody body = new FormBody.Builder()
                .add("email", email)
                .add("password", password)
                .build();

        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(final String result) {

                SPUtils.put("CURRENT_PWD_KEY", password); //保存当前密码

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isEmpty(result) == false && callback != null) {
                            callback.success(gson.fromJson(result, UserInfoBean.class));
                        }
                    }
                });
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
     * 获取最后一条数据时间
     *
     * @param userId
     * @param deviceId
     * @param callback
     */
    public void getLastRecordDateTime(String userId, String deviceId, final AngleFitCallback<LastUpdateTimeBean> callback) {
        // A GET request. deviceId is appended only when non-empty: userId u1 and deviceId d9 give
        // "...getLastRecordDateTime?userId=u1&deviceId=d9". Values go into the query exactly as
        // given.
        String url = baseUrl + "user/getLastRecordDateTime" + "?userId=" + userId;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        if (!isEmpty(deviceId)) {
            urlBuilder.append("&deviceId=" + deviceId);
        }
        getRequestMethod(urlBuilder.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // When the reply is empty, neither success nor error is called.
                if (isEmpty(result) == false && callback != null) {
                    callback.success(gson.fromJson(result, LastUpdateTimeBean.class));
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
     * 记录心率信息
     *
     * @param heartRateBeans list数据不能为空
     * @param callback
     */
    public void recordHeartRates(List<HeartRateBean> heartRateBeans, AngleFitCallback<Boolean> callback) {

        // GsonUtil.getJsonArray serializes the list. The only local check is that the resulting
        // string is not empty; an empty string yields error -6 and no request.
        String json = GsonUtil.getJsonArray(heartRateBeans);

        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "heartrate/recordHeartRates";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     * 获取心率
     *
     * @param userId
     * @param deviceId
     * @param fromDate
     * @param endDate
     * @param callback
     */
    public void recoverHeartRates(String userId, String deviceId, String fromDate, String endDate, final AngleFitCallback<List<HeartRateBean>> callback) {
        // The query holds userId, plus fromDate and endDate when they are non-empty. If both dates
        // are empty, the server receives only userId.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "heartrate/recoverHeartRates" + "?userId=" + userId);
        if (!isEmpty(fromDate)) {
            url.append("&fromDate=").append(fromDate);
        }

        if (!isEmpty(endDate)) {
            url.append("&endDate=").append(endDate);
        }

        getRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // The reply is parsed with GsonUtil.jsonObjectToList. An empty reply produces no
                // callback.
                if (isEmpty(result) == false && callback != null) {
                    callback.success(GsonUtil.jsonObjectToList(result, HeartRateBean.class));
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
     * 记录和手环同步的睡眠原始数据
     *
     * @param sleepBeans
     * @param callback
     */
    public void recordSleeps(List<SleepBean> sleepBeans, AngleFitCallback<Boolean> callback) {
        // Same pattern as recordHeartRates: serialize the list, reject an empty string with -6,
        // otherwise post it as JSON.
        String json = GsonUtil.getJsonArray(sleepBeans);

        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "sleep/recordSleeps";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     * 获取睡眠数据
     *
     * @param userId
     * @param deviceId
     * @param fromDate
     * @param endDate
     * @param callback
     */
    public void recoverSleeps(String userId, String deviceId, String fromDate, String endDate, final AngleFitCallback<List<SleepBean>> callback) {
        // Unlike the heart-rate query, deviceId also joins the query when it is non-empty. The
        // order is userId, deviceId, fromDate, endDate, so userId u1 with only endDate e gives
        // "?userId=u1&endDate=e".
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "sleep/recoverSleeps" + "?userId=" + userId);
        if (!isEmpty(deviceId)) {
            url.append("&deviceId=").append(deviceId);
        }

        if (!isEmpty(fromDate)) {
            url.append("&fromDate=").append(fromDate);
        }

        if (!isEmpty(endDate)) {
            url.append("&endDate=").append(endDate);
        }

        getRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // An empty reply is dropped silently. Anything else becomes a SleepBean list.
                if (isEmpty(result) == false && callback != null) {
                    callback.success(GsonUtil.jsonObjectToList(result, SleepBean.class));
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
     * 上传步数信息
     *
     * @param stepBeans
     * @param callback
     */
    public void recordSteps(List<StepBean> stepBeans, AngleFitCallback<Boolean> callback) {
        // The JSON is logged through showMessage before the emptiness check, so an empty result is
        // logged too.
        String json = GsonUtil.getJsonArray(stepBeans);
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "sport/recordSteps";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     *
     * 上传体重数据
     *
     * @param weightDomainList
     * @param callback
     */
    public void recordWeights(List<WeightBean> weightDomainList, AngleFitCallback<Boolean> callback) {
        // Weights are posted to weight/add, with the same -6 rule for an empty serialized array.
        String json = GsonUtil.getJsonArray(weightDomainList);
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "weight/add";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     *
     * 上传血压数据
     *
     * @param weightDomainList
     * @param callback
     */
    public void recordBloodPressures(List<BloodPressureBean> weightDomainList, AngleFitCallback<Boolean> callback) {
        // Blood pressure readings are posted to bloodPressure/add under the same
        // serialize-then-check steps.
        String json = GsonUtil.getJsonArray(weightDomainList);
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "bloodPressure/add";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     *
     * 上传配置数据
     *
     * @param configBean
     * @param callback
     */
    public void updateDeviceConfig(JsonObject configBean, AngleFitCallback<Boolean> callback) {
        // The config is sent as its toString JSON. An empty JsonObject gives "{}", which is not
        // empty, so it is still posted.
        String json = configBean.toString();
        JsonObject jsonObject = new JsonObject();
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "deviceConfig/update";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     *
     * 获取配置数据，解析失败时使用默认配置
     *
     * @param userId
     * @param callback
     */
    public void getDeviceConfig(String userId, final AngleFitCallback<DeviceConfigDomain> callback) {
        // An empty userId gives -6 and no request. Otherwise userId travels in the query and
        // jsonRequestMethod receives null as its JSON.
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "deviceConfig/getByUserId" + "?userId=" + userId;
            jsonRequestMethod(null, url, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    LogUtil.writeServerDataToFile("获取配置信息:" + result);

                    // The reply is parsed in two stages: first into the DeviceConfigBean wrapper,
                    // then its items into DeviceConfigDomain, which is stamped with the current
                    // user id. Any exception, including one caused by a null stage, swaps in the
                    // default config, and no user id is set on that default. A server success
                    // therefore always ends in callback.success.
                    DeviceConfigDomain deviceConfigDomain = null;
                    try {
                        DeviceConfigBean deviceConfigBean = gson.fromJson(result, DeviceConfigBean.class);
                        deviceConfigDomain = gson.fromJson(deviceConfigBean.items, DeviceConfigDomain.class);
                        deviceConfigDomain.setUserId(BusImpl.getInstance().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        deviceConfigDomain = DeviceConfigDomainFactory.getDefaultDeviceConfig();
                    }
                    com.solmeza.multi.util.DebugLog.d(deviceConfigDomain.toString());
                    callback.success(deviceConfigDomain);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     *
     * 上传目标设定
     *
     * @param goalBean
     * @param callback
     */
    public void setGoal(GoalBean goalBean, AngleFitCallback<Boolean> callback) {
        // Posts a single goal as one JSON object. setGoals posts an array to the same endpoint.
        String json = new Gson().toJson(goalBean);
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "goalSetting/add";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     *
     * 上传目标设定
     *
     * @param goalBeans
     * @param callback
     */
    public void setGoals(List<GoalBean> goalBeans, AngleFitCallback<Boolean> callback) {

        // The list form of setGoal: GsonUtil.getJsonArray output is posted to goalSetting/add.
        String json = GsonUtil.getJsonArray(goalBeans);
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "goalSetting/add";
            jsonRequestMethod(json, url, callback);
        }
    }

    public void getGoal(String userId, final AngleFitCallback<GoalBean> callback) {
        // The reply is parsed straight into GoalBean with no catch. Gson returns null for an empty
        // reply, so success can receive null, and the callback must be non-null.
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "goalSetting/getLastGoal" + "?userId=" + userId;
            jsonRequestMethod(null, url, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    callback.success(new Gson().fromJson(result, GoalBean.class));
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    public void recoverWeights(String userId, final AngleFitCallback<List<WeightBean>> callback) {
        // The raw reply is logged to a file before parsing. Gson yields null for an empty reply;
        // that null is replaced with an empty list, so the caller never receives null.
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "weight/getByUserId" + "?userId=" + userId;
            jsonRequestMethod(null, url, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    LogUtil.writeServerDataToFile("获取体重数据:" + result);
                    List<WeightBean> tempList = new Gson().fromJson(result, new TypeToken<List<WeightBean>>() {
                    }.getType());
                    if(tempList ==null){
                        tempList = new ArrayList<>();
                    }
                    callback.success(tempList);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /***
     * 获取验证码 修改手机
     *
     * @param userId
     * @param mobile
     * @param callback
     */
    public void getCodeForChangeMobile(String userId, String mobile, final AngleFitCallback callback) {
        // userId and mobile both travel in the query. The raw callback passes the result on as an
        // unconverted Object.
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "user/getCodeForChangeMobile" + "?userId=" + userId + "&mobile=" + mobile;
            jsonRequestMethod(null, url, new AngleFitCallback<Object>() {
                @Override
                public void success(Object result) {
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
     * Sends a JSON body with mobile, oldPassword and newPassword. Success is reported as true
     * whatever Boolean the helper supplies, null included.
     */
    public void changPassword(String mobile, String oldPwd, String newPwd, final AngleFitCallback<Boolean> callback) {

        String url = baseUrl + "user/updatePassword";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("oldPassword", oldPwd);
        jsonObject.addProperty("newPassword", newPwd);

        jsonRequestMethod(jsonObject.toString(), url, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                callback.success(true);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * 邮箱修改密码
     *
     * @param email
     * @param oldPwd
     * @param newPwd
     * @param code
     * @param callback
     */
    public void updatePassword(String email, String oldPwd, String newPwd, String code, AngleFitCallback<Boolean> callback) {
        // A form variant keyed by email that also carries a captcha. It posts to the same path as
        // changPassword.
        String url = baseUrl + "user/updatePassword";
        RequestBody body = new FormBody.Builder()
                .add("email", email)
                .add("oldPassword", oldPwd)
                .add("newPassword", newPwd)
                .add("captcha", code)
                .build();
        postRequestMethod(body, url, callback);
    }

    /**
     *
     * 修改手机
     *
     * @param userId
     * @param mobile
     * @param code
     * @param callback
     */
    public void changeMobile(String userId, String mobile, String code, final AngleFitCallback<Object> callback) {
        // userId, mobile and captcha all go in the query of a request with a null JSON body. The
        // result is forwarded as an unconverted Object.
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "user/changeMobile" + "?userId=" + userId + "&mobile=" + mobile + "&captcha=" + code;
            jsonRequestMethod(null, url, new AngleFitCallback<Object>() {
                @Override
                public void success(Object result) {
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
     * Same shape as recoverWeights: a null parse result becomes an empty list before success is
     * called.
     */
    public void recoverBloodPressures(String userId, final AngleFitCallback<List<BloodPressureBean>> callback) {
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "bloodPressure/getByUserId" + "?userId=" + userId;
            jsonRequestMethod(null, url, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    List<BloodPressureBean> tempList = new Gson().fromJson(result, new TypeToken<List<BloodPressureBean>>() {
                    }.getType());
                    if(tempList ==null){
                        tempList = new ArrayList<>();
                    }
                    callback.success(tempList);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }

    /**
     * Parsing and callback.success run on a newly started thread, so the caller's success handler
     * runs on that background thread. Errors are forwarded directly.
     */
    public void getDongHaMainData(String userId, final AngleFitCallback<DongHaMainData> callback) {
        showMessage(userId);
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
        } else {
            String url = baseUrl + "dongha/index" + "?userId=" + userId;
            jsonRequestMethod(null, url, new AngleFitCallback<String>() {
                @Override
                public void success(final String result) {
                    LogUtil.writeServerDataToFile("获取主页数据:" + result);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DongHaMainData tempList = new Gson().fromJson(result, DongHaMainData.class);
                            DebugLog.d(tempList.toString());
                            callback.success(tempList);
                        }
                    }).start();
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
        }
    }


    /**
     * 获取计步信息
     *
     * @param userId
     * @param deviceId
     * @param fromDate
     * @param endDate
     * @param callback
     */
    public void recoverSteps(String userId, String deviceId, String fromDate, String endDate, final AngleFitCallback<List<StepBean>> callback) {
        // A GET request with userId plus optional fromDate and endDate. deviceId is not part of
        // the query.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "sport/recoverSteps" + "?userId=" + userId);

        if (!isEmpty(fromDate)) {
            url.append("&fromDate=").append(fromDate);
        }
        if (!isEmpty(endDate)) {
            url.append("&endDate=").append(endDate);
        }

        getRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    callback.success(GsonUtil.jsonObjectToList(result, StepBean.class));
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
     * 获取计步信息2
     *
     * @param userId
     * @param fromDate
     * @param endDate
     * @param isYear
     * @param callback
     */
    public void recoverStepsDetail(String userId, String fromDate, String endDate, boolean isYear, final AngleFitCallback<StepDetailBean> callback) {
        // isYear is appended as text, so true gives "&isYear=true". The request is a POST with an
        // empty form and every parameter in the query.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "sport/detail" + "?userId=" + userId + "&isYear=" + isYear);
        if (!isEmpty(fromDate)) {
            url.append("&fromDate=").append(fromDate);
        }

        if (!isEmpty(endDate)) {
            url.append("&endDate=").append(endDate);
        }
//        获取步数 等数据
        RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // A parse failure becomes error -1. An empty reply reaches neither success nor
                // error.
                if (isEmpty(result) == false && callback != null) {
                    try {
                        callback.success(new Gson().fromJson(result, StepDetailBean.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.error(new AGException(-1, e));
                        }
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

    /**
     * SolmeZa Plus 获取首页数据
     *
     * @param userId
     * @param date
     * @param callback
     */
    public void recoverSolmeZaMainData(String userId, String date, final AngleFitCallback<StepSleepHeartRateBean> callback) {
        // userId and date are always appended, even when they are empty. Parsing into
        // StepSleepHeartRateBean follows the same parse-or-error -1 steps as recoverStepsDetail.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "index/home" + "?userId=" + userId + "&date=" + date);
//        获取步数 等数据
        RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    try {
                        callback.success(new Gson().fromJson(result, StepSleepHeartRateBean.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.error(new AGException(-1, e));
                        }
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


    /**
     * 一次性上传多次训练
     *
     * @param trainBeans
     * @param callback
     */
    @Deprecated
    public void recordTrains(List<TrainBean> trainBeans, AngleFitCallback<Boolean> callback) {
        // Posts the serialized list to train/recordTrains. An empty serialized string is rejected
        // with -6.
        String json = GsonUtil.getJsonArray(trainBeans);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "train/recordTrains";
            jsonRequestMethod(json, url, callback);
        }
    }


    /**
     * 上传训练记录（multipart 表单，含轨迹图片）
     *
     * @param trainBeans
     * @param callback
     */
    public void recordTrainsNew(List<TrainNewBean> trainBeans, AngleFitCallback<Boolean> callback) {
        // A null or empty list is rejected with -6 before any request is made.
        if (trainBeans == null || trainBeans.size() == 0) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "sportsHistory/add";

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Only the first bean's userId is sent, and only once, so every bean in the list has
            // to belong to that user.
            builder.addFormDataPart("userId", trainBeans.get(0).getUserId());

            String value = url;

            // Each bean adds its own copy of every field part under the same names, in list order.
            // Two beans therefore yield two "sportType" parts, two "date" parts and so on, and the
            // only thing grouping them is their position.
            for (int i = 0; i < trainBeans.size(); i++) {
                TrainNewBean bean = trainBeans.get(i);
                builder.addFormDataPart("sportType", String.valueOf(bean.getSportType()));

                builder.addFormDataPart("date", bean.getDate());

                builder.addFormDataPart("distance", String.valueOf(bean.getDistances()));

                builder.addFormDataPart("startTime", String.valueOf(bean.getStartTime()));

                builder.addFormDataPart("totalTime", String.valueOf(bean.getTotalTime()));

                // The calorie text gets a trailing space, so a value that renders as 120 is sent
                // as "120 ".
                builder.addFormDataPart("calorie", String.valueOf(bean.getCalories()) + " ");

                // A null or empty track, heart-rate or pace string is replaced with "[]", so each
                // of these parts always holds JSON array text.
                builder.addFormDataPart("latlngs",  TextUtils.isEmpty(bean.getLatlngs()) ? "[]" : bean.getLatlngs());

                builder.addFormDataPart("heartRates",  TextUtils.isEmpty(bean.getHeartRates()) ? "[]" : bean.getHeartRates());

                builder.addFormDataPart("pacesMetric",  TextUtils.isEmpty(bean.getPacesMetric()) ? "[]" : bean.getPacesMetric());

                builder.addFormDataPart("pacesBritish",  TextUtils.isEmpty(bean.getPacesBritish()) ? "[]" : bean.getPacesBritish());

                builder.addFormDataPart("burnFatMinutes", String.valueOf(bean.getBurnFatMinutes()));

                builder.addFormDataPart("aerobicMinutes", String.valueOf(bean.getAerobicMinutes()));

                builder.addFormDataPart("limitMinutes", String.valueOf(bean.getLimitMinutes()));

                builder.addFormDataPart("averageHeartRate", String.valueOf(bean.getAverageHeartRate()));

                builder.addFormDataPart("goalType", String.valueOf(bean.getGoalType()));

                builder.addFormDataPart("goalValue", String.valueOf(bean.getGoalValue()));

                builder.addFormDataPart("dataSources", String.valueOf(bean.getDataSources()));

                builder.addFormDataPart("maxHeartRates", String.valueOf(bean.maxHeartRate));

                // A picture is attached only when it has a non-empty path to an existing file. The
                // part is named by list index rather than by the real file name, so the third
                // bean's picture is sent as "2.png".
                if (bean.getGpsPicture() != null && !TextUtils.isEmpty(bean.getGpsPicture().getUrl())) {
                    File file = new File(bean.getGpsPicture().getUrl());
                    if (file.exists()) {
                        builder.addFormDataPart("gpsPicture", i + ".png", RequestBody.create(MediaType_PNG, file));
                    }

                }

                showMessage("i==" + i + "---" + bean.toString());
                // value starts as the URL and gathers a text dump of each bean. After the loop it
                // is written to a log file whose name contains the current time.
                value = value + "第" + i + "条：" + bean.toString();
            }
            LogUtil.writeInfo(value, "sport_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".txt");

            RequestBody body = builder.build();
            postRequestMethod(body, url, callback);
        }
    }

    /**
     * 下载训练的详细信息
     *
     * @param userId
     * @param deviceId
     * @param fromDate
     * @param endDate
     */
    public void recoverTrains(String userId, String deviceId, String fromDate, String endDate, final AngleFitCallback<List<TrainBean>> callback) {
        // The same query building as recoverSteps, with replies parsed into TrainBean lists. An
        // empty reply is dropped silently.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "train/recoverTrains" + "?userId=" + userId);
        if (!isEmpty(fromDate)) {
            url.append("&fromDate=").append(fromDate);
        }
        if (!isEmpty(endDate)) {
            url.append("&endDate=").append(endDate);
        }

        getRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    callback.success(GsonUtil.jsonObjectToList(result, TrainBean.class));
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
     * 获取用户当前等级
     *
     * @param userId
     * @param unit
     * @param callback
     */
    public void getLevel(String userId, String unit, final AngleFitCallback<String> callback) {

        // Uses the postRequestMethod overload that takes no body, with userId and unit in the
        // query. Because callback.success sits inside try, an exception thrown by the caller's own
        // handler comes back to the same callback as error -1.
        String url = baseUrl + "sportsHistory/getLevel" + "?userId=" + userId + "&unit=" + unit;

        postRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    callback.success(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error(new AGException(-1, e));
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
     * 获取总计训练数据 总结
     *
     * @param userId
     * @param callback
     */
    public void getTrainTotal(String userId, final AngleFitCallback<String> callback) {

        // The reply is passed on as raw text. An empty reply fires nothing, and exceptions thrown
        // by the caller's handler are reported as -1.
        String url = baseUrl + "sportsHistory/summary" + "?userId=" + userId;

        postRequestMethod(url.toString(), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    try {
                        callback.success(result);
                    } catch (Exception e) {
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


    /**
     * 获取训练详情
     *
     * @param callback
     */
    public void getTrainDetailById(String id, final AngleFitCallback<String> callback) {

        // Only the record id is sent, in the query of a bodiless POST. It has the same empty-reply
        // and catch behaviour as getTrainTotal.
        String url = baseUrl + "sportsHistory/getById" + "?id=" + id;

        postRequestMethod(url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    try {
                        callback.success(result);
                    } catch (Exception e) {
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

    /**
     * 获取系统所有的设备
     *
     * @param callback
     */
    public void getAllDevices(final AngleFitCallback<String> callback) {

        // Takes no parameters. The raw reply text is forwarded only when it is non-empty.
        String url = baseUrl + "deviceImage/getAll";

        postRequestMethod(url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    try {
                        callback.success(result);
                    } catch (Exception e) {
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


    /**
     * 绑定手环
     *
     * @param bean
     * @param callback
     */
    public void addDevice(DeviceBean bean, AngleFitCallback<Boolean> callback) {

        // The bean is serialized with the inherited gson and sent as JSON.
        String url = baseUrl + "device/add";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }

    /**
     * 更新手环信息
     *
     * @param bean
     * @param callback
     */
    public void updateDevice(DeviceBean bean, AngleFitCallback<Boolean> callback) {

        // Same serialization as addDevice, sent to device/update.
        String url = baseUrl + "device/update";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    /**
     * 确认验证码是否正确
     *
     * @param userId
     * @param checkCode
     * @param callback
     */
    public void confirmCheckCode(String userId, String checkCode, AngleFitCallback<String> callback) {
        // Always keyed as "mobile". confirmRegisterCheckCode, by contrast, follows isSolmeZaPlus.
        String url = baseUrl + "user/checkCode ";
        RequestBody body = new FormBody.Builder()
                .add("mobile", userId)
                .add("captcha", checkCode)
                .build();
        postRequestMethod(body, url, callback);
    }


    public void confirmRegisterCheckCode(String userId, String checkCode, AngleFitCallback<String> callback) {
        // The captcha check for registration. The identifier key follows isSolmeZaPlus, mirroring
        // getRegistCheckCode.
        String url = baseUrl + "user/checkCodeForRegister ";
        if (isSolmeZaPlus) {
            RequestBody body = new FormBody.Builder()
                    .add("email", userId)
                    .add("captcha", checkCode)
                    .build();
            postRequestMethod(body, url, callback);
        } else {
            RequestBody body = new FormBody.Builder()
                    .add("mobile", userId)
                    .add("captcha", checkCode)
                    .build();
            postRequestMethod(body, url, callback);
        }

    }

    /**
     * 记录手环的状态信息
     *
     * @param bean
     * @param callback
     */
    public void recordDeviceStatusInfo(DeviceStatusBean bean, AngleFitCallback<Boolean> callback) {

        // Device status, hardware, interaction and error-log records below all follow one pattern:
        // serialize the bean with gson and post it as JSON to its own add or update path.
        String url = baseUrl + "deviceStatus/add";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    /**
     * 记录手环的硬件能力
     *
     * @param bean
     * @param callback
     */
    public void recordDeviceHardwareCapability(DeviceHarewareCapacityBean bean, final AngleFitCallback<Boolean> callback) {

        // Hardware capability is posted to function/add. The update path follows below.
        String url = baseUrl + "function/add";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }

    /**
     * 更新手环的硬件能力
     *
     * @param bean
     * @param callback
     */
    public void updateDeviceHardwareCapability(DeviceHarewareCapacityBean bean, AngleFitCallback<Boolean> callback) {

        String url = baseUrl + "function/update";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    /**
     * 上传手环和手机的交互数据
     *
     * @param bean
     * @param callback
     */
    public void recordDeviceInteractiveCapability(DeviceInteractiveCapacityBean bean, AngleFitCallback<Boolean> callback) {

        // Phone and device interaction data is posted to deviceMessage/add.
        String url = baseUrl + "deviceMessage/add";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    /**
     * 更新手环和手机的交互数据
     *
     * @param bean
     * @param callback
     */
    public void updateDeviceInteractiveCapability(DeviceInteractiveCapacityBean bean, AngleFitCallback<Boolean> callback) {

        String url = baseUrl + "deviceMessage/update";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    /**
     * 记录手环出现的错误信息
     *
     * @param bean
     * @param callback
     */
    public void recordDeviceErrorLog(DeviceErrorLogBean bean, AngleFitCallback<Boolean> callback) {

        // Device error logs go to deviceErrorLog/add as serialized JSON.
        String url = baseUrl + "deviceErrorLog/add";
        String json = gson.toJson(bean);
        jsonRequestMethod(json, url, callback);
    }


    public void checkExist(String userId, AngleFitCallback<Boolean> callback) {

        // Only a reply equal to "true" or "false", ignoring case, reaches the callback. "TRUE"
        // gives success(true), while "1" or an empty reply produces no callback.
        String url = baseUrl + "user/exists" + "?userId=" + userId;

        getRequestMethod(url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (isEmpty(result) == false && callback != null) {
                    if (result.equalsIgnoreCase("true")) {
                        callback.success(true);
                    } else if (result.equalsIgnoreCase("false")) {
                        callback.success(false);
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


    /**
     * 反馈意见
     *
     * @param jsonStr
     * @param callback
     */
    public void setFeedBackInfo(String jsonStr, AngleFitCallback<Boolean> callback) {

        // jsonStr is posted verbatim as a JSON body. The ten-argument overload below sends
        // multipart data to the same endpoint.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "feedback/add");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        postRequestMethod(body, url.toString(), callback);
    }

    /**
     * 设置用户设备信息
     *
     * @param jsonStr
     * @param callback
     */
    public void setDeviceInfo(String jsonStr, AngleFitCallback<Object> callback) {

        // Raw JSON sent to device/add, the path that addDevice uses with a serialized bean.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "device/add");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        postRequestMethod(body, url.toString(), callback);
    }

    public void getIdByMac(String mac, AngleFitCallback<Object> callback) {

        // The MAC string is sent as a form field exactly as given.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "device/getIdByMac");

        RequestBody body = new FormBody.Builder()
                .add("mac", mac)
                .build();
        postRequestMethod(body, url.toString(), callback);
    }

    public void getLastOneMAC(String userId, AngleFitCallback<Object> callback) {

        // Posts userId as a form field to accessLog/getLastOneMac. The reply goes to the Object
        // callback.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "accessLog/getLastOneMac");

        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .build();
        postRequestMethod(body, url.toString(), callback);
    }

    /**
     * 用户上传设备的一些综合信息
     *
     * @param jsonStr
     * @param callback
     */
    public void uploadAccessLog(String jsonStr, AngleFitCallback<Object> callback) {

        // jsonStr is posted verbatim to accessLog/add.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "accessLog/add");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        postRequestMethod(body, url.toString(), callback);
    }

    public void addCalendar(String jsonStr, AngleFitCallback<Boolean> callback) {

        // Calendar plan JSON is posted verbatim to plan/add.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "plan/add");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        postRequestMethod(body, url.toString(), callback);
    }


    public void setFeedBackInfo(String userId, String deviceId, String content, String contact, String mobileBrand, String os, String osVersion, ArrayList<String> files, String logFileName, AngleFitCallback<Boolean> callback) {

        // Adds text parts for the seven string fields. files must be non-null, because its size is
        // read. Each path becomes an "images" part named after the file and typed with
        // MediaType_PNG, whatever its real format.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "feedback/add");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("deviceId", deviceId);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("contact", contact);
        builder.addFormDataPart("mobileBrand", mobileBrand);
        builder.addFormDataPart("os", os);
        builder.addFormDataPart("osVersion", osVersion);


        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            builder.addFormDataPart("images", file.getName(), RequestBody.create(MediaType_PNG, file));
        }

        // The log file is attached only when its name is non-empty, and it is also typed with
        // MediaType_PNG.
        if (!TextUtils.isEmpty(logFileName)) {
            File file = new File(logFileName);
            builder.addFormDataPart("log", file.getName(), RequestBody.create(MediaType_PNG, file));
        }

        RequestBody body = builder.build();

        postRequestMethod(body, url.toString(), callback);
    }


    public void getLoginDays(String useId, final AngleFitCallback<String> callback) {
        // Raw callback: the result is cast to String, so a non-String result throws
        // ClassCastException inside the success handler.
        String url = baseUrl + "sport/queryTotalUsedDays" + "?userId=" + useId;

        getRequestMethod(url, new AngleFitCallback() {
            @Override
            public void success(Object o) {
                callback.success((String) o);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    public void getCoolplayStrategy(int pageNum, int pageSize, final AngleFitCallback<CoolPlayBean> callback) {
        // Page number and page size are sent as form text. The result's toString is parsed into
        // CoolPlayBean with a fresh Gson and no catch around the parse.
        String url = baseUrl + "article/list";

        RequestBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", String.valueOf(pageSize))
                .build();
        postRequestMethod(body, url, new AngleFitCallback() {
            @Override
            public void success(Object o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                CoolPlayBean bean = gson.fromJson(o.toString(), CoolPlayBean.class);
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("getCoolplayStrategy", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }


    public void loginWithThirdPlatform(String openid, int platform, String image, final AngleFitCallback<UserInfoBean> callback) {
        // Unlike withThirdLogin, parameters travel in the query of a POST with an empty form, and
        // the reply is parsed into UserInfoBean. platform 2 gives "&thirdPlatform=2".
        String url = baseUrl + "user/loginWithThirdPlatform" + "?openId=" + openid + "&thirdPlatform=" + platform + "&image=" + image;

        RequestBody body = new FormBody.Builder().build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                UserInfoBean bean = gson.fromJson(o.toString(), UserInfoBean.class);
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * 获取绑定的第三方平台
     *
     * @param userId
     * @param callback
     */
    public void getBindThirdPlatform(String userId, final AngleFitCallback<BindAccountBean> callback) {
        // userId is sent in a form, and the reply is parsed into BindAccountBean without a catch.
        String url = baseUrl + "user/getBindedAccount";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                BindAccountBean bean = gson.fromJson(o.toString(), BindAccountBean.class);
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * 绑定第三方帐号
     *
     * @param userId
     * @param thirdPlatform
     * @param callback
     */
    public void bindThirdPlatform(String userId, String account, int thirdPlatform, final AngleFitCallback<UserInfoBean> callback) {
        // type is the platform int turned into text by concatenation with "". The reply is parsed
        // into UserInfoBean.
        String url = baseUrl + "user/bindAccount";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("account", account)
                .add("type", thirdPlatform + "")
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                UserInfoBean bean = gson.fromJson(o.toString(), UserInfoBean.class);
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * 取消绑定第三方账户
     *
     * @param userId
     * @param thirdPlatform
     * @param callback
     */
    public void unbindThirdPlatform(String userId, int thirdPlatform, final AngleFitCallback<Boolean> callback) {
        // The reply content is ignored: success always reports true.
        String url = baseUrl + "user/unbindAccount";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("type", thirdPlatform + "")
                .build();
        postRequestMethod(body, url, new AngleFitCallback() {
            @Override
            public void success(Object o) {
                callback.success(true);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }


    /**
     * 获取等级
     *
     * @param callback
     */
    public void getLeves(String userId, int firstDayOfWeek, String date, final AngleFitCallback<String> callback) {
        // A different endpoint from getLevel. This one posts a form to sport/getLevel with the
        // week's first day and a date, and returns the raw reply.
        String url = baseUrl + "sport/getLevel";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("firstDayOfWeek", firstDayOfWeek + "")
                .add("date", date)
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * 获取版本更新
     *
     * @param age
     * @param environment
     * @param firmwareId
     * @param gender
     * @param mac
     * @param mobileBrand
     * @param os
     * @param version
     * @param callback
     */

    public void getUpgradeLaste(int age, int environment, String firmwareId, int gender, String mac, String mobileBrand, int os,
                                int version, final AngleFitCallback<UpgradeBean> callback) {
        // The body is built with org.json JSONObject. Anything thrown while building or sending
        // the request is only printed, and in that case the callback hears nothing.
        String url = baseUrl + "firmware/getLatest";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("age", age);
            jsonObject.put("environment", environment);
            jsonObject.put("firmwareId", firmwareId);
            jsonObject.put("gender", gender);
            jsonObject.put("mac", mac);
            jsonObject.put("mobileBrand", mobileBrand);
            jsonObject.put("os", os);
            jsonObject.put("version", version);
            com.solmeza.multi.util.DebugLog.i("转json：" + jsonObject.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            postRequestMethod(body, url, new AngleFitCallback<String>() {
                @Override
                public void success(String o) {
                    com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                    Gson gson = new Gson();
                    UpgradeBean bean = gson.fromJson(o.toString(), UpgradeBean.class);
                    callback.success(bean);
                }

                @Override
                public void error(AGException e) {
                    Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                    callback.error(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级成功回调
     *
     * @param firmwareId
     */
    public void upgradeFinish(String firmwareId) {
        // No caller callback. On success the "netId" preference is cleared to ""; on failure it is
        // kept and only a log line is written.
        String url = baseUrl + "firmware/updateCompleteNumber";
        RequestBody body = new FormBody.Builder()
                .add("id", firmwareId)
                .build();
        postRequestMethod(body, url, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean o) {
                com.solmeza.multi.util.DebugLog.i("升级成功上传信息成功result：" + o);
                SPUtils.put("netId", "");
            }

            @Override
            public void error(AGException e) {
                com.solmeza.multi.util.DebugLog.i("升级成功上传信息失败：" + e.toString());
            }
        });
    }

    /**
     * url is used as given and is not joined to baseUrl. An existing file counts as done:
     * success(true) is called synchronously with no request.
     */
    public void fileDown(final String url, File file, final AngleFitCallback<Boolean> callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        if (file.exists()) {
            callback.success(true);
        } else
            downMethod(request, new AngleFitCallback<Response>() {
                @Override
                public void success(Response response) {
                    InputStream is = null;
                    // Copies the body in 2048-byte chunks until read returns -1, flushes, and then
                    // reports true.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        response.body().contentLength();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                        }
                        fos.flush();
                        // 下载完成
                        callback.success(true);
                    } catch (Exception e) {
                        // A partial file would pass the exists() check of the next call.
                        file.delete();
                        callback.success(false);
                    } finally {
                        try {


                            // Each stream is closed in its own try, so a failure closing one still
                            // lets the other close. Close errors are ignored.
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {

                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void error(AGException e) {
                    // Failures never reach error. Request failures and write failures both come
                    // back as success(false).
                    callback.success(false);
                }
            });
    }


    public void getWeekList(String userId, int firstDayOfWeek, final AngleFitCallback<ArrayList<WeeklyBean>> callback) {
        // firstDayOfWeek is sent as text. The TypeToken keeps the element type, so Gson builds
        // WeeklyBean items rather than maps.
        String url = baseUrl + "weekly/getWeekList";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("firstDayOfWeek", firstDayOfWeek + "")
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                ArrayList<WeeklyBean> bean = gson.fromJson(o, new TypeToken<ArrayList<WeeklyBean>>() {
                }.getType());
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    public void getSportCount(String userId, final AngleFitCallback<ArrayList<SportCountBean>> callback) {
        // userId is posted as a form field. The reply becomes an ArrayList of SportCountBean
        // through a TypeToken.
        String url = baseUrl + "sportsHistory/countByType";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .build();
        DebugLog.i("userId " + userId);
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                ArrayList<SportCountBean> bean = gson.fromJson(o, new TypeToken<ArrayList<SportCountBean>>() {
                }.getType());
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }

    /**
     * 设置运动类型
     *
     * @param items
     * @param callback
     */
    public void setSportType(String userId, String items, final AngleFitCallback<String> callback) {
        // The JSON is built by concatenation. items is inserted raw and must already be valid
        // JSON, and userId is placed inside quotes as is, so it must not contain quote characters.
        // For example, items "[1,2]" with userId u1 gives {"datas":[1,2],"userId" : "u1"}.
        String url = baseUrl + "sportTypeSetting/batchAdd";
        String json = "{\"datas\":"+items+",\"userId\" : \""+userId+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        DebugLog.i("userId " + json);
        // The body is built above and sent through postJsonRequestMethod rather than
        // jsonRequestMethod.
        postJsonRequestMethod(requestBody, url, new AngleFitCallback<String>() {
                    @Override
                    public void success(String o) {
                        com.solmeza.multi.util.DebugLog.i("setting type success: " + o.toString());
                        callback.success(o);
                    }

                    @Override
                    public void error(AGException e) {
                        Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                        callback.error(e);
                    }
                });
    }




    public void getSportHistory(String userId, final AngleFitCallback<SportHistorySummaryBean> callback) {
        // The same path as getTrainTotal, but userId travels in a form and the reply is parsed
        // into SportHistorySummaryBean.
        String url = baseUrl + "sportsHistory/summary";
        RequestBody body = new FormBody.Builder()
                .add("userId", userId)
                .build();
        DebugLog.i("userId " + userId);
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String o) {
                com.solmeza.multi.util.DebugLog.i("success: " + o.toString());
                Gson gson = new Gson();
                SportHistorySummaryBean bean =  gson.fromJson(o, new TypeToken<SportHistorySummaryBean>() {
                }.getType());
                callback.success(bean);
            }

            @Override
            public void error(AGException e) {
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }


    /**
     * 上传网络训练数据
     *
     * @param json
     * @param callback
     */
    public void saveSportHistory(String json, AngleFitCallback<String> callback) {
        // The JSON is logged first. An empty string gives -6; otherwise it is posted to
        // sportsHistory/singleAdd.
        showMessage(json);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "sportsHistory/singleAdd";
            jsonRequestMethod(json, url, callback);
        }
    }

    /**
     * 上传设备日志  ，绑定时调用的
     *
     * @param json
     * @param callback
     */
    public void uploadDeviceLog(String json, AngleFitCallback<Object> callback) {

        // A null or zero-length json is rejected with -6. Otherwise it is wrapped in a JSON
        // RequestBody and posted to device/afterBind.
        if (json == null || json.length() == 0) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
        } else {
            String url = baseUrl + "device/afterBind";
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            postJsonRequestMethod(body, url, callback);
        }
    }
}
