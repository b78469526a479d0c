package com.garmevio.veryfitplus.ui.view.wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {//条轮适配器

    /**
     * 项的数量
     * 条目计数
     */
    int getItemsCount();//计算数量

    /**
     * Returns the item at the given index
     * @param index the item index 项索引
     * @return the item string 项目字符串
     */
    String getItem(int index);

    /**
     * Returns the maximum length of items in the wheel
     *
     * @return the maximum length of items
     */
    int getMaximumLength();
}
