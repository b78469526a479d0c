/*
 * Holds one USERINFOS row; its single int userId is not a table key.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "USERINFOS".
 */
public class Userinfos {

    private int userId;

    public Userinfos() {
    }

    public Userinfos(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
