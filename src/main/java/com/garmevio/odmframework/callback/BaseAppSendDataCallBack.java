/*
 * Gives empty handlers for both send-data results, so subclasses override only the one they need.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.callback.AppSendDataCallBack;

public class BaseAppSendDataCallBack implements AppSendDataCallBack.ICallBack {
    @Override
    public void onSuccess(AppSendDataCallBack.DataType dataType) {

    }

    @Override
    public void onFailed(AppSendDataCallBack.DataType dataType) {

    }
}
