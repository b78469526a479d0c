package com.vallelia.ble.protocol.model;

/**
 * 通知开关状态.
 */
public class NoticeSwitchInfo {
}
