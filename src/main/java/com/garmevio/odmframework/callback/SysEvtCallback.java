/*
 * An event callback that holds its event type and an optional BaseCallback. setTimeOut posts a
 * main-thread timer, three seconds by default, that reports a timeout error. Unlike
 * SettingCallBackWrapper, construction arms no timer, and nothing in this class cancels one once
 * it is posted.
 */
package com.garmevio.odmframework.callback;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.ADException;
import com.solmeza.multi.util.DebugLog;

public class SysEvtCallback extends BaseADCallBack {

    private int eventType;

    public SysEvtCallback(int eventType) {
        this.eventType = eventType;
    }

    public SysEvtCallback(int eventType, BaseCallback baseCallback) {
        this(eventType);
        this.baseCallback = baseCallback;
    }

    public SysEvtCallback setBaseCallback(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
        return this;
    }

    /**
     * Declared below the constructors, but field initialisers run before constructor bodies, so
     * the assignment in the two-argument constructor stays in place.
     */
    private BaseCallback baseCallback;

    private static final int TIME_OUT = 3000;

    private Handler handlerTimeOut = new Handler(Looper.getMainLooper());

    public SysEvtCallback setTimeOut() {
        return setTimeOut(TIME_OUT);
    }

    public SysEvtCallback setTimeOut(int time) {
        handlerTimeOut.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is checked when the timer fires, so one set after setTimeOut still
                // gets the error, and a null one makes the timeout silent.
                if (baseCallback != null) {
                    DebugLog.d("发送命令超时了.....");
                    baseCallback.error(new ADException(-1, "发送命令超时....."));
                }
            }
        }, time);
        return this;
    }
}
