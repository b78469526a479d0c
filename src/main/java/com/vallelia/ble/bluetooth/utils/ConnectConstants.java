/*
 * Holds the log tag passed to LogTool by the connection classes.
 */
package com.vallelia.ble.bluetooth.utils;

public class ConnectConstants {
    public static final String LOG_TGA = "BLE_CONNECT";
}
