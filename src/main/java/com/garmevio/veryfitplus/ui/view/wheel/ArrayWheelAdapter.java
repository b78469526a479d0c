/*
 * Serves the array elements' toString values by index. The count is the array length, and the
 * maximum length is whatever the constructor receives.
 */
package com.garmevio.veryfitplus.ui.view.wheel;

/**
 * Wheel items taken from an array.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * Maximum length used when none is given.
     */
    private static final int DEFAULT_LENGTH = -1;

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An index outside 0..length-1 returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Returned unchanged, so the one-argument constructor reports -1.
        return length;
    }
}
