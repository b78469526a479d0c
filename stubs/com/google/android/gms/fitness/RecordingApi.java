// Stand-in for Play services' Fitness recording API: keeps the subscribed data types.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

public class RecordingApi {
    /** Success code for a type that was already subscribed. */
    static final int ALREADY_SUBSCRIBED = -5001;
    /**
     * Subscriptions live only in this set, unlike Google Fit, which keeps them on its side across
     * restarts.
     */
    private final Set<DataType> subscribed = new HashSet<>();

    RecordingApi() {
    }

    public synchronized PendingResult<Status> subscribe(GoogleApiClient client, DataType type) {
        if (!client.isConnected()) return new PendingResult<>(new Status(Fitness.API_NOT_CONNECTED));
        return new PendingResult<>(new Status(subscribed.add(type) ? 0 : ALREADY_SUBSCRIBED));
    }

    public synchronized PendingResult<Status> unsubscribe(GoogleApiClient client, DataType type) {
        if (!client.isConnected()) return new PendingResult<>(new Status(Fitness.API_NOT_CONNECTED));
        subscribed.remove(type);
        return new PendingResult<>(new Status(0));
    }
}
