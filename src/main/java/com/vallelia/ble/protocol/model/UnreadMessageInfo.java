package com.vallelia.ble.protocol.model;

/**
 * 未读消息.
 */
public class UnreadMessageInfo {
}
