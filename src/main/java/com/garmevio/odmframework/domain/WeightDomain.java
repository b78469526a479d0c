/*
 * Holds one weight record with a getter and setter for each of its twelve fields: a String userId,
 * a float weight, a long date, an int bodyAge, six nullable Strings and two ints, upload and
 * source. WeightDomainDao builds instances through the twelve-argument constructor when reading
 * rows of t_weight and reads the getters when binding writes.
 */
package com.garmevio.odmframework.domain;

public class WeightDomain {
    private String userId;
    /**
     * The fields from weight through RP are package-private, so classes in this package can read
     * or write them without the accessors. userId, upload and source are private.
     */
    float weight;
    long date;
    int bodyAge;
    String bmr;
    String bmi;
    String skinFatRatio;
    String skeletonMass;
    String waterContent;
    String RP;
    private int upload;
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRP() {
        return RP;
    }

    public void setRP(String RP) {
        this.RP = RP;
    }

    public String getWaterContent() {
        return waterContent;
    }

    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent;
    }

    public String getSkeletonMass() {
        return skeletonMass;
    }

    public void setSkeletonMass(String skeletonMass) {
        this.skeletonMass = skeletonMass;
    }

    public String getSkinFatRatio() {
        return skinFatRatio;
    }

    public void setSkinFatRatio(String skinFatRatio) {
        this.skinFatRatio = skinFatRatio;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Parameter order matches the DAO's column ordinals 0 to 11, and readEntity passes cursor
     * values in exactly this order. Swapping two parameters of the same type, such as bmr and bmi,
     * would still compile but would store values in the wrong fields.
     */
    public WeightDomain(String userId, float weight, long date, int bodyAge,
            String bmr, String bmi, String skinFatRatio, String skeletonMass,
            String waterContent, String RP, int upload, int source) {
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

    /**
     * Leaves numbers at 0 and strings at null, so the DAO's in-place readEntity can fill the
     * object through its setters.
     */
    public WeightDomain() {
    }

    @Override
    public String toString() {
        // Prints userId through RP only; upload and source are not included.
        return "WeightDomain{" +
                "userId='" + userId + '\'' +
                ", weight=" + weight +
                ", date=" + date +
                ", bodyAge=" + bodyAge +
                ", bmr='" + bmr + '\'' +
                ", bmi='" + bmi + '\'' +
                ", skinFatRatio='" + skinFatRatio + '\'' +
                ", skeletonMass='" + skeletonMass + '\'' +
                ", waterContent='" + waterContent + '\'' +
                ", RP='" + RP + '\'' +
                '}';
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

}
