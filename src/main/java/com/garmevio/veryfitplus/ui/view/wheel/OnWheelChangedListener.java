package com.garmevio.veryfitplus.ui.view.wheel;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever the current wheel position is changed.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 当当前项更改时调用的回调方法
     *
     * @param wheel    the wheel view
     * @param oldValue the old value of current item 当前项的旧值
     * @param newValue the new value of current item 当前项的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
