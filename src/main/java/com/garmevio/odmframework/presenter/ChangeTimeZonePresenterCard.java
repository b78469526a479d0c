/*
 * Holds public flags for scan, connection and time-zone change progress, along with two action
 * strings, inherits the device, handler and protocol helpers of its base class, and through
 * handTimeZone logs the device's current time zone.
 */
package com.garmevio.odmframework.presenter;

import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.TimeZoneUtil;

public class ChangeTimeZonePresenterCard extends BaseDevicePresenterCard {
    public final static String CHANGE_TIME_ING = "CHANGE_TIME_ING";
    public final static String ACTION_CHANGE_TIME_ZONE = "ACTION_CHANGE_TIME_ZONE";

    public boolean isScanDevice;
    public boolean isConning;
    public boolean isConnected;
    public boolean isTimeZoneChanged;
    public boolean isTimeZoneChangeding;
    public boolean isTimeZoneReconnect;
    public boolean isTimeZoneReStart;
    private int scanCount = 0;
    private int isBinding;

    private void init(){
        addListener();
    }

    public void closeResource() {

        removeListener();
    }

    private void addListener() {

    }

    private void removeListener() {

    }

    /**
     * Writes the time zone reported by TimeZoneUtil to the debug log; it reads and changes no
     * field.
     */
    public void handTimeZone(){
        DebugLog.d("TimeZone="+TimeZoneUtil.getCurrentTimeZone());
    }
}
