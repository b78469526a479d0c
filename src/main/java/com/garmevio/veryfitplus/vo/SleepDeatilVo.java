/*
 * Holds one sleep detail result: the time in each sleep stage, each stage's share, the start and
 * end times, a wake count, a yesterday flag, and the item and domain lists. Fields are public,
 * with getters and setters for the stage values, the shares, setpList, wakeCount and the yesterday
 * flag. sleepStartTime, sleepEndTime, healthSleepList and the Increase fields are reachable only
 * directly.
 */
package com.garmevio.veryfitplus.vo;

import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.ArrayList;
import java.util.List;

/**
 * setpList holds the solmeza healthSleepItem type, and both lists start empty. toString leaves out
 * sleepEndTime and the three Increase fields.
 */
public class SleepDeatilVo {
    public ArrayList<healthSleepItem> setpList = new ArrayList<healthSleepItem>();
    public int deepSleep;//深睡时间
    public int lightSleep;//浅睡时间
    public int awakeSleep;//清醒时间
    public int eye;//动眼时间
    /**
     * sleepTime is stored on its own and is not derived from the stage fields anywhere in this
     * class.
     */
    public int sleepTime;//总睡眠时间
    public int deepPro;//深睡比例
    public int lightPro;//浅睡比例
    public int awakePro;//清醒比例
    public int eyepPro;//动眼时间比例
    public int sleepStartTime;//入睡时间
    public int sleepEndTime;//醒来时间
    /**
     * Typed as a List of domains, while setpList is typed as an ArrayList of items.
     */
    public List<HealthSleepDomain> healthSleepList = new ArrayList<HealthSleepDomain>();

    /**
     * There is no eyepPro counterpart, and nothing in this class sets these fields, so they stay 0
     * until a caller assigns them.
     */
    public int deepProIncrease;
    public int lightProIncrease;
    public int awakeProIncrease;


    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    /**
     * Package-private, so outside the vo package it is reached only through getWakeCount and
     * setWakeCount.
     */
    int wakeCount;


    /**
     * A bean-style is/set pair for the public boolean field below; both paths touch the same
     * field.
     */
    public boolean isYestoday() {
        return isYestoday;
    }

    public void setYestoday(boolean yestoday) {
        isYestoday = yestoday;
    }

    public boolean isYestoday;

    @Override
    public String toString() {
        return "SleepDeatilVo{" +
                "setpList=" + setpList +
                ", deepSleep=" + deepSleep +
                ", lightSleep=" + lightSleep +
                ", awakeSleep=" + awakeSleep +
                ", eye=" + eye +
                ", sleepTime=" + sleepTime +
                ", deepPro=" + deepPro +
                ", lightPro=" + lightPro +
                ", awakePro=" + awakePro +
                ", eyepPro=" + eyepPro +
                ", sleepStartTime=" + sleepStartTime +
                ", healthSleepList=" + healthSleepList +
                ", wakeCount=" + wakeCount +
                ", isYestoday=" + isYestoday +
                '}';
    }

    public ArrayList<healthSleepItem> getSetpList() {
        return setpList;
    }

    /**
     * Takes an ArrayList rather than a List and keeps the given reference, so null replaces the
     * empty default.
     */
    public void setSetpList(ArrayList<healthSleepItem> setpList) {
        this.setpList = setpList;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwakeSleep() {
        return awakeSleep;
    }

    public void setAwakeSleep(int awakeSleep) {
        this.awakeSleep = awakeSleep;
    }

    public int getEye() {
        return eye;
    }

    public void setEye(int eye) {
        this.eye = eye;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDeepPro() {
        return deepPro;
    }

    public void setDeepPro(int deepPro) {
        this.deepPro = deepPro;
    }

    public int getLightPro() {
        return lightPro;
    }

    public void setLightPro(int lightPro) {
        this.lightPro = lightPro;
    }

    public int getAwakePro() {
        return awakePro;
    }

    public void setAwakePro(int awakePro) {
        this.awakePro = awakePro;
    }

    public int getEyepPro() {
        return eyepPro;
    }

    public void setEyepPro(int eyepPro) {
        this.eyepPro = eyepPro;
    }
}
