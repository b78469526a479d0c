package com.vallelia.ble.protocol.model;

/**
 * SN信息.
 */
public class SNInfo {
}
