/*
 * Plain entity holding one device's configuration settings for a user, registered in DaoSession
 * with DeviceConfigDomainDao. Its fields mix int settings, most of them with initializer defaults,
 * and String settings that start as null. The no-argument constructor keeps those defaults, the
 * full constructor overwrites all 24 fields, and clone() yields a field-by-field copy.
 */
package com.garmevio.odmframework.domain;

public class DeviceConfigDomain implements Cloneable{

    /**
     * Object.clone copies each field. Every field is an int or a String, and Strings are
     * immutable, so changing the copy through its setters never alters the original. Because the
     * class implements Cloneable, super.clone succeeds here. If any exception were raised, its
     * stack trace would be printed and null returned instead of a copy.
     */
    @Override
    public DeviceConfigDomain clone() {
        DeviceConfigDomain o = null;
        try {
            o = (DeviceConfigDomain) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Leaves the initializer values in place: firstDayOfWeek 2, upload 1, displayMode 2,
     * findPhoneOnOff 0, musicOnoff 0, weatherOnOff 1, watchDial 3 and language 0. Every String
     * field stays null.
     */
    public DeviceConfigDomain() {
    }


    /**
     * Field initializers run before this body, so every argument replaces its default; for
     * example, passing 0 for watchDial stores 0, not 3. Many neighbouring parameters are Strings,
     * so swapping two of them still compiles but stores values in the wrong fields. Keep each call
     * site in this exact order.
     */
    public DeviceConfigDomain(String userId, String deviceId, String alarm, int firstDayOfWeek, String heartRateInterval, int upload, String antilostInfo, int displayMode, String doNotDisturb, int findPhoneOnOff, String goal, String longSit, int musicOnoff, String noticeOnOff, String units, String upHandGestrue, String sleepPeriod, String heartRateMode, int weatherOnOff, int watchDial, String sportModeSelectBool, int language, String sportTypeSort, String sportSetting) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.alarm = alarm;
        this.firstDayOfWeek = firstDayOfWeek;
        this.heartRateInterval = heartRateInterval;
        this.upload = upload;
        this.antilostInfo = antilostInfo;
        this.displayMode = displayMode;
        this.doNotDisturb = doNotDisturb;
        this.findPhoneOnOff = findPhoneOnOff;
        this.goal = goal;
        this.longSit = longSit;
        this.musicOnoff = musicOnoff;
        this.noticeOnOff = noticeOnOff;
        this.units = units;
        this.upHandGestrue = upHandGestrue;
        this.sleepPeriod = sleepPeriod;
        this.heartRateMode = heartRateMode;
        this.weatherOnOff = weatherOnOff;
        this.watchDial = watchDial;
        this.sportModeSelectBool = sportModeSelectBool;
        this.language = language;
        this.sportTypeSort = sportTypeSort;
        this.sportSetting = sportSetting;
    }

    /**
     * The accessors below store and return values unchanged, with no range, format or null checks.
     * Any int, including a negative one, is kept as given.
     */
    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getSportModeSelectBool() {
        return this.sportModeSelectBool;
    }

    public void setSportModeSelectBool(String sportModeSelectBool) {
        this.sportModeSelectBool = sportModeSelectBool;
    }

    public int getWatchDial() {
        return this.watchDial;
    }

    public void setWatchDial(int watchDial) {
        this.watchDial = watchDial;
    }

    public int getWeatherOnOff() {
        return this.weatherOnOff;
    }

    public void setWeatherOnOff(int weatherOnOff) {
        this.weatherOnOff = weatherOnOff;
    }

    public String getHeartRateMode() {
        return this.heartRateMode;
    }

    public void setHeartRateMode(String heartRateMode) {
        this.heartRateMode = heartRateMode;
    }

    public String getSleepPeriod() {
        return this.sleepPeriod;
    }

    public void setSleepPeriod(String sleepPeriod) {
        this.sleepPeriod = sleepPeriod;
    }

    public String getUpHandGestrue() {
        return this.upHandGestrue;
    }

    public void setUpHandGestrue(String upHandGestrue) {
        this.upHandGestrue = upHandGestrue;
    }

    public String getUnits() {
        return this.units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getNoticeOnOff() {
        return this.noticeOnOff;
    }

    public void setNoticeOnOff(String noticeOnOff) {
        this.noticeOnOff = noticeOnOff;
    }

    public int getMusicOnoff() {
        return this.musicOnoff;
    }

    public void setMusicOnoff(int musicOnoff) {
        this.musicOnoff = musicOnoff;
    }

    public String getLongSit() {
        return this.longSit;
    }

    public void setLongSit(String longSit) {
        this.longSit = longSit;
    }

    public String getGoal() {
        return this.goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public int getFindPhoneOnOff() {
        return this.findPhoneOnOff;
    }

    public void setFindPhoneOnOff(int findPhoneOnOff) {
        this.findPhoneOnOff = findPhoneOnOff;
    }

    public String getDoNotDisturb() {
        return this.doNotDisturb;
    }

    public void setDoNotDisturb(String doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getAntilostInfo() {
        return this.antilostInfo;
    }

    public void setAntilostInfo(String antilostInfo) {
        this.antilostInfo = antilostInfo;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getAlarm() {
        return this.alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * userId and deviceId are never set by the no-argument constructor, so on such an object they
     * stay null until their setters are called.
     */
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeartRateInterval() {
        return this.heartRateInterval;
    }

    public void setHeartRateInterval(String heartRateInterval) {
        this.heartRateInterval = heartRateInterval;
    }

    public String getSportTypeSort() {
        return this.sportTypeSort;
    }

    public void setSportTypeSort(String sportTypeSort) {
        this.sportTypeSort = sportTypeSort;
    }

    public String getSportSetting() {
        return this.sportSetting;
    }

    public void setSportSetting(String sportSetting) {
        this.sportSetting = sportSetting;
    }

    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }


    /**
     * Fields are declared after the accessors, but position does not matter: all field
     * initializers run before any constructor body.
     */
    private String userId;

    private String deviceId;
    private String alarm;

    private int firstDayOfWeek=2;
    private String heartRateInterval;
    private int upload=1;
    private String antilostInfo;
    private int displayMode=2;
    private String doNotDisturb;
    private int findPhoneOnOff=0;
    private String goal;
    private String longSit;
    private int musicOnoff=0;
    private String noticeOnOff;
    private String units;
    private String upHandGestrue;
    private String sleepPeriod;
    private String heartRateMode;
    private int weatherOnOff=1;

    private int watchDial=3;
    private String sportModeSelectBool;
    /**
     * language is the only int field with no initializer, so it starts at 0 by Java's default for
     * int fields rather than at an explicit value.
     */
    private int language;
    private String sportTypeSort;
    private String sportSetting;
}
