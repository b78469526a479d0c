package com.vallelia.ble.bluetooth.parser;

import com.vallelia.ble.bluetooth.utils.UUIDConfig;

/**
 * Tells a watch in DFU mode from a normal one by its advertisement. decodeDFUAdvData must run on a
 * record before isValidDFUSensor answers for it.
 */
public class DFUServiceParser {
    private static DFUServiceParser mParser = new DFUServiceParser();
    private boolean mIsValidDFUSensor = false;

    public static DFUServiceParser getDFUParser() {
        return mParser;
    }

    public void decodeDFUAdvData(byte[] data) {
        mIsValidDFUSensor = ScannerServiceParser.decodeDeviceAdvData(data, UUIDConfig.RX_UPDATE_UUID);
    }

    public boolean isValidDFUSensor() {
        return mIsValidDFUSensor;
    }
}
