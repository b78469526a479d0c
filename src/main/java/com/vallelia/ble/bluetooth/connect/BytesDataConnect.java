/*
 * Drives one BLE link through fixed stages, each started from a GattCallback handler by the
 * previous stage's result: connect, service discovery, a descriptor write for the normal notify,
 * then one for the health notify. mIsReady is set only after the health write succeeds, and only
 * then does writeNext start sending the command queue, one characteristic write at a time, with
 * each completion releasing the next. closeGatt is the single teardown: it clears the queue and
 * the flags and nulls mGatt, so every later callback of the old link is ignored. Each failure
 * before ready closes the link and then calls one callOn failure hook.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.bluetooth.utils.UUIDConfig;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The GATT link to one watch: connect, discover the service, enable the normal then the health
 * notify, then report ready. Commands are written one at a time from a queue, and every notified
 * packet goes to the codec. Each step reports through the callOn hooks, which the connect
 * strategies implement.
 */
abstract class BytesDataConnect {

    /**
     * Null whenever no link is open; every callback compares its gatt against it, so reports from
     * a closed link are dropped.
     */
    private BluetoothGatt mGatt;
    private BLEDevice mCurrentDevice;
    /**
     * True from the successful health descriptor write until closeGatt; it gates writeNext and
     * tells a break from a failure.
     */
    private boolean mIsReady = false;
    /**
     * Set while a characteristic write is in flight, so only one is outstanding;
     * onCharacteristicWrite clears it.
     */
    private boolean mIsWriting = false;
    /**
     * Commands waiting to be written. closeGatt clears it, so commands queued before connect are
     * lost, while those added during connecting are sent once ready.
     */
    private final LinkedList<byte[]> mCmdQueue = new LinkedList<>();

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A link given up by closeGatt reports nothing more.
            if (gatt != mGatt) {
                return;
            }
            LogTool.p(ConnectConstants.LOG_TGA, "[BytesDataConnect] status = " + status + ", newState = " + newState);
            // A connected report with a non-success status matches neither branch and is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // False means discovery could not start; otherwise the result arrives in
                // onServicesDiscovered.
                if (!gatt.discoverServices()) {
                    closeGatt();
                    callOnDiscoverServiceFailed();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Once ready, a disconnect is a break of a working link; before that it ends a
                // connect attempt and is reported as a failure.
                if (mIsReady) {
                    callOnConnectBreakByGATT(status, newState);
                } else {
                    closeGatt();
                    callOnConnectFailedByGATT(status, newState);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mGatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                closeGatt();
                callOnDiscoverServiceFailed();
            } else if (gatt.getService(UUIDConfig.RX_SERVICE_UUID) == null
                    && gatt.getService(UUIDConfig.RX_UPDATE_UUID) != null) {
                // Only the update service: the watch is waiting for firmware.
                BLEDevice device = mCurrentDevice;
                // Only on this path is mIsInDfuMode set, on the same object passed to connect,
                // before it is handed to callOnInDfuMode.
                device.mIsInDfuMode = true;
                closeGatt();
                callOnInDfuMode(device);
            } else if (!enableNotify(gatt, UUIDConfig.NORMAL_NOTIFY_UUID)) {
                closeGatt();
                callOnEnableNormalNotifyFailed();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt != mGatt) {
                return;
            }
            // Any descriptor not on the normal notify characteristic is taken as the health one,
            // the only other descriptor this class writes.
            boolean isNormal = UUIDConfig.NORMAL_NOTIFY_UUID.equals(descriptor.getCharacteristic().getUuid());
            if (status != BluetoothGatt.GATT_SUCCESS) {
                closeGatt();
                if (isNormal) {
                    callOnEnableNormalNotifyFailed();
                } else {
                    callOnEnableHealthNotifyFailed();
                }
            } else if (isNormal) {
                // Starting the health write from the normal write's completion keeps a single
                // descriptor write outstanding at a time.
                if (!enableNotify(gatt, UUIDConfig.HEALTH_NOTIFY_UUID)) {
                    closeGatt();
                    callOnEnableHealthNotifyFailed();
                }
            } else {
                // Ready is set before the hook, so bytes added from callOnConnectedAndReady are
                // sent rather than held.
                mIsReady = true;
                LogTool.p(ConnectConstants.LOG_TGA, "[BytesDataConnect] connected and ready");
                callOnConnectedAndReady(mCurrentDevice);
                writeNext();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (gatt != mGatt) {
                return;
            }
            // Same monitor as addCmdData, writeNext and closeGatt, so clearing the flag and
            // picking the next entry cannot interleave with a new add.
            synchronized (BytesDataConnect.this) {
                mIsWriting = false;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt != mGatt) {
                return;
            }
            // Packets from both notify characteristics go to the codec unchanged, with no check of
            // which one sent them.
            SoLibNativeMethodWrapper.receiveData(characteristic.getValue());
        }
    };

