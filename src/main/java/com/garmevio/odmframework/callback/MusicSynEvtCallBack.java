/*
 * An event callback that passes its event type and optional result callback straight on to
 * SysEvtCallback.
 */
package com.garmevio.odmframework.callback;

public class MusicSynEvtCallBack extends SysEvtCallback {

    public MusicSynEvtCallBack(int eventType) {
        super(eventType);
    }

    public MusicSynEvtCallBack(int eventType, BaseCallback promise) {
        super(eventType, promise);
    }

}
