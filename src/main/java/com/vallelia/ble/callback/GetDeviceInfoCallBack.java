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

    public static void onGetMacAddress(final String macAddress) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetMacAddress(macAddress);
                }
            }
        });
    }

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

    public static void onGetTime(final SystemTime systemTime) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetTime(systemTime);
                }
            }
        });
    }

    public static void onGetBatteryInfo(final BatteryInfo batteryInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetBatteryInfo(batteryInfo);
                }
            }
        });
    }

    public static void onGetSNInfo(final SNInfo snInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetSNInfo(snInfo);
                }
            }
        });
    }

    public static void onGetNoticeCenterSwitchStatus(final NoticeSwitchInfo noticeSwitchInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetNoticeCenterSwitchStatus(noticeSwitchInfo);
                }
            }
        });
    }

    public static void onGetLiveData(final LiveData liveData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetLiveData(liveData);
                }
            }
        });
    }

    public static void onGetHIDInfo(final HIDInfo hidInfo) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getGetDeviceInfoCallBackList()) {
                    callBack.onGetHIDInfo(hidInfo);
                }
            }
        });
    }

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
