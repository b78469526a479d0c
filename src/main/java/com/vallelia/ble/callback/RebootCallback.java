/*
 * Turns one boolean outcome into onSuccess or onFailed on each listener in CallBackManager's
 * reboot list, inside a Runnable passed to runOnUIThread.
 */
package com.vallelia.ble.callback;

/**
 * 设备重启结果
 */
public class RebootCallback {
    /**
     * @param isSuccess true-成功 false-失败
     */
    public static void onCallBack(final boolean isSuccess) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getRebootCallBackList()) {
                    // The flag is tested once per listener, but because it is final, every
                    // listener takes the same branch.
                    if (isSuccess) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();
        void onFailed();
    }
}
