package com.garmevio.odmframework.vo;

import com.vallelia.ble.protocol.model.LongSit;

/**
 * The sitting reminder setting: whether it is on, and its times and interval.
 */
public class LongSitVO {
    public boolean onOff;
    public LongSit longSit;
}
