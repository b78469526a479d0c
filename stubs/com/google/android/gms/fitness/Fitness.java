// Stand-in for Play services' Fitness entry point (the host app is not here): the recording and
// history APIs keep their state in this process.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    /** Status code of a call made while the client is not connected. */
    static final int API_NOT_CONNECTED = 17;
    public static final Api SENSORS_API = new Api("Fitness.SENSORS_API");
    public static final Api CONFIG_API = new Api("Fitness.CONFIG_API");
    public static final Api RECORDING_API = new Api("Fitness.RECORDING_API");
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final RecordingApi RecordingApi = new RecordingApi();
    public static final HistoryApi HistoryApi = new HistoryApi();
}
