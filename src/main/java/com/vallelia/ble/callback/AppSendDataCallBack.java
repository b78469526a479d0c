/*
 * Reports the result of the app sending data to the device: on the main thread, every registered
 * listener gets onSuccess or onFailed with the same data type. Listeners come from a copy of the
 * list that CallBackManager holds.
 */
package com.vallelia.ble.callback;

public class AppSendDataCallBack {
    public enum DataType {
        WEATHER
    }
    /**
     * App向设备发送数据回调
     * @param isSuccess true-成功 false-失败
     * @param type 发送的数据类型
     */
    public static void onCallBack(final boolean isSuccess, final DataType type) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The list is a copy taken when the runnable runs, so a listener can unregister
                // itself here without breaking the loop.
                for (ICallBack callBack : CallBackManager.getManager().getAppSendDataCallBackList()) {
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
        void onSuccess(DataType type);
        void onFailed(DataType type);
    }
}
