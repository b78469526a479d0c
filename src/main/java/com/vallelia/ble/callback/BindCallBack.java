/*
 * Fans each bind outcome out to every listener in CallBackManager's bind list. Each static method
 * wraps a loop over that list in a Runnable and hands it to CallBackManager.runOnUIThread, and the
 * loop calls the matching ICallBack method. The list is fetched inside run(), so it is read when
 * the Runnable runs, not when the event is reported.
 */
package com.vallelia.ble.callback;

/**
 * Bind results: success, a failure with its cause, the user cancelling or the device rejecting,
 * or the device asking for an auth code (answered with BLEManager.setBindAuth).
 */
public class BindCallBack {
    /**
     * This is the cause passed to onFailed, and DEVICE_ERROR is its only value.
     */
    public enum BindFailedError {
        DEVICE_ERROR
    }

    public static void onSuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBindCallBackList()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it, and the same value reaches
     * every listener in the list.
     */
    public static void onFailed(final BindFailedError bindFailedError) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBindCallBackList()) {
                    callBack.onFailed(bindFailedError);
                }
            }
        });
    }

    public static void onCancel() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBindCallBackList()) {
                    callBack.onCancel();
                }
            }
        });
    }

    public static void onReject() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBindCallBackList()) {
                    callBack.onReject();
                }
            }
        });
    }

    public static void onNeedAuth() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBindCallBackList()) {
                    callBack.onNeedAuth();
                }
            }
        });
    }

    /**
     * A listener has to implement all five methods, even for events it ignores, because the
     * interface declares no default methods.
     */
    public interface ICallBack {
        void onSuccess();
        void onFailed(BindFailedError bindFailedError);
        void onCancel();
        void onReject();
        void onNeedAuth();
    }
}
