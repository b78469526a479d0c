package com.vallelia.ble.dfu.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches the upload handed to the DFU service: when neither completion nor an error has come
 * back within the time limit, the upload is taken as failed.
 */
public class CheckDFUResultTask {
    private static final int TIME_OUT = 5 * 60 * 1000;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void start(final IResult iResult) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iResult.onTimeOut();
            }
        }, TIME_OUT);
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface IResult {
        void onTimeOut();
    }
}
