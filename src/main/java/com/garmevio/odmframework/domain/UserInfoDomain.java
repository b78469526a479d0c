/*
 * Profile record of the logged-in user, read and written field by field through getters and
 * setters. UserInfoDomainDao maps it to the t_user_info table and rebuilds it through the
 * thirteen-argument constructor, and clone gives a field-by-field copy.
 */
package com.garmevio.odmframework.domain;

/**
 * The logged-in user's profile. gender: 0 male, 1 female; birthday as year, month, day.
 */
public class UserInfoDomain implements Cloneable {
    private String userId;
    /**
     * Primitives default to 0 and the DAO always binds them into NOT NULL columns, so a profile
     * without a birthday is stored as year, month and day 0.
     */
    private int year;
    private int month;
    private int day;
    private int gender;
    private float height;
    private float weight;
    private String image;
    private String mobile;
    private String email;
    private String showName;
    private String weixin;
    /**
     * The DAO's property and column names follow this spelling, so a rename has to change both.
     */
    private String createdDateime;

    public UserInfoDomain() {
    }

    /**
     * UserInfoDomainDao.readEntity passes cursor columns 0 to 12 positionally in this order;
     * swapping two int or two String parameters would compile and silently swap values.
     */
    public UserInfoDomain(String userId, int year, int month, int day, int gender, float height, float weight, String image, String mobile, String email, String showName, String weixin, String createdDateime) {
        this.userId = userId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.image = image;
        this.mobile = mobile;
        this.email = email;
        this.showName = showName;
        this.weixin = weixin;
        this.createdDateime = createdDateime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getCreatedDateime() {
        return createdDateime;
    }

    public void setCreatedDateime(String createdDateime) {
        this.createdDateime = createdDateime;
    }

    @Override
    public UserInfoDomain clone() {
        // Object.clone copies each field; the String fields are immutable, so the copy and the
        // original share them without either being able to change the other's text.
        UserInfoDomain o = null;
        // The class implements Cloneable, so super.clone succeeds; should anything throw, the
        // trace is printed and null is returned.
        try {
            o = (UserInfoDomain) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
