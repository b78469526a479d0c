/*
 * Maps index i to minValue + i, so items are produced on demand and never stored.
 */
package com.garmevio.veryfitplus.ui.view.wheel;

/**
 * Wheel items for the whole numbers minValue..maxValue, optionally formatted ("%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // For example, 0..59 gives 60. When maxValue is below minValue the count is zero or
        // negative, and getItem returns null for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With "%02d", 7 becomes "07". String.format uses the default locale.
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Takes the digits of the wider end plus one for a minus sign: -12..5 gives "12", so
        // length 2, plus 1 = 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }
}
