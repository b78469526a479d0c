/*
 * Sends SolmeZa Plus data requests through the HTTP helpers inherited from AngleFitSdk and turns
 * their string replies into typed results. Every call builds a URL from the inherited baseUrl plus
 * an endpoint path. The read methods put their arguments in the query string and POST an empty
 * form body via postRequestMethod, while the third-platform login posts a JSON body via
 * jsonRequestMethod. Each reply arrives on an anonymous AngleFitCallback<String>, which parses or
 * forwards the text and passes results and AGException errors on to the caller's callback. One
 * shared instance, created when the class loads, is reached through getInstance.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.util.Log;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalPercentBean;
import com.garmevio.odmframework.device.bean.HeartRateDetailBean;
import com.garmevio.odmframework.device.bean.SleepDetailBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.GsonUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Singleton client for the SolmeZa Plus endpoints. Every request is built on the inherited baseUrl
 * and sent through the base class's request helpers.
 */
public class SolmeZaPlusAngleSdk extends AngleFitSdk {

    /**
     * Created eagerly during class loading; with the constructor private, this is the only
     * instance the class itself makes.
     */
    protected static SolmeZaPlusAngleSdk dongHaDao = new SolmeZaPlusAngleSdk();


    private SolmeZaPlusAngleSdk() {
    }

    /**
     * Returns the same eagerly built instance on every call, so no lazy initialization or locking
     * is involved.
     */
    public static SolmeZaPlusAngleSdk getInstance() {
        return dongHaDao;
    }


    /**
     * Required arguments always go in the query, and dates are appended only when isEmpty reports
     * them non-empty. Example: userId u1, deviceId d1, isYear true, an empty fromDate and endDate
     * e1 give baseUrl + heartrate/detail?userId=u1&deviceId=d1&isYear=true&endDate=e1.
     */
    public void getHeartRateDetail(final String userId, final String deviceId, final String fromDate, final String endDate, final boolean isYear, final AngleFitCallback<HeartRateDetailBean> callback) {
        String url = baseUrl + "heartrate/detail" + "?userId=" + userId + "&deviceId=" + deviceId + "&isYear=" + isYear;
        if (!isEmpty(fromDate)) {
            url += "&fromDate=" + fromDate;
        }
        if (!isEmpty(endDate)) {
            url += "&endDate=" + endDate;
        }
        // The body carries no fields; all request data travels in the URL.
        final RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // An empty reply calls neither success nor error, so the caller's callback is not
                // notified in that case.
                if (!isEmpty(result)) {
                    if (callback != null) {
                        callback.success(GsonUtil.fromJson(result, HeartRateDetailBean.class));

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
     * Same flow as getHeartRateDetail, with the int type in place of isYear and the reply parsed
     * as SleepDetailBean.
     */
    public void getSleepDetail(final String userId, final String deviceId, final String fromDate, final String endDate, final int type, final AngleFitCallback<SleepDetailBean> callback) {
        String url = baseUrl + "sleep/detail" + "?userId=" + userId + "&deviceId=" + deviceId + "&type=" + type;
        if (!isEmpty(fromDate)) {
            url += "&fromDate=" + fromDate;
        }
        if (!isEmpty(endDate)) {
            url += "&endDate=" + endDate;
        }
        final RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (!isEmpty(result)) {
                    if (callback != null) {
                        callback.success(GsonUtil.fromJson(result, SleepDetailBean.class));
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

    public void getCalendarGoal(final String userId, String fromDate, final String endDate,
                                final AngleFitCallback<List<GoalPercentBean>> callback) {
        // The fromDate argument is sent under the query name startDate, not fromDate.
        String url = baseUrl + "view/getCalendarData" + "?userId=" + userId;
        if (!isEmpty(fromDate)) {
            url += "&startDate=" + fromDate;
        }
        if (!isEmpty(endDate)) {
            url += "&endDate=" + endDate;
        }
        final RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (!isEmpty(result)) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<GoalPercentBean> element
                        // type at runtime, so gson can build a typed list.
                        List<GoalPercentBean> goalPercentBeanList = gson.fromJson(result, new TypeToken<List<GoalPercentBean>>() {
                        }.getType());
                        callback.success(goalPercentBeanList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.success(new ArrayList<GoalPercentBean>());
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

    public void getCountByType(final String userId, int type,
                               final AngleFitCallback<String> callback) {
        // Only userId and type are sent; this endpoint takes no date arguments.
        String url = baseUrl + "sportsHistory/countByType" + "?userId=" + userId + "&type=" + type;

        final RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (!isEmpty(result)) {
                    try {
                        // The reply is handed over as raw text; no parsing happens in this class.
                        callback.success(result);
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

    public void getTranscripts(final String userId, int firstDayOfWeek, int deviceId,
                               final AngleFitCallback<String> callback) {
        String url = baseUrl + "transcripts/get" + "?userId=" + userId + "&firstDayOfWeek=" + firstDayOfWeek;
        // The deviceId argument is sent under the name firmwareId, and only when it is positive;
        // zero or a negative value leaves it out.
        if (deviceId > 0) {
            url += "&firmwareId=" + deviceId;
        }

        final RequestBody body = new FormBody.Builder()
                .build();
        postRequestMethod(body, url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                if (!isEmpty(result)) {
                    try {
                        // Same raw pass-through and -1 error wrapping as getCountByType.
                        callback.success(result);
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

    public void loginWithThirdPlatform(String openid, int platform,
                                       String image, String country, String city, final AngleFitCallback<UserInfoBean> callback) {
        // Unlike the other methods, the data travels as a JSON body rather than in the query
        // string.
        String url = baseUrl + "user/loginWithThirdPlatform";
        // Parameters map to the keys openId, thirdPlatform, image, city and country; Gson adds a
        // null string argument as a JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("openId", openid);
        jsonObject.addProperty("thirdPlatform", platform);
        jsonObject.addProperty("image", image);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("country", country);

        jsonRequestMethod(jsonObject.toString(), url, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                DebugLog.i("success: " + result.toString());
                // A fresh Gson instance parses the reply into UserInfoBean, rather than the
                // GsonUtil helper used elsewhere, and the result goes straight to the callback.
                Gson gson = new Gson();
                UserInfoBean bean = gson.fromJson(result.toString(), UserInfoBean.class);
                callback.success(bean);

            }

            @Override
            public void error(AGException e) {
                // The error message is logged under the loginWithThirdPlatform tag before the
                // exception is forwarded unchanged.
                Log.i("loginWithThirdPlatform", "error: " + e.getMessage());
                callback.error(e);
            }
        });
    }
}
