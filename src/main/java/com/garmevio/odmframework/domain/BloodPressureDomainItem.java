/*
 * Plain value object for one blood-pressure reading, with public fields and an ordering by date;
 * nothing in these files reads or writes it.
 */
package com.garmevio.odmframework.domain;

import android.support.annotation.NonNull;

public class BloodPressureDomainItem implements Comparable<BloodPressureDomainItem> {
    /**
     * A long timestamp in whatever unit the caller uses; it is the only field compareTo looks at.
     */
    public long date;
    public int offset;
    public int systolic_pressure;//收缩压
    public int diastolic_pressure;//舒张压
    @Override
    public int compareTo(@NonNull BloodPressureDomainItem o) {
        // Sorts newest date first. Equal dates return 0.
        return Long.compare(o.date, date);
    }

    @Override
    public String toString() {
        return "BloodPressureDomainItem{" +
                "date=" + date +
                ", offset=" + offset +
                ", systolic_pressure=" + systolic_pressure +
                ", diastolic_pressure=" + diastolic_pressure +
                '}';
    }
}
