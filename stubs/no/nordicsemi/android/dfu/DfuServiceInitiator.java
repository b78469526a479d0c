// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): starts the DFU service for one device and zip.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.content.Intent;

public class DfuServiceInitiator {
    private final String mDeviceAddress;
    private String mFilePath;

    public DfuServiceInitiator(String deviceAddress) {
        mDeviceAddress = deviceAddress;
    }

    /**
     * The stand-in shows no notification either way.
     */
    public DfuServiceInitiator setDisableNotification(boolean disableNotification) {
        return this;
    }

    public DfuServiceInitiator setZip(String path) {
        mFilePath = path;
        return this;
    }

    /**
     * Runs the given service on the upload; its progress reaches the DfuServiceListenerHelper
     * listeners.
     */
    public void start(Context context, Class<? extends DfuBaseService> service) {
        Intent intent = new Intent(context, service);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, mDeviceAddress);
        intent.putExtra(DfuBaseService.EXTRA_FILE_PATH, mFilePath);
        try {
            service.newInstance().run(context.getApplicationContext(), intent);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
