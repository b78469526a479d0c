/*
 * Row object for the FIND_PHONE_ON_OFF table. It holds only the primary key dId that
 * FindPhoneOnOffDao maps.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "FIND_PHONE_ON_OFF".
 */
public class FindPhoneOnOff {

    private long dId;

    public FindPhoneOnOff() {
    }

    public FindPhoneOnOff(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
