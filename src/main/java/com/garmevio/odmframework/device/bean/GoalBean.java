/*
 * Public fields with accessors. userId and date have setters but no getters, while the three goals
 * have both.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A user's goals from a date ("yyyy-MM-dd") on: daily steps, sleep minutes and weight.
 */
public class GoalBean {
    public String userId;
    public String date;
    public int stepNumber;
    /**
     * In minutes, so 480 is an eight-hour sleep goal.
     */
    public int sleepTime;
    public float weight;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
