// Stand-in for a Play services Fitness read result: buckets for a bucketed read, else data sets.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public final class DataReadResult {
    private final List<Bucket> buckets;
    private final List<DataSet> sets;

    public DataReadResult(List<Bucket> buckets, List<DataSet> sets) {
        this.buckets = buckets;
        this.sets = sets;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public List<DataSet> getDataSets() {
        return sets;
    }
}
