package com.vallelia.library.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing that never throws, and fixed two-decimal text.
 */
public class NumUtil {

    /**
     * The int in {@code text} (spaces trimmed), or 0 when there is none.
     */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The number in {@code text}, or 0 when there is none.
     */
    public static float parseFloat(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Two decimals with a dot, rounded half-even: 5.234 gives "5.23", 2 gives "2.00".
     */
    public static String format2Point(double value) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
