package com.vallelia.ble.protocol.model;

/**
 * 实时数据 (reply 304).
 */
public class LiveData {
}