    /**
     * Drops any earlier link of this connector first. The device must carry a valid address.
     */
    protected void connect(BLEDevice bleDevice) {
        // Closing first means a second connect replaces the link and empties the queue instead of
        // running two links.
        closeGatt();
        mCurrentDevice = bleDevice;
        callOnConnectStart();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleDevice.mDeviceAddress);
        callOnConnecting();
        // false asks for a direct connection; the outcome arrives in onConnectionStateChange.
        mGatt = device.connectGatt(CommonUtils.getAppContext(), false, mGattCallback);
    }

    /**
     * Closes the link without reporting a break: the strategies report their own disconnects.
     */
    public void disConnect() {
        closeGatt();
    }

    /**
     * Queues bytes for the write characteristic; isFirst puts them ahead of those waiting.
     */
    public synchronized void addCmdData(byte[] bytes, boolean isFirst) {
        // Example: with A being written and [B] waiting, addCmdData(C, true) gives [C, B], so C
        // goes out as soon as A completes.
        if (isFirst) {
            mCmdQueue.addFirst(bytes);
        } else {
            mCmdQueue.addLast(bytes);
        }
        writeNext();
    }

    public boolean isConnectedAndReady() {
        return mIsReady;
    }

    /**
     * The device of the link that is ready, or null.
     */
    public BLEDevice getCurrentDevice() {
        return mIsReady ? mCurrentDevice : null;
    }

    private synchronized void writeNext() {
        // Each exit is ended later by a call that runs writeNext again: a write completion,
        // readiness, or addCmdData.
        if (mIsWriting || !mIsReady || mCmdQueue.isEmpty()) {
            return;
        }
        // The service exists here because mIsReady is only set after enableNotify found it.
        BluetoothGattCharacteristic characteristic = mGatt.getService(UUIDConfig.RX_SERVICE_UUID)
                .getCharacteristic(UUIDConfig.NORMAL_WRITE_UUID);
        characteristic.setValue(mCmdQueue.poll());
        mIsWriting = true;
        // On a failed start the polled bytes are already gone; each recursive call removes one
        // more entry, so the chain stops once a write starts or the queue is empty.
        if (!mGatt.writeCharacteristic(characteristic)) {
            LogTool.e(ConnectConstants.LOG_TGA, "[BytesDataConnect] write failed, the data is dropped");
            mIsWriting = false;
            writeNext();
        }
    }

    private boolean enableNotify(BluetoothGatt gatt, UUID uuid) {
        BluetoothGattService service = gatt.getService(UUIDConfig.RX_SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(uuid);
        // setCharacteristicNotification only turns on local delivery; the descriptor write below
        // is what makes the watch send.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUIDConfig.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // true means the write started, not that it succeeded.
        return gatt.writeDescriptor(descriptor);
    }

    private synchronized void closeGatt() {
        // mGatt is nulled before disconnect, so callbacks from this link fail the gatt check in
        // each handler.
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mIsReady = false;
        mIsWriting = false;
        mCmdQueue.clear();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    protected abstract void callOnConnectStart();

    protected abstract void callOnConnecting();

    protected abstract void callOnConnectedAndReady(BLEDevice bleDevice);

    protected abstract void callOnInDfuMode(BLEDevice bleDevice);

    protected abstract void callOnConnectFailedByGATT(int status, int newState);

    protected abstract void callOnDiscoverServiceFailed();

    protected abstract void callOnEnableNormalNotifyFailed();

    protected abstract void callOnEnableHealthNotifyFailed();

    /**
     * Closes the broken link; the strategies then report the break and decide on reconnecting.
     */
    protected void callOnConnectBreakByGATT(int status, int newState) {
        closeGatt();
    }
}
