/*
 * Plain value holder for one HEART_RATE_INTERVAL row: the key dId, three threshold ints, maxValue
 * and userMaxHR. HeartRateIntervalDao fills it through the constructor or the setters, and copies
 * the insert's row id into dId.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "HEART_RATE_INTERVAL".
 */
public class HeartRateInterval {

    /**
     * Primary key; HeartRateIntervalDao overwrites it with the SQLite row id after an insert.
     */
    private long dId;
    /**
     * No ordering between the thresholds, maxValue and userMaxHR is checked here; any int is
     * accepted.
     */
    private int aerobicThreshold;
    private int burnFatThreshold;
    private int limintThreshold;
    private int maxValue;
    /**
     * Public, unlike the other fields, so code can change it directly or through setUserMaxHR;
     * both routes write the same value that bindValues stores in slot 6.
     */
    public int userMaxHR;

    public HeartRateInterval() {
    }

    public HeartRateInterval(long dId, int aerobicThreshold, int burnFatThreshold, int limintThreshold, int maxValue, int userMaxHR) {
        this.dId = dId;
        this.aerobicThreshold = aerobicThreshold;
        this.burnFatThreshold = burnFatThreshold;
        this.limintThreshold = limintThreshold;
        this.maxValue = maxValue;
        this.userMaxHR = userMaxHR;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getLimintThreshold() {
        return limintThreshold;
    }

    public void setLimintThreshold(int limintThreshold) {
        this.limintThreshold = limintThreshold;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getUserMaxHR() {
        return userMaxHR;
    }

    public void setUserMaxHR(int userMaxHR) {
        this.userMaxHR = userMaxHR;
    }

}
