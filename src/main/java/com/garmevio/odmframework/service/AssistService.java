package com.garmevio.odmframework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started with the cards; keeps the process around while the app runs.
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
