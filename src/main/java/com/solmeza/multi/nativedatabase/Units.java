package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "UNITS".
 */
public class Units {

    private long dId;

    public Units() {
    }

    public Units(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
