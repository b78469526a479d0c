/*
 * Holds one day's sport summary for a user and device as seven Strings with matching getters and
 * setters. Totals and counts are text, so callers must parse them before adding or comparing, and
 * any field never set reads as null.
 */
package com.garmevio.odmframework.domain;

/**
 * 运动历史实体类，存放每日运动总记录信息
 *
 */
public class SportHistoryDomain {
    private String userId;                     //用户id
    private String date;                       //日期
    private String deviceId;                   //设备id
    private String totalExerTime;              //总运动时间
    private String totalCalories;              //总卡路里
    private String totalExerCount;              //总运动次数
    /**
     * The weekly count sits beside the daily totals with no link between them, so changing
     * totalExerCount leaves exceCountForWeek unchanged.
     */
    private String exceCountForWeek;           //一周运动次数

    public String getExceCountForWeek() {
        return exceCountForWeek;
    }

    public void setExceCountForWeek(String exceCountForWeek) {
        this.exceCountForWeek = exceCountForWeek;
    }

    public String getTotalExerCount() {
        return totalExerCount;
    }

    public void setTotalExerCount(String totalExerCount) {
        this.totalExerCount = totalExerCount;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getTotalExerTime() {
        return totalExerTime;
    }

    public void setTotalExerTime(String totalExerTime) {
        this.totalExerTime = totalExerTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Arguments follow the field declaration order; all seven are Strings, so a swapped pair still
     * compiles.
     */
    public SportHistoryDomain(String userId, String date, String deviceId, String totalExerTime, String totalCalories, String totalExerCount, String exceCountForWeek) {
        this.userId = userId;
        this.date = date;
        this.deviceId = deviceId;
        this.totalExerTime = totalExerTime;
        this.totalCalories = totalCalories;
        this.totalExerCount = totalExerCount;
        this.exceCountForWeek = exceCountForWeek;
    }

    /**
     * Leaves every field null for setter-based filling.
     */
    public SportHistoryDomain() {
    }
}
