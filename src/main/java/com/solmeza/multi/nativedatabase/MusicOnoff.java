/*
 * Holds only a long dId, the MUSIC_ONOFF primary key, which MusicOnoffDao binds, reads and updates
 * after an insert.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "MUSIC_ONOFF".
 */
public class MusicOnoff {

    private long dId;

    public MusicOnoff() {
    }

    public MusicOnoff(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
