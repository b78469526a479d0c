// Stand-in for a Play services Fitness data set: the points of one data type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataType type;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataType type) {
        this.type = type;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source.dataType);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(type);
    }

    public void add(DataPoint p) {
        points.add(p);
    }

    public DataType getDataType() {
        return type;
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }
}
