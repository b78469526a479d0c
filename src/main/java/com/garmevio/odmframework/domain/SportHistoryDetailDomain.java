/*
 * Holds one sport session's detail record as a plain value object: identifiers, a date, summary
 * figures, two curve fields and a few int flags, each with a matching getter and setter. Nearly
 * every measurement is kept as a String, so this class does no parsing, unit conversion or range
 * checking, and readers get back exactly the text a caller set. The full-argument constructor
 * copies each argument into the field of the same name. The no-argument constructor leaves every
 * String null and every int 0. Every field is a String or an int, so the whole object can go
 * through standard Java serialization via Serializable.
 */
package com.garmevio.odmframework.domain;

import java.io.Serializable;

/**
 * 运动历史详情实体类，存放运动历史详情信息
 *
 */
public class SportHistoryDetailDomain implements Serializable {
    /**
     * Nothing here checks that userId, dataId or deviceId are non-null or non-empty, so a record
     * built by the no-argument constructor has all three null until they are set.
     */
    private String userId;                             //用户id
    private String dataId;                             //数据id
    /**
     * calendarType and isLocus are ints whose meaning is fixed by callers; an unset value reads as
     * 0, which cannot be told apart from an explicit 0.
     */
    private int calendarType;                          //日历类型
    private int isLocus;                               //是否为轨迹地图样式
    private String deviceId;                           //设备id
    /**
     * date and dayOfWeek are stored separately and nothing keeps them consistent; setting one does
     * not update the other.
     */
    private String date;                               //日期
    private String dayOfWeek;                          //星期
    /**
     * The summary figures from here on are text, so comparing two of them as Strings orders them
     * by characters, not by value: "9" sorts after "10". Parse them before any arithmetic, and
     * expect null when a value was never set.
     */
    private String distance;                           //距离
    private String runningPaceAvg;                     //平均配速
    private String speedAvg;                           //平均时速
    /**
     * totalSportTime and totalTime are independent fields, and no relation between them is
     * enforced.
     */
    private String totalSportTime;                     //用时
    private String heartRateAvg;                       //平均心率
    private String steps;                              //总步数
    private String stepRate;                           //步频
    private String stepRange;                          //步幅
    /**
     * startTime and endTime are separate strings; nothing checks that the end is not before the
     * start or that totalTime matches the gap between them.
     */
    private String startTime;                          //开始时间
    private String endTime;                            //结束时间
    private String totalTime;                          //持续时间
    private String met;                                //MET
    /**
     * maxHeartRate and minHeartRate are not checked against each other, so a minimum above the
     * maximum is stored as given.
     */
    private String maxHeartRate;                             //最大心率
    private String minHeartRate;                             //最小心率
    private String fastestRunPace;                     //最快配速
    private String slowlyRunPace;                      //最慢配速
    /**
     * heartFloat and runPaceFloat each hold a whole curve in one String; how the points are packed
     * is left to the code that writes and reads it.
     */
    private String heartFloat;                         //心率曲线
    private String runPaceFloat;                       //配速曲线
    private String heartExerTime;                      //心肺运动时间
    private String fatExerTime;                        //减脂运动时间
    private String limitExerTime;                      //极限负荷时间
    private String dateHeartRate;                      //每日最高心率
    private String dangerHeartRate;                    //最大危险心率
    private String calorie;                     // 消耗的能量
    /**
     * isOver and isUpload are plain ints with no set of allowed values defined here, so any int,
     * including a negative one, can be stored.
     */
    private int isOver;
    private int isUpload;
    /**
     * Unlike the String measurements above, altitude is an int, so it defaults to 0 rather than
     * null when never set and cannot hold a fractional value.
     */
    private int altitude;                    //海拔

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getDangerHeartRate() {
        return dangerHeartRate;
    }

    public void setDangerHeartRate(String dangerHeartRate) {
        this.dangerHeartRate = dangerHeartRate;
    }

    public String getDateHeartRate() {
        return dateHeartRate;
    }

    public void setDateHeartRate(String dateHeartRate) {
        this.dateHeartRate = dateHeartRate;
    }

    public String getLimitExerTime() {
        return limitExerTime;
    }

    public void setLimitExerTime(String limitExerTime) {
        this.limitExerTime = limitExerTime;
    }

