// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): the service that uploads a firmware zip to a device in DFU mode.
package no.nordicsemi.android.dfu;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * Uploads the zip over GATT to the device, which must be in DFU mode: it connects, finds the DFU
 * service, writes START_DFU (0x01) to the control point, the image in 20-byte packets to the
 * packet characteristic, then ACTIVATE_AND_RESET (0x05), and disconnects. Every write waits for
 * the previous one to complete. Progress (each whole percent), completion, an abort asked for
 * with BROADCAST_ACTION, or an error go out as the library's local broadcasts.
 */
public abstract class DfuBaseService extends Service {
    static final String BROADCAST_PROGRESS = "no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS";
    static final String BROADCAST_ERROR = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR";
    static final String BROADCAST_ACTION = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION";
    static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
    static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
    static final String EXTRA_DATA = "no.nordicsemi.android.dfu.extra.EXTRA_DATA";
    static final String EXTRA_ERROR_MESSAGE = "no.nordicsemi.android.dfu.extra.EXTRA_ERROR_MESSAGE";
    static final String EXTRA_ACTION = "no.nordicsemi.android.dfu.extra.EXTRA_ACTION";
    static final int ACTION_ABORT = 2;
    static final int PROGRESS_COMPLETED = -6;
    static final int PROGRESS_ABORTED = -7;
    static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    static final int ERROR_FILE_NOT_FOUND = 0x1001;
    static final int ERROR_SERVICE_NOT_FOUND = 0x1006;
    static final int ERROR_BLUETOOTH_DISABLED = 0x100A;
    static final int ERROR_FILE_SIZE_INVALID = 0x100C;
    public static final UUID DFU_SERVICE_UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final UUID DFU_CONTROL_POINT_UUID = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    public static final UUID DFU_PACKET_UUID = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    public static final byte OP_CODE_START_DFU = 0x01;
    public static final byte OP_CODE_ACTIVATE_AND_RESET = 0x05;
    private static final int PACKET_SIZE = 20;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDeviceAddress;
    private byte[] mFirmware;
    private int mSent;
    private int mPercent;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mControlPoint;
    private BluetoothGattCharacteristic mPacket;
    private boolean mIsFinished;

    private final BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(EXTRA_ACTION, 0) == ACTION_ABORT) {
                finish(BROADCAST_PROGRESS, PROGRESS_ABORTED, null);
            }
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                finish(BROADCAST_ERROR, ERROR_DEVICE_DISCONNECTED, "device disconnected");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(DFU_SERVICE_UUID);
            mControlPoint = service == null ? null : service.getCharacteristic(DFU_CONTROL_POINT_UUID);
            mPacket = service == null ? null : service.getCharacteristic(DFU_PACKET_UUID);
            if (mControlPoint == null || mPacket == null) {
                finish(BROADCAST_ERROR, ERROR_SERVICE_NOT_FOUND, "dfu service not found");
            } else {
                // Only START_DFU goes out before the data, whereas the real legacy upload also
                // sends the image size and waits for the device's replies on the control point,
                // whose notifications this stub never turns on.
                write(mControlPoint, new byte[]{OP_CODE_START_DFU});
            }
        }

        /**
         * The next write is posted, not made from inside this callback, so a long image does not
         * nest one write in another.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onWritten(characteristic);
                }
            });
        }
    };

    /**
     * Takes the place of the system starting the service: binds it to the context and begins the
     * upload the intent describes.
     */
    void run(Context context, Intent intent) {
        // The initiator builds this object itself and calls run on its own thread, whereas the
        // real service is started by the system and uploads on a worker thread of its own.
        attachBaseContext(context);
        mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mActionReceiver, new IntentFilter(BROADCAST_ACTION));
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            finish(BROADCAST_ERROR, ERROR_BLUETOOTH_DISABLED, "bluetooth is disabled");
            return;
        }
        File file = new File(intent.getStringExtra(EXTRA_FILE_PATH));
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is sent as the image as it stands, whereas the real service opens the
            // zip and sends the firmware inside it.
            mFirmware = new byte[(int) file.length()];
            int read = 0;
            while (read < mFirmware.length) {
                read += in.read(mFirmware, read, mFirmware.length - read);
            }
        } catch (IOException e) {
            finish(BROADCAST_ERROR, ERROR_FILE_NOT_FOUND, e.getMessage());
            return;
        }
        if (mFirmware.length == 0) {
            finish(BROADCAST_ERROR, ERROR_FILE_SIZE_INVALID, "firmware file is empty");
            return;
        }
        mGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mDeviceAddress)
                .connectGatt(this, false, mGattCallback);
    }

    private void onWritten(BluetoothGattCharacteristic characteristic) {
        if (mIsFinished) {
            return;
        }
        if (characteristic == mControlPoint && mSent == mFirmware.length) {
            finish(BROADCAST_PROGRESS, PROGRESS_COMPLETED, null);
            return;
        }
        int percent = mSent * 100 / mFirmware.length;
        if (percent > mPercent) {
            mPercent = percent;
            // Only percents, completion and abort go out as progress, whereas the real service
            // also broadcasts connecting, starting, validating and disconnecting states.
            send(BROADCAST_PROGRESS, percent, null);
        }
        if (mSent < mFirmware.length) {
            int end = Math.min(mSent + PACKET_SIZE, mFirmware.length);
            byte[] packet = Arrays.copyOfRange(mFirmware, mSent, end);
            mSent = end;
            write(mPacket, packet);
        } else {
            // The real flow sends a validate op code and waits for its reply first, but here
            // activate follows the last packet directly.
            write(mControlPoint, new byte[]{OP_CODE_ACTIVATE_AND_RESET});
        }
    }

    private void write(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        if (!mGatt.writeCharacteristic(characteristic)) {
            finish(BROADCAST_ERROR, ERROR_DEVICE_DISCONNECTED, "write failed");
        }
    }

    /**
     * Ends the upload once: the link is closed and the last broadcast sent.
     */
    private void finish(String action, int data, String message) {
        if (mIsFinished) {
            return;
        }
        mIsFinished = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActionReceiver);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        send(action, data, message);
    }

    private void send(String action, int data, String message) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DEVICE_ADDRESS, mDeviceAddress);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
