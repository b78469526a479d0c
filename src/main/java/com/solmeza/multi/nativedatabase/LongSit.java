/*
 * Holds only a long dId, the LONG_SIT primary key, which LongSitDao binds, reads and refreshes
 * after an insert.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "LONG_SIT".
 */
public class LongSit {

    private long dId;

    public LongSit() {
    }

    public LongSit(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
