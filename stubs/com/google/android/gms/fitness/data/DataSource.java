// Stand-in for a Play services Fitness data source: which app and stream the data comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    final DataType dataType;
    final String packageName, streamName;
    final int type;

    private DataSource(Builder b) {
        dataType = b.dataType;
        packageName = b.packageName;
        streamName = b.streamName;
        type = b.type;
    }

    public static final class Builder {
        private DataType dataType;
        private String packageName, streamName = "";
        private int type;

        public Builder setAppPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType t) {
            dataType = t;
            return this;
        }

        public Builder setType(int t) {
            type = t;
            return this;
        }

        public Builder setStreamName(String s) {
            streamName = s;
            return this;
        }

        /**
         * Unlike the Play services builder, which throws when no data type is set, this build
         * accepts any builder.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
