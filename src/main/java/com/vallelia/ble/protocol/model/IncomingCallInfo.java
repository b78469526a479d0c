/*
 * An incoming call as two strings: the caller's name and phone number.
 */
package com.vallelia.ble.protocol.model;

/**
 * 来电信息.
 */
public class IncomingCallInfo {
    public String name;
    public String phoneNumber;
}
