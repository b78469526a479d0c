// Stand-in for Play services' Fitness history API: keeps the data points inserted and answers
// reads and deletes from them.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryApi {
    private final List<DataPoint> points = new ArrayList<>();

    HistoryApi() {
    }

    public synchronized PendingResult<Status> insertData(GoogleApiClient client, DataSet set) {
        if (!client.isConnected()) return new PendingResult<>(new Status(Fitness.API_NOT_CONNECTED));
        points.addAll(set.getDataPoints());
        return new PendingResult<>(new Status(0));
    }

    public synchronized PendingResult<Status> deleteData(GoogleApiClient client, DataDeleteRequest r) {
        if (!client.isConnected()) return new PendingResult<>(new Status(Fitness.API_NOT_CONNECTED));
        for (Iterator<DataPoint> it = points.iterator(); it.hasNext(); ) {
            DataPoint p = it.next();
            long start = p.getStartTime(TimeUnit.MILLISECONDS);
            if (r.types.contains(p.getDataType()) && start >= r.startMs && start < r.endMs) it.remove();
        }
        return new PendingResult<>(new Status(0));
    }

    /** Points of the request's type that start inside the range, grouped by time bucket when asked. */
    public synchronized PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest r) {
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> sets = new ArrayList<>();
        if (client.isConnected()) {
            if (r.bucketMs > 0) {
                for (long t = r.startMs; t < r.endMs; t += r.bucketMs) {
                    List<DataSet> in = new ArrayList<>();
                    in.add(select(r, t, Math.min(t + r.bucketMs, r.endMs)));
                    buckets.add(new Bucket(in));
                }
            } else {
                sets.add(select(r, r.startMs, r.endMs));
            }
        }
        return new PendingResult<>(new DataReadResult(buckets, sets));
    }

    private DataSet select(DataReadRequest r, long from, long to) {
        // Points are copied as they are, not aggregated: the set only carries the output type's
        // label, whereas Play services would merge bucketed points into values of the output type.
        DataSet set = DataSet.create(new DataSource.Builder().setDataType(r.outputType).build());
        for (DataPoint p : points) {
            long start = p.getStartTime(TimeUnit.MILLISECONDS);
            if (p.getDataType() == r.inputType && start >= from && start < to) set.add(p);
        }
        return set;
    }
}
