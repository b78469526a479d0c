// Stands in for the watch: its state, its advertisement and GATT service (over Robolectric's Bluetooth shadows) and its answers.
package standin.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallelia.ble.bluetooth.utils.UUIDConfig;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A watch within radio range of the phone. Its state is read from a JSON file with the keys of
 * the fields below; the records it holds are handed over, then forgotten, by a health or
 * activity sync. While not connected it advertises once a second to every running LE scan, and
 * the phone's GATT connect reaches it.
 */
public class Watch {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public String name;
    public String mac;
    public int deviceId;
    public int rssi;
    public int battery;
    public int firmwareVersion;
    // 绑定时手表上显示的授权码，为空时直接绑定
    public int[] authCode;
    public boolean bound;
    public JsonObject functionTable;
    public List<JsonObject> sport = new ArrayList<>();
    public List<JsonObject> sleep = new ArrayList<>();
    public List<JsonObject> heartRate = new ArrayList<>();
    public List<JsonObject> bloodPressure = new ArrayList<>();
    public List<JsonObject> activities = new ArrayList<>();
    // 手机写入的设置，按命令号
    public Map<Integer, String> settings = new HashMap<>();
    public boolean musicMode;
    public boolean cameraMode;
    public boolean findingDevice;
    public boolean inDfuMode;
    public int rebootCount;
    public String lastCall;

    private transient Handler mHandler;
    private transient BluetoothDevice mDevice;
    private transient BluetoothGatt mGatt;
    private transient BluetoothGattCallback mPhone;
    private transient BluetoothGattCharacteristic mNormalNotify;
    private transient BluetoothGattCharacteristic mHealthNotify;
    private transient boolean mConnected;

