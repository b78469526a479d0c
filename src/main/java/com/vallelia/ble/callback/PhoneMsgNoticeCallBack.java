/*
 * Relays three notices that carry no arguments, calling, new message and stop call, to every
 * listener in CallBackManager's phone-notice list. Each goes through a Runnable handed to
 * runOnUIThread, which reads the list when it runs.
 */
package com.vallelia.ble.callback;

/**
 * Call and message notices the device sends back about what the phone pushed to it.
 */
public class PhoneMsgNoticeCallBack {

    /**
     * No data travels with any of these events, so listeners learn only which of the three
     * happened.
     */
    public static void onCalling() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getPhoneMsgNoticeCallBackList()) {
                    callBack.onCalling();
                }
            }
        });
    }

    public static void onNewMessage() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getPhoneMsgNoticeCallBackList()) {
                    callBack.onNewMessage();
                }
            }
        });
    }

    public static void onStopCall() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getPhoneMsgNoticeCallBackList()) {
                    callBack.onStopCall();
                }
            }
        });
    }

    /**
     * Every listener must implement all three methods.
     */
    public interface ICallBack {
        void onCalling();
        void onNewMessage();
        void onStopCall();
    }
}
