/*
 * Forwards control requests raised on the device to every listener in CallBackManager's
 * device-control list. onControlEvent carries one DeviceControlEventType, while the find-phone,
 * anti-lost and SOS methods carry a start/stop flag and a time. Each method captures its arguments
 * in a Runnable that loops over the list, read when it runs, and hands that Runnable to
 * CallBackManager.runOnUIThread.
 */
package com.vallelia.ble.callback;

/**
 * Controls started on the device: music and camera keys, calls, find phone, anti-lost and SOS.
 * The boolean of the last three tells start (true) from stop (false); the long is a time.
 */
public class DeviceControlAppCallBack {
    /**
     * This is the single value in each onControlEvent call, so music, camera, volume and
     * phone-call actions all share this one type.
     */
    public enum DeviceControlEventType {
        START,
        PAUSE,
        STOP,
        PREVIOUS,
        NEXT,
        TAKE_ONE_PHOTO,
        TAKE_MULTI_PHOTO,
        VOLUME_UP,
        VOLUME_DOWN,
        OPEN_CAMERA,
        CLOSE_CAMERA,
        ANSWER_PHONE,
        REJECT_PHONE
    }

    public static void onControlEvent(final DeviceControlEventType eventType) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceControlAppCallBackList()) {
                    callBack.onControlEvent(eventType);
                }
            }
        });
    }

    /**
     * isStart and time are final so the Runnable can capture them, and every listener receives the
     * same pair.
     */
    public static void onFindPhone(final boolean isStart, final long time) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceControlAppCallBackList()) {
                    callBack.onFindPhone(isStart, time);
                }
            }
        });
    }

    public static void onAntiLostNotice(final boolean isStart, final long time) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceControlAppCallBackList()) {
                    callBack.onAntiLostNotice(isStart, time);
                }
            }
        });
    }

    public static void onOneKeySOS(final boolean isStart, final long time) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getDeviceControlAppCallBackList()) {
                    callBack.onOneKeySOS(isStart, time);
                }
            }
        });
    }

    /**
     * Listeners get all four kinds of control through this one interface and must implement each
     * method.
     */
    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType);
        void onFindPhone(boolean isStart, long time);
        void onAntiLostNotice(boolean isStart, long time);
        void onOneKeySOS(boolean isStart, long time);
    }
}
