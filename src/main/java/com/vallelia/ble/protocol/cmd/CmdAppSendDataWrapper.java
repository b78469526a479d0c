/*
 * Serializes a WeatherInfo with Gson and writes the JSON bytes to the native layer under type 153,
 * discarding the returned error code.
 */
package com.vallelia.ble.protocol.cmd;

import com.google.gson.Gson;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.WeatherInfo;

/**
 * APP发送信息到设备上
 */
class CmdAppSendDataWrapper {
    public static void setWeatherData(WeatherInfo weatherInfo) {
        String json = new Gson().toJson(weatherInfo);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 153);
    }
}
