/*
 * Data holder for one weight record: the user, the weight, a long date, the body age, several body
 * measures kept as Strings, and the int flags upload and source. It has no logic; values pass only
 * through the twelve-argument constructor or the setters.
 */
package com.garmevio.odmframework.domain;

/**
 * A weight record.
 */
public class WeightDoHangDomain {
    private String userId;
    private float weight;
    private long date;
    private int bodyAge;
    /**
     * These six measures are Strings, not numbers, so any arithmetic needs the caller to parse
     * them and to handle null, which is their default.
     */
    private String bmr;
    private String bmi;
    private String skinFatRatio;
    private String skeletonMass;
    private String waterContent;
    private String RP;
    /**
     * Plain ints, 0 unless set through the constructor or setter.
     */
    private int upload;
    private int source;

    /**
     * Leaves every String null and every number 0 until set.
     */
    public WeightDoHangDomain() {
    }

    /**
     * Six String parameters sit side by side, from bmr to RP; the compiler cannot catch two of
     * them passed in the wrong order, so a caller must follow this exact sequence.
     */
    public WeightDoHangDomain(String userId, float weight, long date, int bodyAge, String bmr, String bmi, String skinFatRatio, String skeletonMass, String waterContent, String RP, int upload, int source) {
        this.userId = userId;
        this.weight = weight;
        this.date = date;
        this.bodyAge = bodyAge;
        this.bmr = bmr;
        this.bmi = bmi;
        this.skinFatRatio = skinFatRatio;
        this.skeletonMass = skeletonMass;
        this.waterContent = waterContent;
        this.RP = RP;
        this.upload = upload;
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getSkinFatRatio() {
        return skinFatRatio;
    }

    public void setSkinFatRatio(String skinFatRatio) {
        this.skinFatRatio = skinFatRatio;
    }

    public String getSkeletonMass() {
        return skeletonMass;
    }

    public void setSkeletonMass(String skeletonMass) {
        this.skeletonMass = skeletonMass;
    }

    public String getWaterContent() {
        return waterContent;
    }

    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent;
    }

    public String getRP() {
        return RP;
    }

    public void setRP(String RP) {
        this.RP = RP;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
