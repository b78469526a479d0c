/*
 * Callbacks a view holder receives when its item is selected or cleared.
 */
package com.garmevio.veryfitplus.recyclerview.help;

public interface ItemTouchHelperViewHolder {

    /**
     * 当item没有选择时调用
     */
    void onItemClear();

    /**
     * 当item被选择时调用
     */
    void onItemSelected();
}
