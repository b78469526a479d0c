/*
 * Turns bind operations into native protocol calls. Bind and the bind check serialize their
 * parameter object to JSON with Gson and write it under types 200 and 202, while unbind raises a
 * system event. Each of these three returns the native result code to the caller.
 */
package com.vallelia.ble.protocol.cmd;

import com.google.gson.Gson;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.BindAuth;
import com.vallelia.ble.protocol.model.BindPara;

/**
 * 绑定相关翻译
 */
class CmdBindWrapper {
    /**
     * 绑定
     *
     * @param bindPara
     * @return 错误码
     */
    public static int bind(BindPara bindPara) {
        String json = new Gson().toJson(bindPara);
        return SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 200);
    }

    /**
     * 取消绑定
     */
    public static void cancelBind() {
    }

    /**
     * 解除绑定
     */
    public static int unbind() {
        // Uses the same 0x2400 event group as the app control commands, with zeros for the last
        // two arguments.
        return SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x00c9, 0, 0);
    }

    /**
     * 绑定校验
     *
     * @param bindAuth
     * @return 错误码
     */
    public static int setBindAuth(BindAuth bindAuth) {
        String json = new Gson().toJson(bindAuth);
        return SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 202);
    }
}
