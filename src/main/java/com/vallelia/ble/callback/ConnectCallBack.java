/*
 * Relays connection-state events to every listener in CallBackManager's connect list. Each static
 * method builds a Runnable that walks the list, fetched at run time, and calls the ICallBack
 * method of the same name; it then passes that Runnable to CallBackManager.runOnUIThread. Only
 * onInDfuMode carries data, the BLEDevice it was given. The class keeps no state of its own, so
 * listeners see events in the order these methods are called and their Runnables run.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Connection events. onInitCompleted follows onConnectSuccess once the device has answered the
 * connect event and the link can carry commands.
 */
public class ConnectCallBack {

    /**
     * Every dispatcher in this class has this shape, and only the listener call differs between
     * them.
     */
    public static void onConnectStart() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onConnectStart();
                }
            }
        });
    }

    public static void onConnecting() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onConnecting();
                }
            }
        });
    }

    public static void onConnectSuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onConnectSuccess();
                }
            }
        });
    }

    public static void onConnectFailed() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onConnectFailed();
                }
            }
        });
    }

    public static void onConnectBreak() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onConnectBreak();
                }
            }
        });
    }

    /**
     * bleDevice is final so the Runnable can capture it. Each listener gets that same object
     * reference, so any change one listener makes to it is seen by the listeners after it.
     */
    public static void onInDfuMode(final BLEDevice bleDevice) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onInDfuMode(bleDevice);
                }
            }
        });
    }

    public static void onInitCompleted() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getConnectCallBackList()) {
                    callBack.onInitCompleted();
                }
            }
        });
    }

    /**
     * A listener must implement all seven methods. The dispatchers read whatever list
     * CallBackManager holds when each Runnable runs.
     */
    public interface ICallBack {
        void onConnectStart();
        void onConnecting();
        void onConnectSuccess();
        void onConnectFailed();
        void onConnectBreak();
        void onInDfuMode(BLEDevice bleDevice);
        void onInitCompleted();
    }
}
