/*
 * Holds one HAND_PARAM row, whose only value is the long key dId that HandParamDao binds, reads
 * and sets after insert.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "HAND_PARAM".
 */
public class HandParam {

    private long dId;

    public HandParam() {
    }

    public HandParam(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
