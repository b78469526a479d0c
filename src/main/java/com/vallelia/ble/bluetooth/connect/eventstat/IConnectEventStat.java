package com.vallelia.ble.bluetooth.connect.eventstat;

/**
 * Event statistics of one connect strategy: each attempt starts, then succeeds, fails for one of
 * the causes below, or later breaks.
 */
public interface IConnectEventStat {
    void onConnectStart();

    void onConnectSuccess();

    void onFailedByGattError(int status, int newState);

    void onFailedByDiscoverServices();

    void onFailedByEnableNormalNotify();

    void onFailedByEnableHealthNotify();

    void onConnectBreak(int status, int newState);

    void onFailedByNotFindTargetDevice();
}
