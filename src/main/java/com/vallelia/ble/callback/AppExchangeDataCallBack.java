/*
 * Every method here does the same two steps: it takes its argument as a final parameter, then
 * posts a Runnable through CallBackManager.runOnUIThread that walks getAppExchangeDataBackList and
 * calls one ICallBack method. Delivery therefore happens later on the UI thread, not inside the
 * caller. Listeners are called in list order and all receive the same object, so a listener that
 * changes it changes what later ones see. A null argument is passed on unchanged.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

/**
 * Data exchange the app drives: the device's replies to start, in progress, stop, pause and
 * resume, and the device's own notices that it paused, resumed or stopped. The dispatch names
 * (onReplyAppExchange...) are the ones the reply handler uses; each reaches the listener method
 * of the same event (onReplyExchange...).
 */
public class AppExchangeDataCallBack {

    public static void onReplyAppExchangeDataStart(final AppExchangeDataStartDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The list is read inside run, so the listeners are those registered when the UI
                // thread reaches this Runnable, not when the reply arrived.
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onReplyExchangeDataStart(replyData);
                }
            }
        });
    }

    public static void onReplyAppExchangeDateIng(final AppExchangeDataIngDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onReplyExchangeDateIng(replyData);
                }
            }
        });
    }

    /**
     * The stop reply and the stop notice are separate events: this one answers the app's request,
     * while onDeviceNoticeAppStop reports the device ending the exchange by itself.
     */
    public static void onReplyAppExchangeDateStop(final AppExchangeDataStopDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onReplyExchangeDateStop(replyData);
                }
            }
        });
    }

    /**
     * Pause and resume replies pair with onDeviceNoticeAppPause and onDeviceNoticeAppResume in the
     * same way.
     */
    public static void onReplyAppExchangeDatePause(final AppExchangeDataPauseDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onReplyExchangeDatePause(replyData);
                }
            }
        });
    }

    public static void onReplyAppExchangeDateResume(final AppExchangeDataResumeDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onReplyExchangeDateResume(replyData);
                }
            }
        });
    }

    /**
     * The three device notices carry a para object rather than a reply, since the device starts
     * them without an app request.
     */
    public static void onDeviceNoticeAppStop(final DeviceNoticeAppExchangeDataStopPara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onDeviceNoticeAppStop(para);
                }
            }
        });
    }

    public static void onDeviceNoticeAppPause(final DeviceNoticeAppExchangeDataPausePara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onDeviceNoticeAppPause(para);
                }
            }
        });
    }

    public static void onDeviceNoticeAppResume(final DeviceNoticeAppExchangeDataResumePara para) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getAppExchangeDataBackList()) {
                    callBack.onDeviceNoticeAppResume(para);
                }
            }
        });
    }

    /**
     * A listener must implement all eight methods; one ICallBack instance receives replies and
     * notices alike.
     */
    public interface ICallBack {
        void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData replyData);
        void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData replyData);
        void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData replyData);
        void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData replyData);
        void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData replyData);
        void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para);
        void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para);
        void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara para);
    }
}
