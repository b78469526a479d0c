/*
 * Values are fixed in the constructor and only read afterwards.
 */
package com.garmevio.odmframework.device.bean;

/**
 * One interval of a day's steps.
 */
public class StepItemBean {
    private int id;
    private int calories;
    private int steps;
    private int distances;

    /**
     * Arguments run id, calories, steps, distances. All are ints, so swapping calories and steps
     * still compiles.
     */
    public StepItemBean(int id, int calories, int steps, int distances) {
        this.id = id;
        this.calories = calories;
        this.steps = steps;
        this.distances = distances;
    }

    public int getId() {
        return id;
    }

    public int getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistances() {
        return distances;
    }
}
