package com.garmevio.veryfitplus.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands each message to its owner through onMessageCallBack. The owner
 * is held weakly, so a pending message does not keep a closed screen alive.
 */
public class HandlerUtil<T extends OnHandlerCallBack> extends Handler {

    private final WeakReference<T> owner;

    public HandlerUtil(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T callBack = owner.get();
        if (callBack != null) {
            callBack.onMessageCallBack(msg);
        }
    }
}
