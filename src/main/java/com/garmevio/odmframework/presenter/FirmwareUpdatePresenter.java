/*
 * Puts a Bluetooth LE device into DFU mode, starts the DFU transfer through BLEManager, and
 * reports progress and outcome to an IUpdateListener. The Context constructor registers a
 * Bluetooth state receiver and a DFU state listener, and closeResource removes both, so the two
 * calls go in pairs. Callers set the device address, device id and file path, then call
 * sendUpdateCmd. That call starts DFU at once when isDfuMode is set; if the device is connected it
 * asks it to enter DFU mode and starts DFU 3 seconds after that succeeds; otherwise it connects
 * first. update starts DFU directly, a missing address, path or file goes to
 * IGetDeviceUpdateInfoListener, and DFU events from BLEManager reach IUpdateListener through
 * iListener.
 */
package com.garmevio.odmframework.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.dfu.DFUConfig;
import com.vallelia.ble.dfu.DFUState;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.ToastUtil;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

import java.io.File;
import java.util.UUID;

public class FirmwareUpdatePresenter {

    /**
     * Changed only through setIsUpdateSuccess; while true, startDfuService returns at once on a
     * Context-built instance and updateFilad stops counting and reporting failures.
     */
    private boolean isUpdateSuccess;

    /**
     * Counts DFU failures reported through updateFilad; update resets it to zero.
     */
    private int updateCount;

    private boolean isSyn = false;

    private boolean isUpdating = false;

    private boolean isDfuMode = false;

    private Context mContext;

    private BleScanTool sTool;

    private IUpdateListener iUpdateListener;

    public static final String DEVICE_VERSION = "DEVICE_VERSION";

    /**
     * Created when the presenter is constructed, so that thread needs a Looper; it runs the
     * delayed DFU start after the device enters DFU mode and receives BLUETOOTH_NOT_OPEN when
     * Bluetooth is off.
     */
    private Handler handler = new Handler();

    private LocalBroadcastManager broadcastManager;

    private String filePath;
    private String deviceAdd;

    private int deviceId;

    /**
     * Counts sendUpdateCmd calls; update does not reset it, so the limit spans every attempt made
     * on this instance.
     */
    private int connetCount = 0;
    private static final int REUPDATEE_MAX_COUNT = 6;

    public static final String DFU_MODEL = "DFU_MODEL";

    private long startTime = 0;

    private boolean isSynComplted = false;

    public static final int BLUETOOTH_NOT_OPEN = 0x64;
    public static final int BLEDISCONNECTED = 0x2756;
    public static final int UPDATE_CMD_RESULT = 0xA;
    public static final int UPDATE_CMD_FAILED = 0xB;
    public static final int UPDATE_FAILED = 0xC;

    public static final byte STATUS_SUCCESS = 0x00;
    public static final byte STATUS_LOW_BATTERY = 0x01;
    public static final byte STATUS_NOT_SUPPORT = 0x02;

    private static final UUID DFU_SERVICE_UUID = new UUID(23296205844446L, 1523193452336828707L);

    private int faildCode;

    private IGetDeviceUpdateInfoListener listener;

    private static final int DELAY = 500;

    /**
     * When false, sendUpdateCmd connects instead of sending the DFU-mode command, even if the
     * device reports connected.
     */
    private boolean isConnection = true;

    private int sendUpdateCmdCount = 0;

    private int failed_reason;
    public static final String ACTION_UPDATE_SUCEESS = "com.solmeza2.2.update.success";

    private ProtocolUtils protocolUtils;

    {
        // Runs before either constructor body, so both constructors get the ProtocolUtils and
        // BleScanTool singletons.
        protocolUtils = ProtocolUtils.getInstance();
        sTool = BleScanTool.getInstance();

        sendUpdateCmdCount = 0;
    }

    /**
     * Leaves mContext and broadcastManager null and registers nothing, so closeResource must not
     * be called on an instance built this way.
     */
    public FirmwareUpdatePresenter() {
    }

    public FirmwareUpdatePresenter(Context context) {
        this();

        // The application context is kept so that registration here and unregistration in
        // closeResource use the same context.
        mContext = context.getApplicationContext();
        broadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mBluetoothStatusReceiver, mFilter);

