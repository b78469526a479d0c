package com.vallelia.library.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measures for custom drawing.
 */
public class ViewUtil {

    /**
     * Height of a line of text in the paint's font (ascent to descent).
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * Width of the pixels {@code text} covers.
     */
    public static int getTextRectWidth(Paint paint, String text) {
        return textBounds(paint, text).width();
    }

    /**
     * Height of the pixels {@code text} covers.
     */
    public static int getTextRectHeight(Paint paint, String text) {
        return textBounds(paint, text).height();
    }

    private static Rect textBounds(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
