/*
 * Mutable holder of a user id and two ints, a sport type and a count, set by constructor or
 * setters without checks. Both ints are 0 after the no-argument constructor.
 */
package com.garmevio.odmframework.domain;

/**
 * Number of workouts of one sport type.
 */
public class SportCountDomain {
    private String userId;
    private int sportType;
    private int count;

    public SportCountDomain() {
    }

    /**
     * sportType and count are both ints, so swapping them in a call still compiles.
     */
    public SportCountDomain(String userId, int sportType, int count) {
        this.userId = userId;
        this.sportType = sportType;
        this.count = count;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
