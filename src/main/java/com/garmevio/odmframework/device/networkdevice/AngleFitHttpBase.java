/*
 * Sends HTTP requests with OkHttp and delivers each result to an AngleFitCallback on the Android
 * main thread. Each request helper builds a Request (JSON POST, form POST, PUT or GET), logs the
 * URL and passes the Request to requestMethod, requestMethodNoParse or downMethod. Each of those
 * three builds a new OkHttpClient with body-level logging and enqueues the call asynchronously,
 * then uses runOnMainThread and the shared main-looper Handler to reach the caller. requestMethod
 * also unwraps the server's JSON envelope: result code 1 yields the data, and any other code
 * yields an error. Error codes are -2 for transport failures, the HTTP status for unsuccessful
 * responses, and -1 for exceptions while reading or parsing.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.google.gson.Gson;
import com.vallelia.library.utils.GsonUtil;
import com.solmeza.multi.util.DebugLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求基础
 */

public class AngleFitHttpBase {
    /* png图片的后缀 */
    public final static String PNG_FILE_FORMAT = ".png";
    public final static MediaType MediaType_PNG = MediaType.parse("image/png; charset=utf-8");
    /**
     * JSON media type that jsonRequestMethod uses for both filled and empty bodies.
     */
    private static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Result code that means success; requestMethod compares it with the integer parsed from the
     * response envelope.
     */
    private static final int SUCCESS = 1;
    private static final String Tag = "AngleFitHttpBase";
    private static final boolean debug = false;
    Gson gson = new Gson();
    /**
     * Bound to the main looper, so runnables posted from OkHttp's background threads run on the UI
     * thread; all requests of this instance share it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * 发json请求
     *
     * @param json            上传的json
     * @param url             上传的地址
     * @param angleFitCallback
     */
    protected void jsonRequestMethod(String json, String url, final AngleFitCallback angleFitCallback) {
        // Wraps the JSON string in a POST body and hands it to requestMethod, so the reply goes
        // through that method's result-code parsing.
        Request.Builder builder = new Request.Builder();
        RequestBody body;
        // Null or empty JSON still yields a zero-length body, because OkHttp refuses a POST
        // request without a body.
        if (!TextUtils.isEmpty(json)) {
            body = RequestBody.create(MediaType_JSON, json);
        } else {
            body = RequestBody.create(MediaType_JSON, "");
        }
        builder.post(body);
        Request request = builder.url(url).build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }


