/*
 * Holds three int values for steps, sleep and heart rate with plain accessors; all of them start
 * at 0.
 */
package com.garmevio.veryfitplus.vo;

public class MonthDataVO {
    /**
     * The fields are package-private, so other classes in the vo package can read them without the
     * getters.
     */
    int stepPresent;
    int sleepPresent;
    int heartRatePresent;

    public int getStepPresent() {
        return stepPresent;
    }

    public void setStepPresent(int stepPresent) {
        this.stepPresent = stepPresent;
    }

    public int getSleepPresent() {
        return sleepPresent;
    }

    public void setSleepPresent(int sleepPresent) {
        this.sleepPresent = sleepPresent;
    }

    public int getHeartRatePresent() {
        return heartRatePresent;
    }

    public void setHeartRatePresent(int heartRatePresent) {
        this.heartRatePresent = heartRatePresent;
    }

    @Override
    public String toString() {
        return "MonthDataVO{" +
                "stepPresent=" + stepPresent +
                ", sleepPresent=" + sleepPresent +
                ", heartRatePresent=" + heartRatePresent +
                '}';
    }
}
