// Stand-in for a Play services Fitness read request: an input type read into an output type over
// a time range, optionally in time buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    public final DataType inputType, outputType;
    public final long startMs, endMs, bucketMs;

    private DataReadRequest(Builder b) {
        inputType = b.input;
        outputType = b.output;
        startMs = b.start;
        endMs = b.end;
        bucketMs = b.bucket;
    }

    public static final class Builder {
        private DataType input, output;
        private long start, end, bucket;

        public Builder aggregate(DataType inputType, DataType outputType) {
            input = inputType;
            output = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucket = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        /**
         * Accepts any builder; Play services rejects an aggregate request without buckets or a
         * read without a time range.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
