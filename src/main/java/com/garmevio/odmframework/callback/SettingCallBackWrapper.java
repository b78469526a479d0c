/*
 * Turns one BLE setting result into a BaseCallback report, with a timeout armed by the
 * constructor. Success reports success(true) and failure reports an error naming the setting type.
 * Both unregister the wrapper from BLEManager and cancel every pending timer on its handler. If
 * the timer fires first, it unregisters the wrapper and reports a timeout error, provided a
 * callback is set.
 */
package com.garmevio.odmframework.callback;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.ADException;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.solmeza.multi.util.DebugLog;

public class SettingCallBackWrapper implements SettingCallBack.ICallBack {
    private BaseCallback baseCallback;

    public SettingCallBackWrapper(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
        //默认设置10秒超时
        setTimeOut(TIME_OUT);
    }

    @Override
    public void onSuccess(SettingCallBack.SettingType settingType) {
        // removeCallbacksAndMessages(null) clears every pending timer on this handler, including
        // any added by extra setTimeOut calls.
        BLEManager.unregisterSettingCallBack(this);
        handlerTimeOut.removeCallbacksAndMessages(null);
        if (baseCallback != null) {
            baseCallback.success(true);
        }
    }

    /**
     * The timer is already running, so whatever callback is set when it fires gets the timeout
     * error.
     */
    public SettingCallBackWrapper setBaseCallback(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
        return this;
    }

    @Override
    public void onFailed(SettingCallBack.SettingType settingType) {
        BLEManager.unregisterSettingCallBack(this);
        handlerTimeOut.removeCallbacksAndMessages(null);
        if (baseCallback != null) {
            baseCallback.error(new AGException(-1, "设置失败" + settingType));
        }
    }

    private static final int TIME_OUT = 10000;
    /**
     * Timers run on the main looper, so the timeout error is delivered on the main thread.
     */
    private Handler handlerTimeOut = new Handler(Looper.getMainLooper());

    /**
     * Each call posts another timer and leaves the earlier ones pending, so a second call can
     * produce a second timeout error.
     */
    public SettingCallBackWrapper setTimeOut(int time) {
        handlerTimeOut.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseCallback != null) {
                    DebugLog.d("发送命令超时了.....");
                    BLEManager.unregisterSettingCallBack(SettingCallBackWrapper.this);
                    baseCallback.error(new ADException(-1, "发送命令超时....."));
                }
            }
        }, time);
        return this;
    }

}
