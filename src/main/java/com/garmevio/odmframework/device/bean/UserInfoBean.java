/*
 * Holds the user's account and profile as public fields with read-only getters. The no-argument
 * constructor leaves every field at its default, while the two-argument one fills only the login
 * credentials.
 */
package com.garmevio.odmframework.device.bean;

/**
 * The user as the server sends it after login or registration. gender is 'M' or 'F' ('1' also
 * means female); birthday is "yyyy-MM-dd" or epoch milliseconds.
 */
public class UserInfoBean {
    public String id;
    public String userId;
    public String password;
    public String email;
    public String mobile;
    public String weixin;
    public String showName;
    public String image;
    /**
     * As a primitive char it cannot be null. An absent value reads as the zero character, which
     * matches none of the letters the class comment lists.
     */
    public char gender;
    public float height;
    public float weight;
    public String birthday;
    public String createdDatetime;

    public UserInfoBean() {
    }

    /**
     * Sets only userId and password; every other field stays null or zero, so an object built this
     * way carries only the credentials.
     */
    public UserInfoBean(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getShowName() {
        return showName;
    }

    public String getImage() {
        return image;
    }

    public char getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }
}
