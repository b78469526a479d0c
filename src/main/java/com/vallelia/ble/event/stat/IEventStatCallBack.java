package com.vallelia.ble.event.stat;

/**
 * Told when a log handed to EventUpload has been sent.
 */
public interface IEventStatCallBack {
    void onSuccess();
}
