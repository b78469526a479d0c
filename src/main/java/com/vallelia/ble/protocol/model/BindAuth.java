package com.vallelia.ble.protocol.model;

/**
 * 绑定授权码 (command 202): the code the watch shows, as the user typed it.
 */
public class BindAuth {
    public int[] auth_code;
}
