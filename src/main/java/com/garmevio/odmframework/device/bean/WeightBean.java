/*
 * Holds one weight record built through its setters, which are its only methods. Readers take the
 * public fields directly, since no getters exist.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A weight record as uploaded to the server.
 */
public class WeightBean {
    public String userId;
    public String createTime;
    public float weight;
    public int source;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
