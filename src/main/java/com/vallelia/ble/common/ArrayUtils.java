package com.vallelia.ble.common;

import android.text.TextUtils;

import java.util.List;

public class ArrayUtils {
    /**
     * Whether the list already holds a name made of digits only (a number filter).
     */
    public static boolean containsForNum(List<String> list) {
        for (String name : list) {
            if (!TextUtils.isEmpty(name) && TextUtils.isDigitsOnly(name)) {
                return true;
            }
        }
        return false;
    }
}
