/*
 * Row object for the BASIC_INFOS table. It carries just the primary key dId that BasicInfosDao
 * maps.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "BASIC_INFOS".
 */
public class BasicInfos {

    private long dId;

    public BasicInfos() {
    }

    public BasicInfos(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
