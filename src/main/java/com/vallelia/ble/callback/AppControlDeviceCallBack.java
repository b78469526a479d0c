/*
 * onCallBack may run on any thread; it posts one Runnable to the UI thread that gives every
 * registered listener onSuccess or onFailed with the same type.
 */
package com.vallelia.ble.callback;

/**
 * Reports whether an app-to-device control (music, camera, find device, ANCS) took effect.
 */
public class AppControlDeviceCallBack {
    public enum AppControlType {
        MUSIC_PLAY_ENTER,
        MUSIC_PLAY_EXIT,
        CAMERA_ENTER,
        CAMERA_EXIT,
        FIND_DEVICE_ENTER,
        FIND_DEVICE_EXIT,
        OPEN_ANCS,
        CLOSE_ANCS
    }

    /**
     * @param isSuccess true-成功 false-失败
     * @param type 控制类型
     */
    public static void onCallBack(final boolean isSuccess, final AppControlType type) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, so listeners registered or removed
                // before then are reflected.
                for (ICallBack callBack : CallBackManager.getManager().getAppControlDeviceCallBackList()) {
                    if (isSuccess) {
                        callBack.onSuccess(type);
                    } else {
                        callBack.onFailed(type);
                    }
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(AppControlType type);
        void onFailed(AppControlType type);
    }
}
