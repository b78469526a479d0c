/*
 * Delivers device-info answers to every listener in CallBackManager's device-info list. The three
 * dispatchers here cover basic info, the function table and the activity count. Each captures its
 * argument in a Runnable and passes it to runOnUIThread; when it runs, it calls the matching
 * method on each listener in the list read at that moment.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

/**
 * Answers to the device-info queries, one listener method per kind of information.
 */
public class GetDeviceInfoCallBack {

    /**
     * basicInfo reaches each listener as the same object reference, not a copy.
     */
    public static void onGetBasicInfo(final BasicInfo basicInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetBasicInfo(basicInfo);
                }
            }
        });
    }

    public static void onGetFunctionTable(final SupportFunctionInfo supportFunctionInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetFunctionTable(supportFunctionInfo);
                }
            }
        });
    }

    /**
     * The count is passed through unchanged with no range check, so a zero or negative count
     * reaches listeners as it is.
     */
    public static void onGetActivityCount(final int activityCount) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetActivityCount(activityCount);
                }
            }
        });
    }

    /**
     * A listener must implement all ten methods, each of which receives the model object or value
     * for one kind of device information.
     */
    public interface ICallBack {
        void onGetMacAddress(String macAddress);
        void onGetBasicInfo(BasicInfo basicInfo);
        void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo);
        void onGetTime(SystemTime systemTime);
        void onGetBatteryInfo(BatteryInfo batteryInfo);
        void onGetSNInfo(SNInfo snInfo);
        void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo);
        void onGetLiveData(LiveData liveData);
        void onGetHIDInfo(HIDInfo hidInfo);
        void onGetActivityCount(int activityCount);
    }
}
