package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * 职责：
 * 1、针对外部发指令
 */
interface IConnectOperator {

    // 根据特定mac、是否在手机蓝牙开关关闭又开启后-主动调用此接口来连接设备
    void toConnectDevice(String macAddress, boolean isDueToPhoneBluetoothSwitch);

    // 根据特定bleDevice参数信息来连接设备
    void toConnectDevice(BLEDevice bleDevice);

    // 主动发起断开连接
    void toDisconnectDevice();

    // 当前是否和目标连接好
    boolean isConnectedToDevice();

    // 主动写入需要数据到硬件
    void writeDataToDevice(byte[] bytes);

    // 获取当前连接好的MAC地址，如果没有连接好则返回空
    String getCurrentConnectedMacAddress();

}