    public String getFatExerTime() {
        return fatExerTime;
    }

    public void setFatExerTime(String fatExerTime) {
        this.fatExerTime = fatExerTime;
    }

    public String getHeartExerTime() {
        return heartExerTime;
    }

    public void setHeartExerTime(String heartExerTime) {
        this.heartExerTime = heartExerTime;
    }

    public String getRunPaceFloat() {
        return runPaceFloat;
    }

    public void setRunPaceFloat(String runPaceFloat) {
        this.runPaceFloat = runPaceFloat;
    }

    public String getHeartFloat() {
        return heartFloat;
    }

    public void setHeartFloat(String heartFloat) {
        this.heartFloat = heartFloat;
    }

    public String getSlowlyRunPace() {
        return slowlyRunPace;
    }

    public void setSlowlyRunPace(String slowlyRunPace) {
        this.slowlyRunPace = slowlyRunPace;
    }

    public String getFastestRunPace() {
        return fastestRunPace;
    }

    public void setFastestRunPace(String fastestRunPace) {
        this.fastestRunPace = fastestRunPace;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getMet() {
        return met;
    }

    public void setMet(String met) {
        this.met = met;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStepRange() {
        return stepRange;
    }

    public void setStepRange(String stepRange) {
        this.stepRange = stepRange;
    }

    public String getStepRate() {
        return stepRate;
    }

    public void setStepRate(String stepRate) {
        this.stepRate = stepRate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getHeartRateAvg() {
        return heartRateAvg;
    }

    public void setHeartRateAvg(String heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    public String getTotalSportTime() {
        return totalSportTime;
    }

    public void setTotalSportTime(String totalSportTime) {
        this.totalSportTime = totalSportTime;
    }

    public String getSpeedAvg() {
        return speedAvg;
    }

    public void setSpeedAvg(String speedAvg) {
        this.speedAvg = speedAvg;
    }

    public String getRunningPaceAvg() {
        return runningPaceAvg;
    }

    public void setRunningPaceAvg(String runningPaceAvg) {
        this.runningPaceAvg = runningPaceAvg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsLocus() {
        return isLocus;
    }

    public void setIsLocus(int isLocus) {
        this.isLocus = isLocus;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Arguments come in the same order as the field declarations, with the three trailing ints
     * last. Most are Strings, so swapping two neighbours such as distance and runningPaceAvg still
     * compiles, and callers must match positions by hand.
     */
    public SportHistoryDetailDomain(String userId, String dataId, int calendarType, int isLocus, String deviceId, String date, String dayOfWeek, String distance, String runningPaceAvg, String speedAvg, String totalSportTime, String heartRateAvg, String steps, String stepRate, String stepRange, String startTime, String endTime, String totalTime, String met, String maxHeartRate, String minHeartRate, String fastestRunPace, String slowlyRunPace, String heartFloat, String runPaceFloat, String heartExerTime, String fatExerTime, String limitExerTime, String dateHeartRate, String dangerHeartRate, String calorie, int isOver, int isUpload, int altitude) {
        this.userId = userId;
        this.dataId = dataId;
        this.calendarType = calendarType;
        this.isLocus = isLocus;
        this.deviceId = deviceId;
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.distance = distance;
        this.runningPaceAvg = runningPaceAvg;
        this.speedAvg = speedAvg;
        this.totalSportTime = totalSportTime;
        this.heartRateAvg = heartRateAvg;
        this.steps = steps;
        this.stepRate = stepRate;
        this.stepRange = stepRange;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.met = met;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.fastestRunPace = fastestRunPace;
        this.slowlyRunPace = slowlyRunPace;
        this.heartFloat = heartFloat;
        this.runPaceFloat = runPaceFloat;
        this.heartExerTime = heartExerTime;
        this.fatExerTime = fatExerTime;
        this.limitExerTime = limitExerTime;
        this.dateHeartRate = dateHeartRate;
        this.dangerHeartRate = dangerHeartRate;
        this.calorie = calorie;
        this.isOver = isOver;
        this.isUpload = isUpload;
        this.altitude = altitude;
    }

    /**
     * Used when fields are filled one by one through setters; until then every String is null and
     * every int is 0.
     */
    public SportHistoryDetailDomain() {
    }
}
