/*
 * Holds one UP_HAND_GESTRUE row; its only field, the long key dId, is 0 by default.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "UP_HAND_GESTRUE".
 */
public class UpHandGestrue {

    private long dId;

    public UpHandGestrue() {
    }

    public UpHandGestrue(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
