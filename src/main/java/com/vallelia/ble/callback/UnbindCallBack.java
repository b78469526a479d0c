/*
 * Delivers an unbind outcome to every listener in CallBackManager's unbind list through a Runnable
 * for runOnUIThread, turning the boolean into a call to onSuccess or onFailed.
 */
package com.vallelia.ble.callback;

/**
 * Unbind result.
 */
public class UnbindCallBack {
    /**
     * @param isSuccess true-成功 false-失败
     */
    public static void onCallBack(final boolean isSuccess) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getUnbindCallBackList()) {
                    if (isSuccess) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Listeners must implement both methods, and neither one receives a reason.
     */
    public interface ICallBack {
        void onSuccess();
        void onFailed();
    }
}
