// Stand-in for a Play services Fitness delete request: the types and time range to delete.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {
    public final List<DataType> types;
    public final long startMs, endMs;

    private DataDeleteRequest(Builder b) {
        types = b.types;
        startMs = b.start;
        endMs = b.end;
    }

    public static final class Builder {
        private final List<DataType> types = new ArrayList<>();
        private long start, end;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        public Builder addDataType(DataType t) {
            types.add(t);
            return this;
        }

        /**
         * Accepts any builder; Play services rejects one with no time interval or nothing marked
         * for deletion.
         */
        public DataDeleteRequest build() {
            return new DataDeleteRequest(this);
        }
    }
}
