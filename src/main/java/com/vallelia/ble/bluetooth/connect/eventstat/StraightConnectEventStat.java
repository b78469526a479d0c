/*
 * Timing rests on call order: onConnectStart stamps the start and empties the cause list,
 * onConnectSuccess measures from that stamp and stamps the connected time, and onConnectBreak
 * measures from the connected stamp. Causes from every failure since the last start stay in the
 * list and go out with the next success.
 */
package com.vallelia.ble.bluetooth.connect.eventstat;

import com.vallelia.ble.event.stat.EventEffectCause;
import com.vallelia.ble.event.stat.EventStat;
import com.vallelia.ble.event.stat.EventStatConstant;

/**
 * Connect statistics of connects the user starts. Failure causes are counted from the start of an
 * attempt and sent with its success; each failure and break is also sent on its own.
 */
public class StraightConnectEventStat implements IConnectEventStat {
    private final String mConnectType;
    private long mStartTime = 0;
    private long mConnectedTime = 0;
    private final EventEffectCause mEventEffectCause = new EventEffectCause();

    public StraightConnectEventStat() {
        this(EventStatConstant.CONNECT_TYPE_MANUAL);
    }

    /**
     * Package-private: code outside this package gets the manual type, and AutoConnectEventStat
     * passes the automatic type.
     */
    StraightConnectEventStat(String connectType) {
        mConnectType = connectType;
    }

    @Override
    public void onConnectStart() {
        mStartTime = System.currentTimeMillis();
        mEventEffectCause.clear();
    }

    @Override
    public void onConnectSuccess() {
        // Example: start at 10000 ms and connected at 14700 ms give 4700 / 1000 = 4 seconds.
        mConnectedTime = System.currentTimeMillis();
        // Whole seconds, truncated.
        EventStat.onConnectSuccess((mConnectedTime - mStartTime) / 1000, mEventEffectCause.getResult(), mConnectType, "");
        EventStat.onStatOnePeriodTimeConnectSuccessPercent(true);
    }

    @Override
    public void onFailedByGattError(int status, int newState) {
        // The GATT codes are appended: status 133 and newState 0 give the cause constant followed
        // by [133,0].
        onFailed(EventStatConstant.CONNECT_CAUSE_GATT_ERROR + "[" + status + "," + newState + "]");
    }

    @Override
    public void onFailedByDiscoverServices() {
        onFailed(EventStatConstant.CONNECT_CAUSE_DISCOVER_SERVICE_FAILED);
    }

    @Override
    public void onFailedByEnableNormalNotify() {
        onFailed(EventStatConstant.CONNECT_CAUSE_ENABLE_NORMAL_NOTICE_FAILED);
    }

    @Override
    public void onFailedByEnableHealthNotify() {
        onFailed(EventStatConstant.CONNECT_CAUSE_ENABLE_HEALTH_NOTICE_FAILED);
    }

    @Override
    public void onConnectBreak(int status, int newState) {
        // Online minutes, truncated: a link up for 125000 ms reports 2.
        EventStat.onOnlineTime((System.currentTimeMillis() - mConnectedTime) / 60000);
        EventStat.onConnectBreak("[" + status + "," + newState + "]");
    }

    @Override
    public void onFailedByNotFindTargetDevice() {
        onFailed(EventStatConstant.CONNECT_CAUSE_NOT_FIND_TARGET_DEVICE);
    }

    /**
     * The cause is both kept for the next success report and sent at once, together with the
     * failure type and a false for the success-rate count.
     */
    private void onFailed(String cause) {
        mEventEffectCause.addCause(cause);
        EventStat.onConnectFailedEffectCause(cause);
        EventStat.onConnectFailed(mConnectType);
        EventStat.onStatOnePeriodTimeConnectSuccessPercent(false);
    }
}
