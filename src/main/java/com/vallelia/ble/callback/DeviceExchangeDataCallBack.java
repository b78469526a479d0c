/*
 * Passes each phase of a device-driven data exchange to every listener in CallBackManager's
 * exchange list. There is one dispatcher per phase, and each takes the matching para model object.
 * It captures that object in a Runnable and submits the Runnable through
 * CallBackManager.runOnUIThread; run() then reads the list and calls the listener method for that
 * phase. Nothing here tracks which phase came last, so the start, ing, pause, resume and stop
 * order that listeners see is simply the order these methods are called.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;

/**
 * Data exchange the device drives: start, in progress, stop, pause and resume.
 */
public class DeviceExchangeDataCallBack {

    /**
     * The para object is not copied. Every listener receives the same reference, so a listener
     * that changes it alters what later listeners see.
     */
    public static void onDeviceExchangeDataStart(final DeviceExchangeDataStartPara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceExchangeDataBackList()) {
                    callBack.onDeviceExchangeDataStart(para);
                }
            }
        });
    }

    /**
     * Each call builds its own Runnable, so a burst of progress calls gives one pass over the
     * listeners per call.
     */
    public static void onDeviceExchangeDataIng(final DeviceExchangeDataIngPara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceExchangeDataBackList()) {
                    callBack.onDeviceExchangeDataIng(para);
                }
            }
        });
    }

    public static void onDeviceExchangeDataStop(final DeviceExchangeDataStopPara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceExchangeDataBackList()) {
                    callBack.onDeviceExchangeDataStop(para);
                }
            }
        });
    }

    public static void onDeviceExchangeDataPause(final DeviceExchangeDataPausePara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceExchangeDataBackList()) {
                    callBack.onDeviceExchangeDataPause(para);
                }
            }
        });
    }

    public static void onDeviceExchangeDataResume(final DeviceExchangeDataResumePara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceExchangeDataBackList()) {
                    callBack.onDeviceExchangeDataResume(para);
                }
            }
        });
    }

    /**
     * There is one method per phase, and each takes that phase's own para type.
     */
    public interface ICallBack {
        void onDeviceExchangeDataStart(DeviceExchangeDataStartPara para);
        void onDeviceExchangeDataIng(DeviceExchangeDataIngPara para);
        void onDeviceExchangeDataStop(DeviceExchangeDataStopPara para);
        void onDeviceExchangeDataPause(DeviceExchangeDataPausePara para);
        void onDeviceExchangeDataResume(DeviceExchangeDataResumePara para);
    }
}
