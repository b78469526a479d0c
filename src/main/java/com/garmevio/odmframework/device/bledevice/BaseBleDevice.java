package com.garmevio.odmframework.device.bledevice;

import com.garmevio.odmframework.ODMCard;

/**
 * A card that talks to the watch over Bluetooth.
 */
public interface BaseBleDevice extends ODMCard {

    void connect(String macAddress);

    void close();

    void disConnect();

    boolean isConnect();

    @Deprecated
    void sendData(byte[] data);

    @Deprecated
    void receiveData(byte[] data);
}
