package com.vallelia.ble.dfu.task;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.bluetooth.DeviceManager;

/**
 * Closes the link to a watch that has switched to DFU mode, so the DFU service can connect to it.
 */
public class DFUDisconnectTask {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The link closes at once; the result is reported from the main loop, after the caller's step.
     */
    public void start(final IResult iResult) {
        DeviceManager.disConnect();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                iResult.onFinished();
            }
        });
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface IResult {
        void onFinished();
    }
}
