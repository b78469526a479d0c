package com.vallelia.ble.common;

/**
 * The SDK's face of the library's Gson helpers.
 */
public class GsonUtil {
    /**
     * Null or empty input gives null; malformed JSON throws.
     */
    public static <T> T analysisJsonToObject(String json, Class<T> clazz) {
        return com.vallelia.library.utils.GsonUtil.analysisJsonToObject(json, clazz);
    }
}
