/*
 * Holds the data for one main summary view: the sport and sleep domains, the per-item lists from
 * the ble data.manage.database package, three percentage values, step counts and goals, sleep time
 * and heart rate. Most fields are public and also have getters and setters, so callers may write
 * either way. sleepTime, heartRate and healthHeartRateDomain are private and reachable only
 * through their accessors.
 */
package com.garmevio.veryfitplus.vo;

import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.ArrayList;
import java.util.List;

public class MainDataVO {
    /**
     * The two domains and three lists start as new empty objects, so reading them never gives null
     * unless a setter or a direct assignment puts null there.
     */
    public HealthSportDomain sportDomain=new HealthSportDomain();
    public List<HealthSportItem> sportItemList=new ArrayList<>();
    public List<HealthSleepItem> sleepItemList=new ArrayList<>();
    /**
     * This HealthHeartRateItem is the ble data.manage.database type, not the one listed in
     * HeartDeatilVo.
     */
    public List<HealthHeartRateItem> heartRateItems=new ArrayList<>();

    /**
     * The percent values are plain ints with no range check here, and each starts at 0.
     */
    public int stepPrecent;
    public int sleepPrecent;
    public int heartRatePrecent;
    public int currentStep;
    public int goalStep;
    private int sleepTime;
    private int heartRate;
    public int goalSleep;
    public HealthSleepDomain sleepDomain=new HealthSleepDomain();

    /**
     * Unlike the other two domains this one starts null, so callers must check it before use.
     */
    private HealthHeartRateDomain healthHeartRateDomain;

    public HealthSportDomain getSportDomain() {
        return sportDomain;
    }

    public void setSportDomain(HealthSportDomain sportDomain) {
        this.sportDomain = sportDomain;
    }

    public List<HealthSportItem> getSportItemList() {
        return sportItemList;
    }

    /**
     * The setters keep the caller's list itself, so later changes to that list show through here.
     */
    public void setSportItemList(List<HealthSportItem> sportItemList) {
        this.sportItemList = sportItemList;
    }

    public List<HealthSleepItem> getSleepItemList() {
        return sleepItemList;
    }

    public void setSleepItemList(List<HealthSleepItem> sleepItemList) {
        this.sleepItemList = sleepItemList;
    }

    public List<HealthHeartRateItem> getHeartRateItems() {
        return heartRateItems;
    }

    public void setHeartRateItems(List<HealthHeartRateItem> heartRateItems) {
        this.heartRateItems = heartRateItems;
    }

    public int getStepPrecent() {
        return stepPrecent;
    }

    public void setStepPrecent(int stepPrecent) {
        this.stepPrecent = stepPrecent;
    }

    public int getSleepPrecent() {
        return sleepPrecent;
    }

    public void setSleepPrecent(int sleepPrecent) {
        this.sleepPrecent = sleepPrecent;
    }

    public int getHeartRatePrecent() {
        return heartRatePrecent;
    }

    public void setHeartRatePrecent(int heartRatePrecent) {
        this.heartRatePrecent = heartRatePrecent;
    }

    public HealthSleepDomain getSleepDomain() {
        return sleepDomain;
    }

    public void setSleepDomain(HealthSleepDomain sleepDomain) {
        this.sleepDomain = sleepDomain;
    }

    /**
     * Prints sportDomain, the three lists and the three percentages; currentStep, goalStep,
     * goalSleep, sleepTime, heartRate, sleepDomain and healthHeartRateDomain are left out.
     */
    @Override
    public String toString() {
        return "MainDataVO{" +
                "sportDomain=" + sportDomain +
                ", sportItemList=" + sportItemList +
                ", sleepItemList=" + sleepItemList +
                ", heartRateItems=" + heartRateItems +
                ", stepPrecent=" + stepPrecent +
                ", sleepPrecent=" + sleepPrecent +
                ", heartRatePrecent=" + heartRatePrecent +
                '}';
    }

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public HealthHeartRateDomain getHealthHeartRateDomain() {
        return healthHeartRateDomain;
    }

    public void setHealthHeartRateDomain(HealthHeartRateDomain healthHeartRateDomain) {
        this.healthHeartRateDomain = healthHeartRateDomain;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getGoalSleep() {
        return goalSleep;
    }

    /**
     * The argument is stored as goalSleep despite its name, totalSleepTime.
     */
    public void setGoalSleep(int totalSleepTime) {
        this.goalSleep=totalSleepTime;
    }
}