        // Undone by closeResource; without that call the listener stays registered with
        // BLEManager.
        BLEManager.addDFUStateListener(iListener);


    }

    /**
     * 发送升级命令
     */
    public void sendUpdateCmd() {
        // The counter is checked before it is incremented: calls one to seven see 0 through 6 and
        // go on, and the eighth sees 7 and reports updateFaild.
        if (connetCount > REUPDATEE_MAX_COUNT) {
            if (iUpdateListener != null) {
                iUpdateListener.updateFaild();
            }
            return;
        }
        connetCount++;

        // When Bluetooth is off this returns without connecting; isBluetoothOpen has already
        // cleared isUpdating and messaged the handler.
        if (!isBluetoothOpen()) {
            return;
        }


        d("sendUpdateCmd isDfuMode:" + isDfuMode());
        if (isDfuMode()) {//设备已经处于升级模式
            d("设备处于升级模式，直接升级......");
            startDfuService();
        } else {
            // The two branches cover every case: a connected device with isConnection true is
            // asked to enter DFU mode, and anything else triggers a connect to deviceAdd.
            if (isConnection && BleManager.getInstance().isDeviceConnected() && !isDfuMode()) {//如果连接状态，发送升级命令
                d("发送升级命令");
                sendUpdateCmdCount++;
                // The callback is registered before upgradeMode is sent so the device's answer
                // reaches iCallBack, which starts DFU once the device confirms.
                BLEManager.registerEnterDfuModeCallBack(iCallBack);
                protocolUtils.upgradeMode();

            } else if (!BleManager.getInstance().isDeviceConnected() || !isConnection) {//未连接状态，去连接设备
                // Only connects; this method does not resend the command afterwards, so
                // sendUpdateCmd has to be called again once the device is connected.
                protocolUtils.connect(getDeviceAdd());
            }
        }


    }


    public void closeResource() {
        mContext.unregisterReceiver(mBluetoothStatusReceiver);
        BLEManager.removeDFUStateListener(iListener);
    }

    /**
     * Skips the DFU-mode handshake and starts the transfer at once, resetting updateCount and
     * sendUpdateCmdCount; connetCount keeps its value.
     */
    public void update() {
        updateCount = 0;
        isUpdating = true;
        sendUpdateCmdCount = 0;
        startDfuService();
    }

    /**
     * 发送同步数据的命令
     */
    private void sendSynCmd() {

        if (!isBluetoothOpen()) {
            return;
        }
        if (BleManager.getInstance().isDeviceConnected()) {
            d("发送同步数据命令");
            protocolUtils.StartSyncHealthData();


        } else {
            protocolUtils.connect(getDeviceAdd());
        }

    }

    public void setIGetDeviceUpdateInfoListener(IGetDeviceUpdateInfoListener listener) {
        this.listener = listener;
    }

    public void setIUpdateListener(IUpdateListener listener) {
        this.iUpdateListener = listener;
    }

    public interface IUpdateListener {
        void updateProgressBar(int progress);

        void updateSuccess();

        void updateFaild();

        void synchroData(int status);
    }

    public interface IGetDeviceUpdateInfoListener {
        void getUpdateDeviceFaild();
    }

    /**
     * Progress and success pass straight to IUpdateListener, while failure and cancel both go
     * through updateFilad.
     */
    DFUState.IListener iListener = new DFUState.IListener() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onProgress(int progress) {
            if (iUpdateListener != null) {
                iUpdateListener.updateProgressBar(progress);
            }
        }

        @Override
        public void onSuccess() {
            if (iUpdateListener != null) {
                iUpdateListener.updateSuccess();
            }
        }

        @Override
        public void onFailed(DFUState.FailReason failReason) {
            updateFilad();
        }

        @Override
        public void onCanceled() {
            updateFilad();
        }
    };

    private IntentFilter makeDfuUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solmeza2hr.second.ACTION_SINGLE_BANK_WARE_UPDATE");

        return intentFilter;
    }

    private void startDfuService() {
        // A recorded success makes every later start a no-op, including the delayed start posted
        // by iCallBack; on an instance without a Context the check is bypassed.
        if (this.isUpdateSuccess() && mContext != null) {
            return;
        }

        String addr = deviceAdd;

        // Address and file path are checked before anything is persisted or sent; each miss clears
        // isUpdating and tells IGetDeviceUpdateInfoListener.
        if (TextUtils.isEmpty(addr)) {
            DebugLog.i("设备都没有，不升级");
            if (listener != null) {
                listener.getUpdateDeviceFaild();

            }
            isUpdating = false;
            return;
        }

        if (TextUtils.isEmpty(getFilePath())) {
            DebugLog.i("升级文件没有，不升级");
            if (listener != null) {
                listener.getUpdateDeviceFaild();
            }
            isUpdating = false;
            return;
        }


        // On a match with the target address the DFU_MODEL preference is stored as true before the
        // file check, so it stays set even if the file turns out to be missing.
        final BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
        String myDeviceAdd = null;
        if (device != null)
            myDeviceAdd = device.mDeviceAddress;

        if (!TextUtils.isEmpty(myDeviceAdd) && myDeviceAdd.equals(addr)) {
            SPUtils.put(DFU_MODEL, true);
        }

        DebugLog.i("开始升级 addr:" + addr + ",filePath:" + getFilePath() + ",");

        File file = new File(getFilePath());

        // A missing file shows a toast, is reported through IGetDeviceUpdateInfoListener and
        // clears isUpdating.
        if (!file.exists()) {

            ToastUtil.showToast(mContext, "文件为空");
            if (listener != null) {
                listener.getUpdateDeviceFaild();
            }
            isUpdating = false;
            return;
        }

        // The config carries the target address, file path and device id; BLEManager.startDFU then
        // reports back through iListener.
        DFUConfig DFUConfig = new DFUConfig();
        DFUConfig.setMacAddress(addr);
        DFUConfig.setFilePath(getFilePath());
        // The last connected device's id is used when it is the target; otherwise the id set via
        // setDeviceId is used.
        try {
            if (!TextUtils.isEmpty(myDeviceAdd) && myDeviceAdd.equals(addr)) {
                DFUConfig.setDeviceId(String.valueOf(device.mDeviceId));
            } else {
                DFUConfig.setDeviceId(String.valueOf(deviceId));
            }
        } catch (Exception e) {

        }
        BLEManager.startDFU(DFUConfig);
    }

    /**
     * Handles both DFU failure and cancel by counting and notifying only, with no retry and
     * isUpdating left as it is; it does nothing once isUpdateSuccess is set.
     */
    public void updateFilad() {
        if (!this.isUpdateSuccess()) {
            updateCount++;
            d("升级失败次数:" + updateCount);
            if (iUpdateListener != null) {
                iUpdateListener.updateFaild();
            }
        }
    }

    private void updateFaild(Intent intent) {

        d("showUpdateFaildTip  faildCode:" + faildCode);
        if (!this.isUpdateSuccess()) {
            updateCount++;
            d("升级失败次数:" + updateCount);
            if (updateCount > REUPDATEE_MAX_COUNT) {
                isUpdating = false;
                if (iUpdateListener != null) {
                    iUpdateListener.updateFaild();
                }

                if (faildCode == 4106) {
                }
            } else {
                long endTime = System.currentTimeMillis();

                long dt = (endTime - startTime) / 1000;
                d("dt:" + dt);

                if (dt > 60) {//1分钟后设备重启了.就不升级了
                    d("设备重启了....");

                    updateCount = 0;
                    isDfuMode = false;
                    isConnection = false;
                    isUpdating = false;
                    SPUtils.put(FirmwareUpdatePresenter.DFU_MODEL, false);
                    if (iUpdateListener != null) {
                        iUpdateListener.updateFaild();
                    }

                } else if (faildCode == 4102 && !isDfuMode) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendUpdateCmd();
                        }
                    }, DELAY);


                } else {
                    startDfuService();
                }
            }
        }
    }

    private void scanDevice() {
        d("scanDevice");
        if (!isBluetoothOpen()) {
            d("isBluetoothOpen false");
            updateCount = 0;
            return;
        }
        d("scanLeDeviceByService true");

        if (sTool != null && !sTool.isScanning()) {
            sTool.scanLeDeviceByService(true, DFU_SERVICE_UUID, 8 * 1000);
        }
    }


    /**
     * Reads the adapter state through BleScanTool on each call; a closed adapter also clears
     * isUpdating and sends BLUETOOTH_NOT_OPEN to the current handler as an empty message.
     */
    private boolean isBluetoothOpen() {
        boolean isOpen = BleScanTool.getInstance().isBluetoothOpen();
        if (!isOpen && handler != null) {
            isUpdating = false;
            handler.sendEmptyMessage(BLUETOOTH_NOT_OPEN);
        }

        return isOpen;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Lets the caller supply a Handler whose handleMessage reacts to BLUETOOTH_NOT_OPEN; the
     * delayed DFU start from iCallBack is posted to whichever handler is set at that moment.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isUpdateSuccess() {
        return isUpdateSuccess;
    }

    /**
     * The only place isUpdateSuccess changes, so the caller must set it after a successful update
     * to stop further starts and failure reports.
     */
    public void setIsUpdateSuccess(boolean isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }

    private void d(String msg) {
        DebugLog.d(msg);
    }

    public boolean isSyn() {
        return isSyn;
    }

    public void setIsSyn(boolean isSyn) {
        this.isSyn = isSyn;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setIsUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    public boolean isDfuMode() {
        return isDfuMode;
    }

    public void setIsDfuMode(boolean isDfuMode) {
        this.isDfuMode = isDfuMode;
    }

    public String getDeviceAdd() {
        return deviceAdd;
    }

    public void setDeviceAdd(String deviceAdd) {
        this.deviceAdd = deviceAdd;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    private BroadcastReceiver mBluetoothStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            d(action);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing EXTRA_STATE reads as STATE_OFF, so such an intent is logged as
                // Bluetooth being off.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF);

                // Bluetooth turning off is only logged.
                if (state == BluetoothAdapter.STATE_OFF) {
                    d("蓝牙已断开");
                }
            }
        }
    };


    /**
     * Registered in sendUpdateCmd just before upgradeMode and unregistered from itself on both
     * outcomes, so one registration handles at most one answer.
     */
    EnterDfuModeCallback.ICallBack iCallBack = new EnterDfuModeCallback.ICallBack() {
        @Override
        public void onSuccess() {
            d("设备进入升级模式....");
            // isDfuMode is set first so a later sendUpdateCmd goes straight to startDfuService;
            // the transfer itself starts 3000 ms later.
            setIsDfuMode(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDfuService();
                }
            }, 3000);
            BLEManager.unregisterEnterDfuModeCallBack(this);
        }

        @Override
        public void onError(EnterDfuModeCallback.DfuError dfuError) {
            d(dfuError.toString());
            BLEManager.unregisterEnterDfuModeCallBack(this);
        }
    };
}
