package com.vallelia.ble.dfu;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans the states of a firmware upgrade out to the DFUState listeners added through BLEManager.
 */
public class DFUStateListenerHelper {
    private static DFUStateListenerHelper instance = new DFUStateListenerHelper();
    private List<DFUState.IListener> mListenerList = new ArrayList<>();

    private DFUStateListenerHelper() {
    }

    public static DFUStateListenerHelper getHelper() {
        return instance;
    }

    public void addListener(DFUState.IListener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(DFUState.IListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Listeners are walked over a copy, so one that removes itself on a state does not disturb
     * the others.
     */
    private List<DFUState.IListener> getListeners() {
        return new ArrayList<>(mListenerList);
    }

    public void onPrepare() {
        for (DFUState.IListener listener : getListeners()) {
            listener.onPrepare();
        }
    }

    public void onSuccess() {
        for (DFUState.IListener listener : getListeners()) {
            listener.onSuccess();
        }
    }

    public void onProgress(int progress) {
        for (DFUState.IListener listener : getListeners()) {
            listener.onProgress(progress);
        }
    }

    public void onCanceled() {
        for (DFUState.IListener listener : getListeners()) {
            listener.onCanceled();
        }
    }

    public void onFailed(DFUState.FailReason failReason) {
        for (DFUState.IListener listener : getListeners()) {
            listener.onFailed(failReason);
        }
    }
}
