package com.vallelia.ble.protocol.model;

/**
 * 绑定参数 (command 200).
 */
public class BindPara {
}
