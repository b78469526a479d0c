/*
 * Scans for, connects and binds a BLE device through BLEManager and the inherited baseADDevice,
 * and reports progress to the listener interfaces declared at the end. Scan results arrive through
 * MyICallBack, are de-duplicated by MAC and are handed to IScanCallBack on the main thread.
 * connect arms a 60 s timeout on connectHandler and registers connectCallBack. When the link is
 * up, it waits 2 s and fetches the function list before telling every IConnctCallBack. A bind
 * moves the state field to in-progress and arms a timeout on the inherited handler. A config sync
 * comes before setBind, and a successful bind adds the device to a JSON history kept in SPUtils.
 */
package com.garmevio.odmframework.presenter;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.ThreadUtil;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindPresenterCard extends BaseDevicePresenterCard {

    /**
     * Bind timeout in ms (60000). It is not final because the constructor raises it to 80000 on
     * two specific phone models.
     */
    private static int TIME_BIND_OUT = 1000 * 60; //绑定超时
    private static final int TIME_CONNECT_OUT = 1000 * 60; //连接超时
    private static final int STATE_BIND_NONE = -1; //没有可用状态
    private static final int STATE_BIND_ING = 0; //绑定中
    private static final int STATE_BIND_FAILD = 1;//绑定失败
    private static final int STATE_BIND_SUCCESS = 2; //绑定成功
    /**
     * Bind state. sendBindCmd and sendBindAndAuthCode move it to ING, and it ends in FAILD or
     * SUCCESS. While it is ING, a second start is refused, and only in ING does bindFaild act.
     */
    private int state = STATE_BIND_NONE;
    private static final int STATE_CONNECT_NONE = -1; //没有状态
    private static final int STATE_CONNECT_ING = 0; //连接中
    private static final int STATE_CONNECT_FAILD = 1;//连接失败
    private static final int STATE_CONNECT_SUCCESS = 2; //连接成功
    /**
     * Connection state. ING refuses an overlapping connect and lets the timeout and the retry act.
     * SUCCESS stops MyCallBack from notifying listeners a second time.
     */
    private int connectState = STATE_CONNECT_NONE;
    /**
     * Holds the last listener passed to connect. Notifications go through iConnctCallBackList
     * instead.
     */
    private IConnctCallBack iConnctCallBack;
    private IScanCallBack callback;
    /**
     * Kept so the same object can be unregistered from BLEManager when it is replaced or removed.
     */
    private MyICallBack myICallBack;
    /**
     * Used only for the connection timeout. Bind timeouts live on the inherited handler, so
     * clearing one never cancels the other.
     */
    private Handler connectHandler = new Handler();
    /**
     * MACs already seen in the current scan. findDevice uses it to drop repeated sightings.
     */
    private List<String> macList = new ArrayList<>();
    /**
     * Every listener passed to connect, each notified on success or failure. Duplicates are not
     * added, and entries stay until removeConnCallback is called.
     */
    private List<IConnctCallBack> iConnctCallBackList = new ArrayList<>();
    private boolean connectAndGetFunction = false;
    /**
     * Bound devices, stored as a JSON list under "BING_HISTORY_KEY".
     */
    private List<BLEDevice> historyBleList = new ArrayList<>(); //绑定历史
    /**
     * Devices found in the current scan. connect looks a MAC up here so the full scanned object is
     * reused.
     */
    private List<BLEDevice> bleDeviceList = new ArrayList<>();
    /**
     * Gates forwarding of scan results. startScan sets it. scanConnect clears it, which silences
     * findDevice and scanFinished until the next startScan.
     */
    private boolean isScanCallBack;
    private IBindCallBack iBindCallBack; //绑定回调
    /**
     * When non-empty, only devices whose name equals it exactly are passed to onFind.
     */
    private String filterName;
    private int[] authCode;
    /**
     * Device being connected and bound. bindSuccess adds it to the history.
     */
    private BLEDevice bleDevice;


    public DeviceBindPresenterCard() {
        String model = Build.MODEL;
        if (model.contains("SM-J5008") || model.contains("HTC M9et")) {
            TIME_BIND_OUT = 80000;
        }
        // Loaded here so the history list is filled before bindSuccess appends to it.
        initBindHistoty();
    }

    /*绑定历史记录初始化 */
    private void initBindHistoty() {
        Gson gson = new Gson();
        String deviceStr = (String) SPUtils.get("BING_HISTORY_KEY", "");
        historyBleList.clear();
        try {
            // A null result makes addAll throw. Like any parse failure, this lands in the catch
            // and leaves the list empty.
            List<BLEDevice> bleList = gson.fromJson(deviceStr, new TypeToken<List<BLEDevice>>() {
            }.getType());
            historyBleList.addAll(bleList);
        } catch (Exception e) {
        }
    }

    /**
     * Rereads storage on every call and returns the shared field itself, so the list the caller
     * holds changes on later calls and on bindSuccess.
     */
    public List<BLEDevice> getHistoryBleList() {
        String deviceStr = (String) SPUtils.get("BING_HISTORY_KEY", "");
        historyBleList.clear();

        try {
            Gson gson = new Gson();
            List<BLEDevice> bleList = gson.fromJson(deviceStr, new TypeToken<List<BLEDevice>>() {
            }.getType());

            historyBleList.addAll(bleList);
        } catch (Exception e) {
        }
        return historyBleList;
    }

    /**
     * Scan results reach the listener only after this has registered a MyICallBack.
     */
    public void setScanCallback(IScanCallBack callback) {
        this.callback = callback;
        // Each call replaces the previously registered listener; removeScanCallback unregisters
        // the current one.
        if (myICallBack != null) {
            BLEManager.unregisterScanCallBack(myICallBack);
        }
        myICallBack = new MyICallBack();
        BLEManager.registerScanCallBack(myICallBack);
    }

    private void handConnSuccessCallback() {
        connectState = STATE_CONNECT_SUCCESS;
        // Cancels the pending connection timeout so it cannot report failure after success.
        connectHandler.removeCallbacksAndMessages(null);
        for (IConnctCallBack iConnctCallBack : iConnctCallBackList) {
            if (iConnctCallBack != null) {
                com.vallelia.library.utils.DebugLog.d(iConnctCallBack.toString());
                iConnctCallBack.connectSuccess();
            }
        }
    }


    public void removeScanCallback() {
        callback = null;
        BLEManager.unregisterScanCallBack(myICallBack);
    }

    public void removeConnCallback(IConnctCallBack connctCallBack) {
        iConnctCallBackList.remove(connctCallBack);
    }

    /** 扫描 */
    public void startScan(String filterName) {
        // Cleared for each scan, so a device seen in an earlier scan is reported again.
        this.filterName = filterName;
        macList.clear();
        bleDeviceList.clear();
        isScanCallBack = true;
        com.vallelia.library.utils.DebugLog.d("开始扫描.........");
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BLEManager.startScanDevices();
            }
        });
    }

    /**
     * Every new MAC is recorded, even one the name filter later rejects, so connect can still find
     * it in bleDeviceList.
     */
    private void findDevice(final BLEDevice bleDevice) {
        if (isScanCallBack && !macList.contains(bleDevice.mDeviceAddress)) {
            bleDeviceList.add(bleDevice);
            macList.add(bleDevice.mDeviceAddress);
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // filterName is read when the runnable runs, not when the device was found.
                    if (TextUtils.isEmpty(filterName)) {
                        if (callback != null) {
                            callback.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                        }
                    } else {
                        if (filterName.equals(bleDevice.mDeviceName)) {
                            if (callback != null) {
                                callback.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                            }
                        }
                    }
                }
            });

        }
    }


    private void scanFinished() {
        if (isScanCallBack) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        }
    }

    public void stopScan() {
        com.vallelia.library.utils.DebugLog.d("结束扫描.........");
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BLEManager.stopScanDevices();
            }
        });
    }

    /*强制解绑*/
    public void unBind(BaseCallback callback) {
        // Always uses the forced unbind.
        baseADDevice.enforceUnBind(callback);

    }

    public void unBind(BaseCallback callback, boolean isDelete) {
        // true uses the normal unbind and false the forced one.
        if (isDelete) {
            baseADDevice.unBind(callback);
        } else {
            baseADDevice.enforceUnBind(callback);
        }
    }


    /* 启动绑定*/
    public void sendBindCmd() {
        // Only an in-progress bind is refused. After a failure or success, a new bind may start.
        if (state == STATE_BIND_ING) {
            com.vallelia.library.utils.DebugLog.d("已经绑定过程中.......");
            return;
        }
        state = STATE_BIND_ING;
        com.vallelia.library.utils.DebugLog.d("开始绑定.......");
        String message = "开始绑定";
        com.solmeza.multi.util.DebugLog.d(message);
        LogUtil.writeBindLogInfotoFile(message);
        //绑定之前先上传配置信息到设备
        uploadServerConfig();

        // Clears everything pending on the inherited handler, including an earlier bind timeout,
        // then arms a new one. With 60000 ms, bindFaild runs after 60 s unless bindSuccess or
        // bindFaild clears it first.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(bindTimeOut, TIME_BIND_OUT);
    }

    /**
     * Goes through bindFaild, so it has an effect only if the bind is still ING.
     */
    private final Runnable bindTimeOut = new Runnable() {
        @Override
        public void run() {
            String message = "绑定超时 .......state：" + state;
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            bindFaild();
        }
    };

    //获取授权信息
    public void getAuthCode(BaseCallback callback) {
        com.vallelia.library.utils.DebugLog.d("获取验证码.......");
        String message = "获取验证码";
        com.solmeza.multi.util.DebugLog.d(message);
        LogUtil.writeBindLogInfotoFile(message);
        baseADDevice.getAuthCode(callback);
    }

    //发送验证码
    public void sendBindAndAuthCode(int[] authCode) {
        // Same guard as sendBindCmd. This path sends the auth code instead of starting the config
        // sync directly.
        if (state == STATE_BIND_ING) {
            com.vallelia.library.utils.DebugLog.d("已经绑定过程中.......");
            return;
        }
        this.authCode = authCode;
        state = STATE_BIND_ING;
        com.vallelia.library.utils.DebugLog.d("开始绑定.......");
        String message = "开始绑定";
        com.solmeza.multi.util.DebugLog.d(message);
        LogUtil.writeBindLogInfotoFile(message);
        // Registered before setBindAuth so the result reaches myBindCallBack, whose success then
        // starts the config sync.
        BLEManager.registerBindCallBack(myBindCallBack);
        BLEManager.setBindAuth(authCode);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(bindTimeOut, TIME_BIND_OUT);
    }

    private void bindFaild() {
        // Only the first failure in a bind attempt acts. For example, a callback failure followed
        // by the timeout notifies the listener once.
        if (state == STATE_BIND_ING) {
            com.vallelia.library.utils.DebugLog.d("正在绑定过程中.....");
            state = STATE_BIND_FAILD;
            handler.removeCallbacksAndMessages(null);
            // Disconnects and clears the stored bind flag, so a failed bind leaves no half-bound
            // link.
            BleManager.getInstance().disconnection();
            DeviceSharedPreferences.getInstance().setIsBind(false);
            if (iBindCallBack != null) {
                iBindCallBack.bindFaild();
            }
        }
    }

    /**
     * Config-sync listener. Stop, success and failure all call setBind with bindCallBack and
     * unregister it, so the bind command is sent whatever the sync result.
     */
    SyncCallBack.IConfigCallBack configCallBack = new SyncCallBack.IConfigCallBack() {
        @Override
        public void onStart() {
            // User data from SolmeZaPlusDao is queued as pending user info, and only when it
            // exists.
            UserInfoDomain userInfo = SolmeZaPlusDao.getInstance().getUserInfoDomain();
            if (userInfo != null) {
                com.vallelia.library.utils.DebugLog.d(userInfo.toString());
                UserInfo infoConfig = new UserInfo();
                // The int casts truncate, so a height of 175.9 becomes 175.
                infoConfig.height = (int) userInfo.getHeight();
                infoConfig.weight = (int) userInfo.getWeight();
                infoConfig.gender = userInfo.getGender();
                BLEManager.setUserInfoPending(infoConfig);
            }
            String message = "同步配置信息开始 .......onStart：" + LocalDataManager.getUserInfo().toString();
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
        }

        @Override
        public void onStop() {
            String message = "同步配置信息 .......onStop：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            baseADDevice.setBind(bindCallBack);
            BLEManager.unregisterSyncConfigCallBack(configCallBack);
        }

        @Override
        public void onSuccess() {
            String message = "同步配置信息 .......onSuccess：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            baseADDevice.setBind(bindCallBack);
            BLEManager.unregisterSyncConfigCallBack(configCallBack);
        }

        @Override
        public void onFailed() {
            String message = "同步配置信息 .......onFailed：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            baseADDevice.setBind(bindCallBack);
            BLEManager.unregisterSyncConfigCallBack(configCallBack);
        }
    };


    /**
     * Result of sendBindAndAuthCode. Success leads to the config sync and then setBind. Failure or
     * cancel ends the bind. Each result unregisters this listener.
     */
    BaseNewADDevice.MyBindCallBack myBindCallBack = new BaseNewADDevice.MyBindCallBack() {
        @Override
        public void onNeedAuth() {

        }

        @Override
        public void onSuccess() {
            String message = "发送绑定命令成功 .......获取同步配置信息：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            //绑定成功后 上传配置信息
            uploadServerConfig();
            BLEManager.unregisterBindCallBack(this);
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError errorEnum) {
            super.onFailed(errorEnum);
            bindFaild();
            BLEManager.unregisterBindCallBack(this);
        }

        @Override
        public void onCancel() {
            bindFaild();
            BLEManager.unregisterBindCallBack(this);
        }
    };


    /**
     * Result of setBind, which ends the bind. success leads to bindSuccess and error to bindFaild.
     */
    private BaseCallback bindCallBack = new BaseCallback<Boolean>() {

        @Override
        public void error(AGException e) {
            String message = "绑定失败 .......error：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            bindFaild();
        }

        @Override
        public void success(Boolean result) {
            String message = "发送绑定命令成功 .......：";
            com.solmeza.multi.util.DebugLog.d(message);
            LogUtil.writeBindLogInfotoFile(message);
            bindSuccess();
        }
    };

    private void uploadServerConfig() {
        // The SDK config is refreshed before the sync, so the sync sends the updated values.
        DeviceConfigUtil.updateSDKConfig();
        synConfig();
    }

    private void synConfig() {
        String message = "开始同步配置信息 ......";
        com.solmeza.multi.util.DebugLog.d(message);
        LogUtil.writeBindLogInfotoFile(message);
        // Unregistering first keeps the same listener from being registered twice if a sync is
        // restarted.
        BLEManager.unregisterSyncConfigCallBack(configCallBack);
        BLEManager.registerSyncConfigCallBack(configCallBack);
        BLEManager.startSyncConfigInfo();
    }

    /**
     * Cancels the bind timeout and records the success.
     */
    private void bindSuccess() {
        String message = "绑定成功 .......bindSuccess：";
        com.solmeza.multi.util.DebugLog.d(message);
        LogUtil.writeBindLogInfotoFile(message);
        state = STATE_BIND_SUCCESS;
        handler.removeCallbacksAndMessages(null);
        SPUtils.put("FIRST_SYNC_DEVICE_KEY", true);
        // contains compares with equals, so a device already in the history is not added or saved
        // again. The history is rewritten to storage either way.
        if (bleDevice != null && !historyBleList.contains(bleDevice)) {
            historyBleList.add(bleDevice);
            DongHaDao.getInstance().saveDevice(bleDevice);
        }
        String historyValue = new Gson().toJson(historyBleList);
        SPUtils.put("BING_HISTORY_KEY", historyValue);
        if (iBindCallBack != null) {
            iBindCallBack.bindSuccess();
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public DeviceBindPresenterCard setiBindCallBack(IBindCallBack iBindCallBack) {
        this.iBindCallBack = iBindCallBack;
        return this;
    }

    public void removeCallBack() {
        this.iBindCallBack = null;
    }

    public void connect(BLEDevice bleDevice, IConnctCallBack connctCallBack) {
        connect(bleDevice.mDeviceAddress, connctCallBack);
    }

    @Deprecated
    public void connect(String mac) {
        // Passes a null listener, which can end up in iConnctCallBackList. The notify loops skip
        // null entries.
        connect(mac, (IConnctCallBack) null);
    }

    public void connect(String mac, IConnctCallBack connctCallBack) {
        connect(mac, false, connctCallBack);
    }

    /**
     * For a different device, resets both states, clears the bind flag and disconnects. For the
     * same device, nothing is reset, so an in-progress connect only logs. In both cases the
     * connect runs 2 s later.
     */
    public void initConnect(BLEDevice device, final IConnctCallBack connctCallBack) {
        if (!device.equals(bleDevice)) {
            bleDevice = device;
            initParam();
            BLEManager.disConnect();
        }
        ThreadUtil.delayTask(2000, new Runnable() {
            @Override
            public void run() {
                connect(bleDevice.mDeviceAddress, connctCallBack);
            }
        });
    }

    public void connect(String mac, boolean connectAndGetFunction, IConnctCallBack connctCallBack) {
        if (TextUtils.isEmpty(mac)) {
            throw new IllegalArgumentException("mac 不能为空....");
        }
        // If no scanned entry matches, the device object already held (or a new one) is used, and
        // its address is overwritten with mac.
        for (BLEDevice bleDevice : bleDeviceList) {
            if (mac.equals(bleDevice.mDeviceAddress)) {
                this.bleDevice = bleDevice;
                break;
            }
        }
        if (bleDevice == null) {
            bleDevice = new BLEDevice();
        }
        bleDevice.mDeviceAddress = mac;
        // With Bluetooth off, every listener gets connectFaild at once and the state becomes
        // FAILD.
        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            com.vallelia.library.utils.DebugLog.d("蓝牙未打开.........");
            handConnFaildCallBack();
        } else {
            stopScan();
            if (connectState == STATE_CONNECT_ING) {
                com.vallelia.library.utils.DebugLog.d("已经在连接了......");
            } else {
                connectState = STATE_CONNECT_ING;
                this.connectAndGetFunction = connectAndGetFunction;
                iConnctCallBack = connctCallBack;
                if (!iConnctCallBackList.contains(connctCallBack)) {
                    iConnctCallBackList.add(connctCallBack);
                }
                // If the state is still ING after 60000 ms, the connect fails. Successful and
                // failed ends do not cancel this runnable, but its state check stops it from
                // acting.
                connectHandler.removeCallbacksAndMessages(null);
                connectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connectState == STATE_CONNECT_ING) {
                            handConnFaildCallBack();
                        }
                    }
                }, TIME_CONNECT_OUT);

                // Unregistering before registering avoids a duplicate registration when connect is
                // repeated.
                BLEManager.unregisterConnectCallBack(connectCallBack);
                BLEManager.registerConnectCallBack(connectCallBack);
                if (bleDevice == null) {
                    throw new IllegalArgumentException("bleDevice 参数不能为空");
                }
                baseADDevice.connect(bleDevice);
            }
        }
    }

    private void initParam() {
        // Returning both states to NONE lets a new connect and a new bind start on the newly
        // chosen device.
        connectState = STATE_CONNECT_NONE;
        state = STATE_BIND_NONE;
        com.vallelia.library.utils.DebugLog.d("重置状态...");
        DeviceSharedPreferences.getInstance().setIsBind(false);
    }

    private void connectSuccess() {
        // Listeners are told only after the function list arrives 2 s later. If that request
        // errors, connectState stays ING and the connection timeout reports the failure.
        ThreadUtil.delayTask(2000, new Runnable() {
            @Override
            public void run() {
                com.vallelia.library.utils.DebugLog.d("connectAndGetFunction:" + connectAndGetFunction);
                baseADDevice.getFunctionInfos(new MyCallBack());
            }
        });
    }

    public interface IConnctCallBack {
        void connectFaild();

        void connectSuccess();
    }


    /**
     * Callback for the function-list request, which finishes a connect. error only logs.
     */
    private class MyCallBack implements BaseCallback {

        @Override
        public void error(AGException e) {
            com.vallelia.library.utils.DebugLog.d("获取功能列表成功.........失败:");
        }

        @Override
        public void success(Object support) {
            com.vallelia.library.utils.DebugLog.d("获取功能列表成功.........connectAndGetFunction:" + connectAndGetFunction);
            // Notifies only once per successful connection.
            if (connectState != STATE_CONNECT_SUCCESS) {
                handConnSuccessCallback();
            }
        }
    }


    private void handConnFaildCallBack() {
        // The connect callback is unregistered, so a late link event does not start the success
        // path or a retry.
        connectState = STATE_CONNECT_FAILD;
        BLEManager.unregisterConnectCallBack(connectCallBack);
        for (IConnctCallBack iConnctCallBack : iConnctCallBackList) {
            if (iConnctCallBack != null) {
                iConnctCallBack.connectFaild();
            }
        }
    }

    /**
     * Connection events from BLEManager. Success unregisters this listener. A failure while still
     * ING retries instead of failing, so retries stop only on success, on the timeout or on a
     * state change.
     */
    private BaseConnCallBack connectCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectSuccess() {
            connectSuccess();
            BLEManager.unregisterConnectCallBack(this);
        }

        @Override
        public void onConnectFailed() {
            if (connectState == STATE_CONNECT_ING) {
                scanConnect(bleDevice.mDeviceAddress);
            }

        }

        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
        }
    };

    /**
     * Retries the connect 2 s later on the inherited handler. A bind start or end clears that
     * handler, which drops a pending retry.
     */
    private void scanConnect(String address) {
        isScanCallBack = false;
        com.vallelia.library.utils.DebugLog.d("断开连接，继续去连");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseADDevice.connect(bleDevice);
            }
        }, 2000);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the listener fields are cleared, and the inherited cleanup runs first.
        iConnctCallBack = null;
        iBindCallBack = null;
    }

    /**
     * Receives de-duplicated, name-filtered devices and the end of the scan, always on the main
     * thread.
     */
    public interface IScanCallBack {
        //扫描完成
        void onFinish();

        //扫描到设备
        void onFind(BleDevice bleDevice);
    }


    /**
     * Passes BLEManager scan events into findDevice and scanFinished, which apply the
     * isScanCallBack gate.
     */
    private class MyICallBack implements ScanCallBack.ICallBack {

        @Override
        public void onStart() {

        }

        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            findDevice(bleDevice);
        }

        @Override
        public void onScanFinished() {
            DebugLog.d("onScanFinished.......");
            scanFinished();
        }
    }

    /**
     * Receives bindFaild at most once per bind attempt, and bindSuccess once the device has
     * confirmed setBind.
     */
    public interface IBindCallBack {
        void bindFaild();

        void bindSuccess();
    }
}
