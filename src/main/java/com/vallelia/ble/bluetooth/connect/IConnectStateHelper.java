package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * 职责：
 * 1、接受连接情况的回调
 * 2、可以盖章确定是否可以职行连接行为和写入数据
 * 3、主动触发连接动作， 由具体的策略连接类实现
 */
public interface IConnectStateHelper {
    // 回调告知界面层：尝试进行蓝牙连接
    void onTryReconnect();

    // 回调告知界面层：开始进行蓝牙连接
    void onConnectStart();

    // 回调告知界面层：正在连接中
    void onConnecting();

    // 回调告知界面层：多剩参数错误导致的连接失败
    void onConnectFailedByErrorParas();

    // 回调告知界面层：蓝牙连接因GATT原因失败（可能是设备不存在或者系统层的异常导致的）
    void onConnectFailedByGATT(int status, int newState);

    // 回调告知界面层：蓝牙连接因服务发现失败
    void onDiscoverServicesFailed();

    // 回调告知界面层：蓝牙连接因开启收数据通顶通知失败
    void onConnectFailedByEnableNotifyFailed();

    // 回调告知界面层：蓝牙连接因已达到最大重试次数
    void onConnectFailedByOutOfMaxRetryTimes();

    // 回调告知界面层：蓝牙连接因手机蓝牙功能被用户关闭
    void onConnectFailedByPhoneBlueToothSwitchClosed();

    // 回调告知界面层：已连接好的蓝牙在过程中失败断开
    void onConnectBreakByGATT(int status, int newState);

    // 回调告知界面层：固件处于reboot模式状态
    void onInDFUMode(BLEDevice bleDevice);

    // 回调告知界面层：双向通道完全准备好，可以交换数据
    void onConnected();

    // 断开连接
    void toDisconnect();

    // 写入数据到硬件
    void writeBytes(byte[] bParas);

    // 手机蓝牙被关闭
    void onPhoneBlueToothSwitchClosed();

    // 手机蓝牙被打开
    void onPhoneBlueToothSwitchOpen();

    // 自动连接
    void toAutoConnect(String currentMAC);

    // 普通连接
    void toStraightConnect(BLEDevice bleDevice);

    // 固件升级模式连接
    void toDfuConnect(BLEDevice bleDevice);

    // 判断目前连接情形
    boolean isConnectedAndReady();

    // 获取当前连接好的MAC地址，如果没有连接好则返回空
    String getCurrentConnectedMacAddress();
}
