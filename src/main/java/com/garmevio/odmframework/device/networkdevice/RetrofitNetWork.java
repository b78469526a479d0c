/*
 * Retrofit service declarations for sleep, account and generic requests. Typed methods return a
 * Call whose reply the Retrofit instance's converter decodes into SleepBean or ResultBean.
 * executeGet, executePost and upLoadFile instead take the endpoint as a path argument and emit the
 * raw ResponseBody through an RxJava Observable, leaving parsing to the caller.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.device.bean.ResultBean;
import com.garmevio.odmframework.device.bean.SleepBean;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RetrofitNetWork {
    @GET("sleep/recoverSleeps?")
    Call<SleepBean> getSleep(@Query("userId") String userId, @Query("fromDate") String fromDate, @Query("endDate") String endDate);

    /**
     * Same endpoint as getSleep, with the query names and values supplied as a map.
     */
    @GET("sleep/recoverSleeps?")
    Call<SleepBean> getSleep2(@QueryMap Map<String,String> map);

    @GET("user/register?")
    Call<ResultBean> register(@Query("userId") String userId);

    @GET("user/getCode?")
    Call<ResultBean> getCode(@Query("email") String email);

    @POST("user/modify?")
    Call<ResultBean> modify(@Body RequestBody body);

    @FormUrlEncoded
    @POST("user/changePassword?")
    Call<ResultBean> changePassword(@Field("userId") String userId, @Field("newPassword") String newPassword);

    @GET("user/exist?")
    Call<ResultBean> checkExist(@Query("userId") String userId);

    @GET("user/confirm?")
    Call<ResultBean> confirm(@Query("userId") String userId, @Query("code") String code);


    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path("url") String url, @QueryMap Map<String, String> params);

    /**
     * Each entry of the params map becomes one form field in the POST body.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path("url") String url, @FieldMap Map<String, String> params);

    /**
     * 上传图片
     * Multipart标志后
     * 该注解标注的方法的参数
     * 必须使用 @Part 注解
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String url, @Part("image\\\":filename=\\\"image.jpg") RequestBody body);

}
