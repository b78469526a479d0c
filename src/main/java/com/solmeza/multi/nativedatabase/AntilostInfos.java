/*
 * Row object for the ANTILOST_INFOS table. It holds only its primary key dId, which
 * AntilostInfosDao reads and writes.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "ANTILOST_INFOS".
 */
public class AntilostInfos {

    private long dId;

    public AntilostInfos() {
    }

    public AntilostInfos(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
