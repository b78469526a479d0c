// Stand-in for a Play services Fitness bucket: the data sets of one time slot of a read.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {
    private final List<DataSet> sets;

    public Bucket(List<DataSet> sets) {
        this.sets = sets;
    }

    public List<DataSet> getDataSets() {
        return sets;
    }
}
