/*
 * Rejects null, empty and the literal text null in any case; isLegalAfterTrim also rejects
 * whitespace-only strings.
 */
package com.vallelia.library.utils;

public class StringUtil {

    public static boolean isLegal(String tar) {
        if (tar != null && !"".equals(tar) && !"null".equalsIgnoreCase(tar)) {
            return true;
        }
        return false;
    }

    public static boolean isLegalAfterTrim(String tar) {
        if (tar != null && !"null".equalsIgnoreCase(tar) && !"".equals(tar.trim())) {
            return true;
        }
        return false;
    }
}