    /**
     * Switches the phone's Bluetooth on and brings the watch described by the file into range.
     */
    public static Watch putInRange(String stateFile) {
        Watch watch;
        try {
            watch = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(stateFile)), UTF_8), Watch.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        watch.mHandler = new Handler(Looper.getMainLooper());
        watch.mDevice = adapter.getRemoteDevice(watch.mac);
        shadowOf(watch.mDevice).setName(watch.name);
        shadowOf(watch.mDevice).setGattConnectionInterceptor(watch::onNewGattConnection);
        watch.mHandler.post(watch.mAdvertising);
        return watch;
    }

    private final Runnable mAdvertising = new Runnable() {
        @Override
        public void run() {
            if (!mConnected) {
                byte[] record = advertisement();
                for (BluetoothAdapter.LeScanCallback callback
                        : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                    callback.onLeScan(mDevice, rssi, record);
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Flags, the one service (the update service in DFU mode), the name and the device id as
     * manufacturer data, low byte first.
     */
    private byte[] advertisement() {
        UUID service = inDfuMode ? UUIDConfig.RX_UPDATE_UUID : UUIDConfig.RX_SERVICE_UUID;
        byte[] nameBytes = name.getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(17);
        out.write(0x07);
        for (int i = 0; i < 8; i++) {
            out.write((int) (service.getLeastSignificantBits() >> (8 * i)));
        }
        for (int i = 0; i < 8; i++) {
            out.write((int) (service.getMostSignificantBits() >> (8 * i)));
        }
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(new byte[]{3, (byte) 0xFF, (byte) deviceId, (byte) (deviceId >> 8)}, 0, 4);
        return out.toByteArray();
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        mGatt = gatt;
        mPhone = shadowGatt.getGattCallback();
        BluetoothGattService service;
        if (inDfuMode) {
            // The boot loader: control point and packet characteristics of the update service.
            service = new BluetoothGattService(UUIDConfig.RX_UPDATE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(DfuBaseService.DFU_CONTROL_POINT_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            service.addCharacteristic(new BluetoothGattCharacteristic(DfuBaseService.DFU_PACKET_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        } else {
            service = new BluetoothGattService(UUIDConfig.RX_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUIDConfig.NORMAL_WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            mNormalNotify = notifyCharacteristic(UUIDConfig.NORMAL_NOTIFY_UUID);
            mHealthNotify = notifyCharacteristic(UUIDConfig.HEALTH_NOTIFY_UUID);
            service.addCharacteristic(mNormalNotify);
            service.addCharacteristic(mHealthNotify);
            shadowGatt.allowCharacteristicNotification(mNormalNotify);
            shadowGatt.allowCharacteristicNotification(mHealthNotify);
        }
        shadowGatt.addDiscoverableService(service);
        shadowGatt.setGattCallback(new Air());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConnected = true;
                shadowGatt.notifyConnection(mac);
            }
        }, 100);
    }

    private static BluetoothGattCharacteristic notifyCharacteristic(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUIDConfig.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /**
     * The watch's side of the link: it sees what the phone writes and passes every event on.
     */
    private class Air extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
            }
            mPhone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mPhone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mPhone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (inDfuMode) {
                // The image is taken as it comes; activating it starts the new firmware.
                if (DfuBaseService.DFU_CONTROL_POINT_UUID.equals(characteristic.getUuid())
                        && characteristic.getValue()[0] == DfuBaseService.OP_CODE_ACTIVATE_AND_RESET) {
                    inDfuMode = false;
                    firmwareVersion++;
                }
            } else {
                final Frame command = Frame.parse(characteristic.getValue());
                // Taken up after the radio round trip, in the order written.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(command);
                    }
                });
            }
            mPhone.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    private void answer(Frame command) {
        String text = command.data == null ? null : new String(command.data, UTF_8).trim();
        int type = command.type;
        switch (type) {
            case 8:
                syncHealth();
                return;
            case 13:
                syncActivities();
                return;
            case 200:
                bound = authCode == null;
                reply(200, bound ? 0 : 1, 0);
                return;
            case 202:
                int[] code = new Gson().fromJson(new Gson().fromJson(text, JsonObject.class).get("auth_code"), int[].class);
                bound = Arrays.equals(code, authCode);
                reply(202, bound ? 0 : 2, 0);
                return;
            case 301:
                JsonObject basicInfo = new JsonObject();
                basicInfo.addProperty("deivceId", deviceId);
                basicInfo.addProperty("energe", battery);
                basicInfo.addProperty("firmwareVersion", firmwareVersion);
                send(mNormalNotify, Frame.data(301, 0, basicInfo.toString().getBytes(UTF_8)));
                return;
            case 302:
                send(mNormalNotify, Frame.data(302, 0, functionTable.toString().getBytes(UTF_8)));
                return;
            case 309:
                reply(309, 0, activities.size());
                return;
            case 400:
                // 电量不足时拒绝进入升级模式
                inDfuMode = battery >= 20;
                reply(400, inDfuMode ? 0 : 1, 0);
                return;
            case 405:
                bound = false;
                return;
            case 201:
                bound = false;
                break;
            case 403:
                rebootCount++;
                break;
            case 410:
                lastCall = text;
                break;
            case 500:
            case 501:
                musicMode = type == 500;
                break;
            case 502:
            case 503:
                cameraMode = type == 502;
                break;
            case 504:
            case 505:
                findingDevice = type == 504;
                break;
            default:
                if (text != null && type >= 100 && type <= 153) {
                    settings.put(type, text);
                }
                break;
        }
        reply(type, 0, 0);
    }

    /**
     * Each day's record on the health channel with the progress after it, then the end.
     */
    private void syncHealth() {
        List<byte[]> records = new ArrayList<>();
        int[] types = {6000, 6001, 6002, 6003};
        List<List<JsonObject>> kinds = Arrays.asList(sport, sleep, heartRate, bloodPressure);
        for (int k = 0; k < types.length; k++) {
            for (JsonObject record : kinds.get(k)) {
                records.add(Frame.data(types[k], 0, record.toString().getBytes(UTF_8)));
            }
            kinds.get(k).clear();
        }
        for (int i = 0; i < records.size(); i++) {
            send(mHealthNotify, records.get(i));
            reply(6, 0, (i + 1) * 100 / records.size());
        }
        reply(5, 0, 0);
    }

    private void syncActivities() {
        for (JsonObject activity : activities) {
            send(mHealthNotify, Frame.data(652, 0, activity.toString().getBytes(UTF_8)));
        }
        activities.clear();
        reply(651, 0, 0);
    }

    private void reply(int type, int error, int value) {
        send(mNormalNotify, Frame.number(type, error, value));
    }

    private void send(BluetoothGattCharacteristic characteristic, byte[] packet) {
        if (mConnected) {
            characteristic.setValue(packet);
            mPhone.onCharacteristicChanged(mGatt, characteristic, packet);
        }
    }
}
