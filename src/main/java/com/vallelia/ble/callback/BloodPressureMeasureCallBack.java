/*
 * Passes a blood pressure measurement reply from the device to every listener registered with
 * CallBackManager. Delivery runs on the main thread, and the loop goes over a copy of the listener
 * list.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

public class BloodPressureMeasureCallBack {
    /**
     * 血压测试命令回复
     * @param replyData 回复内容
     */
    public static void onReply(final BloodPressureMeasureDeviceReplyData replyData) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getBloodPressureMeasureCallBackList()) {
                    // If no listener is registered, the copy is empty and the reply is dropped
                    // without any error.
                    callBack.onReply(replyData);
                }
            }
        });
    }

    public interface ICallBack {
        void onReply(BloodPressureMeasureDeviceReplyData replyData);
    }

}
