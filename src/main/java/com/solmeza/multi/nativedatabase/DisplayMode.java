/*
 * Row object for the DISPLAY_MODE table. Its only state is the primary key dId, which
 * DisplayModeDao maps.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "DISPLAY_MODE".
 */
public class DisplayMode {

    private long dId;

    public DisplayMode() {
    }

    public DisplayMode(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
