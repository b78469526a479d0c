package com.solmeza.multi.entity;

/**
 * A watch face choice; dial_id is what goes to the watch.
 */
public class WatchDial {
    public int dial_id;

    @Override
    public String toString() {
        return "WatchDial [dial_id=" + dial_id + "]";
    }
}
