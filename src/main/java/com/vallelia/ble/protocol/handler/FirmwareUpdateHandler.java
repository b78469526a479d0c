/*
 * Both entry points accept a reply and discard it, firing no callback.
 */
package com.vallelia.ble.protocol.handler;

final class FirmwareUpdateHandler {


    public static void handleIntResult(int evt_type, int error, int value) {

    }

    public static void handleJsonResult(int type, byte[] data, int error) {

    }

}
