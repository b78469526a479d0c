/*
 * Holds one USER_DEIVCE row: a nullable Long id that is the row key, a nullable macAddress string,
 * and a primitive int userId. Leaving id null before insert lets the database choose the key,
 * which the DAO then writes back through setId.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "USER_DEIVCE".
 */
public class UserDeivce {

    private Long id;
    private String macAddress;
    private int userId;

    public UserDeivce() {
    }

    public UserDeivce(Long id, String macAddress, int userId) {
        this.id = id;
        this.macAddress = macAddress;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
