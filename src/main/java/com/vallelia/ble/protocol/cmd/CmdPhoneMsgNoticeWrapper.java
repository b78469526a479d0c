/*
 * Forwards phone call and message notifications to the native protocol layer. The text fields of
 * IncomingCallInfo and NewMessageInfo are each converted to bytes with
 * ByteDataConvertUtil.stringToByte and passed as separate arguments rather than as JSON. The
 * message type goes through unchanged, and stopping a call needs no data.
 */
package com.vallelia.ble.protocol.cmd;

import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.UnreadMessageInfo;

/**
 * 手机消息通知
 */
class CmdPhoneMsgNoticeWrapper {
    /**
     * 来电的事件通知
     *
     * @param incomingCallInfo
     */
    public static void setIncomingCallInfo(IncomingCallInfo incomingCallInfo) {
        // The info object's name and phoneNumber are read directly, so a null incomingCallInfo
        // throws NullPointerException before any native call.
        SoLibNativeMethodWrapper.protocolSetCallEvt(
                ByteDataConvertUtil.stringToByte(incomingCallInfo.name),
                ByteDataConvertUtil.stringToByte(incomingCallInfo.phoneNumber));
    }

    /**
     * 来电通知，告诉设备停止来电界面显示
     */
    public static void setStopInComingCall() {
        SoLibNativeMethodWrapper.protocolStopCallEvt();
    }

    /**
     * 详细信息处理
     *
     * @param newMessageInfo 消息详情
     */
    public static void setNewMessageDetailInfo(NewMessageInfo newMessageInfo) {
        // The type is passed as is, while name, number and content are each converted on their
        // own; a null newMessageInfo throws NullPointerException here.
        SoLibNativeMethodWrapper.protocolSetNoticeEvt(
                newMessageInfo.type,
                ByteDataConvertUtil.stringToByte(newMessageInfo.name),
                ByteDataConvertUtil.stringToByte(newMessageInfo.number),
                ByteDataConvertUtil.stringToByte(newMessageInfo.content));
    }

    @Deprecated
    public static void setUnreadMessage(UnreadMessageInfo unreadMessageInfo) {
    }

}
