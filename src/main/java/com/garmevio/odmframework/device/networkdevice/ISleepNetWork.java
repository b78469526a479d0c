/*
 * Retrofit service declarations for sleep data. executeGet fetches any relative path with a map of
 * query parameters and emits the raw body as an RxJava Observable. getSleep queries
 * sleep/recoverSleeps by user and date range and decodes the reply into SleepBean with the
 * Retrofit instance's converter.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.device.bean.SleepBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ISleepNetWork {

    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path("url") String url, @QueryMap Map<String, String> map);

    /**
     * 获取睡眠数据
     * GET 的方式
     * @param userId
     * @param fromDate
     * @param endDate
     * @return
     */
    @GET("sleep/recoverSleeps?")
    Call<SleepBean> getSleep(@Query("userId") String userId, @Query("fromDate") String fromDate, @Query("endDate") String endDate);

}
