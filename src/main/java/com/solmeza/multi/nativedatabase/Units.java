/*
 * Holds one UNITS row: a long key dId and eight int settings. Every field is a primitive, so none
 * can be null and each starts at 0. The DAO's readEntity depends on the nine-argument constructor
 * taking values in the same order as the table's columns.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "UNITS".
 */
public class Units {

    private long dId;
    private int language;
    private int timeMode;
    private int dist;
    private int stride;
    private int strideRun;
    private int strideGPSCal;
    private int temp;
    private int weight;

    /**
     * Leaves all nine fields at 0, including the key dId.
     */
    public Units() {
    }

    /**
     * Parameters follow the column order D_ID, LANGUAGE, TIME_MODE, DIST, STRIDE, STRIDE_RUN,
     * STRIDE_GPSCAL, TEMP, WEIGHT. Swapping two int arguments still compiles but puts values in
     * the wrong columns.
     */
    public Units(long dId, int language, int timeMode, int dist, int stride, int strideRun, int strideGPSCal, int temp, int weight) {
        this.dId = dId;
        this.language = language;
        this.timeMode = timeMode;
        this.dist = dist;
        this.stride = stride;
        this.strideRun = strideRun;
        this.strideGPSCal = strideGPSCal;
        this.temp = temp;
        this.weight = weight;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getStrideRun() {
        return strideRun;
    }

    public void setStrideRun(int strideRun) {
        this.strideRun = strideRun;
    }

    public int getStrideGPSCal() {
        return strideGPSCal;
    }

    public void setStrideGPSCal(int strideGPSCal) {
        this.strideGPSCal = strideGPSCal;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
