/*
 * A new message: its type code, sender name, number and text.
 */
package com.vallelia.ble.protocol.model;

/**
 * 新消息详情.
 */
public class NewMessageInfo {
    public int type;
    public String name;
    public String number;
    public String content;
}