    /**
     * Runs the task inline when already on the main thread and posts it to the main-looper handler
     * otherwise, so callers receive callbacks on the main thread either way; when called from the
     * main thread, the task finishes before this method returns.
     */
    protected void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 异步的Post请求
     *
     * @param requestBody
     * @param url
     * @param angleFitCallback
     */
    protected void postRequestMethod(RequestBody requestBody, String url, final AngleFitCallback angleFitCallback) {
        // Sends the caller's body as given, with the body's own content type, and reports the
        // result through requestMethod.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }

    /**
     * 异步的Post请求
     *
     * @param requestBody
     * @param url
     * @param angleFitCallback
     */
    protected void postJsonRequestMethod(RequestBody requestBody, String url, final AngleFitCallback angleFitCallback) {
        // Same as postRequestMethod, but also sets an explicit content-type request header.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(requestBody)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }

    protected void postRequestMethod(String url, final AngleFitCallback angleFitCallback) {
        // An empty form body lets a POST go out with no parameters, since OkHttp needs a body for
        // POST.
        RequestBody requestBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }

    /**
     * 下载相关的POST请求
     *
     * @param requestBody      上传json的数据
     * @param url              url地址
     * @param angleFitCallback 返回的数据
     */
    protected void downRequestMethod(RequestBody requestBody, String url, final AngleFitCallback angleFitCallback) {
        // Built the same way as postRequestMethod, so requestMethod parses the reply instead of
        // handing back the raw Response as downMethod does.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }


    /**
     * PUT variant; requestMethod parses the reply.
     */
    protected void putRequestMethod(RequestBody requestBody, String url, final AngleFitCallback angleFitCallback) {
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }

    /**
     * 网络请求使用GET方法
     * @param url
     * @param angleFitCallback
     */
    public void getRequestMethod(String url, final AngleFitCallback angleFitCallback) {
        // A Request.Builder with no method set sends GET.
        Request request = new Request.Builder()
                .url(url)
                .build();
        showMessage("url请求地址=" + url);
        requestMethod(request, angleFitCallback);
    }

    /**
     * 网络请求使用GET方法.不需要解析,直接返回
     * @param url
     * @param angleFitCallback
     */
    public void getRequestMethodNoParse(String url, final AngleFitCallback angleFitCallback) {
        // GET whose reply text reaches the callback unparsed, through requestMethodNoParse.
        Request request = new Request.Builder()
                .url(url)
                .build();
        showMessage("url请求地址=" + url);
        requestMethodNoParse(request, angleFitCallback);
    }

    /**
     * 使用异步的网络请求,直接返回结果文本
     *
     * @param request
     * @param angleFitCallback
     */
    private void requestMethodNoParse(Request request, final AngleFitCallback angleFitCallback) {
        // Builds a new client for every call and sets no timeouts, so OkHttp's defaults apply
        // instead of the 300-second limits in requestMethod.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor.Level level;
        // BODY level logs headers and full request and response bodies through DebugLog.
        level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        DebugLog.d("message = [" + message + "]");
                    }
                });
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once; both callbacks
        // below switch to the main thread before touching the caller's callback.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                DebugLog.d(e.toString());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (angleFitCallback != null) {
                            // -2 marks a transport failure, such as no connection or a timeout,
                            // that happens before any HTTP response.
                            angleFitCallback.error(new AGException(-2, e.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status is reported with the HTTP code and reason phrase, for
                        // example 404 with its message.
                        if (!response.isSuccessful()) {
                            if (angleFitCallback != null) {
                                angleFitCallback.error(new AGException(response.code(), response.message()));
                            }
                        } else {
                            try {
                                // The whole body text goes to success unchanged; a failure while
                                // reading it is reported as -1.
                                String text = response.body().string();
                                if (angleFitCallback != null) {
                                    angleFitCallback.success(text);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (angleFitCallback != null) {
                                    angleFitCallback.error(new AGException(-1, e.getMessage()));
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 使用异步的网络请求,解析返回码和data
     *
     * @param request
     * @param angleFitCallback
     */
    private void requestMethod(Request request, final AngleFitCallback angleFitCallback) {
        // Fresh client per request, with 300-second connect and read timeouts.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        HttpLoggingInterceptor.Level level;
        level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        DebugLog.d("message = [" + message + "]");
                    }
                });
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                DebugLog.d(e.toString());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (angleFitCallback != null) {
                            angleFitCallback.error(new AGException(-2, e.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Non-2xx responses report the HTTP status and never reach the JSON
                            // parsing.
                            if (!response.isSuccessful()) {
                                if (angleFitCallback != null) {
                                    angleFitCallback.error(new AGException(response.code(), response.message()));
                                }
                            } else {
                                String text = response.body().string();
                                showMessage("请求返回的结果=" + text);
                                // The body is read as a JSON envelope holding a result code, data
                                // and message, which GsonUtil extracts.
                                String resultCode = GsonUtil.analysisJsonToResultCode(text);
                                // A missing or non-numeric code makes parseInt throw, and the
                                // catch below turns that into error -1.
                                int code = Integer.parseInt(resultCode);
                                showOtherMessage("获取返回码=" + code);
                                // A reply coded 1 goes to the data branch; any other code, for
                                // example 0, becomes error(0, server message).
                                if (code == SUCCESS) {
                                    String data = GsonUtil.analysisJsonToData(text);
                                    // Data that is null, empty or the text "null" produces
                                    // success(true) instead of a string, so callers must handle
                                    // both result types.
                                    if (!isEmpty(data)) {
                                        if (angleFitCallback != null) {
                                            showOtherMessage("获取的data数据=" + code);
                                            angleFitCallback.success(data);
                                        }
                                    } else {
                                        if (angleFitCallback != null) {
                                            angleFitCallback.success(true);
                                        }
                                    }
                                } else {
                                    if (angleFitCallback != null) {
                                        // The error carries the server's own result code and
                                        // message, not the HTTP status, which was 2xx here.
                                        angleFitCallback.error(new AGException(code, GsonUtil.analysisJsonToMessage(text)));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in this block, including parse errors and body read
                            // failures, is reported as -1.
                            e.printStackTrace();
                            if (angleFitCallback != null) {
                                angleFitCallback.error(new AGException(-1, e.getMessage()));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the raw Response to the callback on success without reading the body, leaving the body
     * for the caller to read; no timeouts are set.
     */
    protected void downMethod(Request request, final AngleFitCallback<Response> angleFitCallback) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor.Level level;
        level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        DebugLog.d("message = [" + message + "]");
                    }
                });
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = builder.build();
        // Failure codes match the other request methods: -2 for transport, the HTTP status for
        // non-2xx, and -1 for exceptions.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                DebugLog.d(e.toString());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (angleFitCallback != null) {
                            angleFitCallback.error(new AGException(-2, e.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!response.isSuccessful()) {
                                if (angleFitCallback != null) {
                                    angleFitCallback.error(new AGException(response.code(), response.message()));
                                }
                            } else {
                                angleFitCallback.success(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (angleFitCallback != null) {
                                angleFitCallback.error(new AGException(-1, e.getMessage()));
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Treats the text "null" as empty, as well as null and "", so isEmpty("null") is true.
     */
    protected boolean isEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    protected String getEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 显示错误的信息
     *
     * @param agException
     */
    public void showErrorMessage(AGException agException) {
        // Writes the error code and message to standard output instead of DebugLog.
        System.out.println(Tag + " 【错误码=" + agException.getErrorCode() + ",错误信息=" + agException.getMessage() + "】");
    }


    /**
     * 公共的信息类
     *
     * @param s 自定义的信息
     */
    public void showMessage(String s) {
        // Request URLs and response texts go through DebugLog with the class tag.
        DebugLog.d(Tag + " " + s);
    }

    /**
     * The body is empty, so messages passed here, such as the parsed result codes in
     * requestMethod, are discarded.
     */
    public void showOtherMessage(String s) {
    }

    /**
     * The boolean overload prints to standard output instead of DebugLog.
     */
    protected void showMessage(boolean s) {
        System.out.println(Tag + " " + s);
    }

    protected void showOtherMessage(boolean s) {
    }
}
