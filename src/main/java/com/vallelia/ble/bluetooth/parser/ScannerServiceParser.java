package com.vallelia.ble.bluetooth.parser;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Reads the advertising structures of a scan record: each is [length][type][data], where length
 * counts the type byte and the data.
 */
public class ScannerServiceParser {
    private static final int INCOMPLETE_LIST_128_BIT_UUID = 0x06;
    private static final int COMPLETE_LIST_128_BIT_UUID = 0x07;
    private static final int SHORTENED_LOCAL_NAME = 0x08;
    private static final int COMPLETE_LOCAL_NAME = 0x09;
    private static final int MANUFACTURER_SPECIFIC_DATA = 0xFF;

    /**
     * Manufacturer data without the type byte, or null when the record has none.
     */
    public static byte[] decodeManufacturer(byte[] data) {
        return findField(data, MANUFACTURER_SPECIFIC_DATA);
    }

    /**
     * The complete local name, else the shortened one, else null.
     */
    public static String decodeDeviceName(byte[] data) {
        byte[] name = findField(data, COMPLETE_LOCAL_NAME);
        if (name == null) {
            name = findField(data, SHORTENED_LOCAL_NAME);
        }
        return name == null ? null : new String(name, Charset.forName("UTF-8"));
    }

    /**
     * Whether the record lists the given service among its 128-bit UUIDs (little-endian).
     */
    public static boolean decodeDeviceAdvData(byte[] data, UUID uuid) {
        byte[] list = findField(data, COMPLETE_LIST_128_BIT_UUID);
        if (list == null) {
            list = findField(data, INCOMPLETE_LIST_128_BIT_UUID);
        }
        for (int i = 0; list != null && i + 16 <= list.length; i += 16) {
            long lsb = 0, msb = 0;
            for (int k = 0; k < 8; k++) {
                lsb |= (0xFFL & list[i + k]) << (8 * k);
                msb |= (0xFFL & list[i + 8 + k]) << (8 * k);
            }
            if (uuid.equals(new UUID(msb, lsb))) {
                return true;
            }
        }
        return false;
    }

    private static byte[] findField(byte[] data, int type) {
        int index = 0;
        while (data != null && index + 1 < data.length) {
            int length = 0xFF & data[index];
            // A zero length ends the significant part of the record.
            if (length == 0 || index + 1 + length > data.length) {
                break;
            }
            if ((0xFF & data[index + 1]) == type) {
                byte[] field = new byte[length - 1];
                System.arraycopy(data, index + 2, field, 0, field.length);
                return field;
            }
            index += length + 1;
        }
        return null;
    }
}
