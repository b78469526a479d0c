// Stand-in for a Play services Fitness data point: a time interval and a value per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType type;
    private final Map<Field, Value> values = new HashMap<>();
    private long startNs, endNs;

    DataPoint(DataType type) {
        this.type = type;
    }

    public DataType getDataType() {
        return type;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startNs = unit.toNanos(start);
        endNs = unit.toNanos(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNs, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNs, TimeUnit.NANOSECONDS);
    }

    public synchronized Value getValue(Field field) {
        Value v = values.get(field);
        if (v == null) values.put(field, v = new Value());
        return v;
    }

    /** Values in the order of the type's fields. */
    public DataPoint setIntValues(int... v) {
        // Play services throws unless there is one value per field; this stub just sets the first
        // fields given.
        for (int i = 0; i < v.length; i++) getValue(type.getFields().get(i)).setInt(v[i]);
        return this;
    }

    public DataPoint setFloatValues(float... v) {
        for (int i = 0; i < v.length; i++) getValue(type.getFields().get(i)).setFloat(v[i]);
        return this;
    }
}
