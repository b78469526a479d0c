/*
 * Gives subclasses a d method that forwards its message to LogUtil.d.
 */
package com.garmevio.veryfitplus.common;

import com.vallelia.library.utils.LogUtil;

public class ProtocalBaseCallBack {
    public void d(String msg) {
        LogUtil.d(msg);
    }
}
