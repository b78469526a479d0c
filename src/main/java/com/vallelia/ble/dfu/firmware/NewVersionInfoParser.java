/*
 * Parses a firmware version-check response string into a CheckNewVersionResponse with GsonUtil,
 * logging the raw text first and any parse exception after.
 */
package com.vallelia.ble.dfu.firmware;

import com.vallelia.ble.common.GsonUtil;
import com.vallelia.ble.logs.LogTool;

class NewVersionInfoParser {
    private final static String TAG = "FIRMWARE_LOG";

    static CheckNewVersionResponse parse(final String response) {
        CheckNewVersionResponse checkFirmwareResponse = null;
        LogTool.p(TAG, response);
        try {
            checkFirmwareResponse = GsonUtil.analysisJsonToObject(response, CheckNewVersionResponse.class);
        } catch (Exception e) {
            LogTool.e(TAG, e.toString());
        }
        // Returns null when parsing throws, so callers must check for null before using the
        // result.
        return checkFirmwareResponse;
    }

}
