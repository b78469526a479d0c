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
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
    public String lastMessage;
    public int callStops;
    // 运动中手表自己测的：每分钟步数，静息心率（运动中每 4 秒升 1，最多升 60）
    public int cadence;
    public int restingHeartRate;
    // 手机发起的运动：开始命令（没有运动时为空），已运动的毫秒数，手机报来的进度（602：时长、卡路里、距离）
    public JsonObject sportSession;
    public long sportActiveMillis;
    public String sportProgress;
    private transient long mSportResumedAt = -1;
    private transient int mHeartRatesSent;
    private transient int mHeartRateSerial;
    private static final int HEART_RATE_INTERVAL = 5;
    /** A live report holds at most six heart rates (30 s); later ones wait for the next report. */
    private static final int HEART_RATES_PER_REPLY = 6;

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
                // Only scans started with the legacy startLeScan receive this advertisement; on a
                // real phone a BluetoothLeScanner scan would report it too.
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
            case 600:
                JsonObject start = new Gson().fromJson(text, JsonObject.class);
                // 1 正在运动（未强制开始），2 电量不足
                int started = sportSession != null && start.get("force_start").getAsInt() == 0 ? 1 : battery < 10 ? 2 : 0;
                if (started == 0) {
                    sportSession = start;
                    sportActiveMillis = 0;
                    mSportResumedAt = SystemClock.uptimeMillis();
                    mHeartRatesSent = 0;
                    mHeartRateSerial = 0;
                }
                replyJson(601, "ret_code", started);
                return;
            case 602:
                sportProgress = sportSession == null ? null : text;
                sendJson(603, liveValues());
                return;
            case 604:
                // 结束并回复本次运动的合计：时长、步数、平均心率
                JsonObject totals = new JsonObject();
                totals.addProperty("errCode", sportSession == null ? 1 : 0);
                if (sportSession != null) {
                    int seconds = sportSeconds();
                    int readings = seconds / HEART_RATE_INTERVAL;
                    int heartRateSum = 0;
                    for (int i = 0; i < readings; i++) {
                        heartRateSum += heartRateAt(i);
                    }
                    totals.addProperty("duration", seconds);
                    totals.addProperty("step", seconds * cadence / 60);
                    totals.addProperty("avg_hr_value", readings == 0 ? 0 : heartRateSum / readings);
                }
                sportSession = null;
                mSportResumedAt = -1;
                sendJson(605, totals);
                return;
            case 606:
                replyJson(607, "err_code", pauseClock() ? 0 : 1);
                return;
            case 608:
                replyJson(609, "err_code", resumeClock() ? 0 : 1);
                return;
            case 611:
            case 613:
            case 615:
                // 手机对手表通知的回复，不再回答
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
            case 411:
                lastMessage = text;
                break;
            case 412:
                callStops++;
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

    /**
     * The wearer pauses the running session on the watch; the watch tells the app (610).
     */
    public void pauseSport() {
        if (pauseClock()) {
            sendJson(610, new JsonObject());
        }
    }

    /**
     * The wearer resumes the paused session (612).
     */
    public void resumeSport() {
        if (resumeClock()) {
            sendJson(612, new JsonObject());
        }
    }

    /**
     * The wearer ends the session, keeping the record or not (614).
     */
    public void endSport(boolean save) {
        if (sportSession != null) {
            pauseClock();
            sportSession = null;
            JsonObject notice = new JsonObject();
            notice.addProperty("is_save", save ? 1 : 0);
            sendJson(614, notice);
        }
    }

    private boolean pauseClock() {
        if (sportSession == null || mSportResumedAt < 0) {
            return false;
        }
        sportActiveMillis += SystemClock.uptimeMillis() - mSportResumedAt;
        mSportResumedAt = -1;
        return true;
    }

    private boolean resumeClock() {
        if (sportSession == null || mSportResumedAt >= 0) {
            return false;
        }
        mSportResumedAt = SystemClock.uptimeMillis();
        return true;
    }

    private int sportSeconds() {
        long running = mSportResumedAt < 0 ? 0 : SystemClock.uptimeMillis() - mSportResumedAt;
        return (int) ((sportActiveMillis + running) / 1000);
    }

    /**
     * Status 1 while a session is on, the steps so far, and the heart rates measured (one every
     * 5 s of sport) since the last report, six at most.
     */
    private JsonObject liveValues() {
        int seconds = sportSeconds();
        JsonArray heartRates = new JsonArray();
        for (; mHeartRatesSent < seconds / HEART_RATE_INTERVAL && heartRates.size() < HEART_RATES_PER_REPLY; mHeartRatesSent++) {
            heartRates.add(heartRateAt(mHeartRatesSent));
        }
        JsonObject live = new JsonObject();
        live.addProperty("status", sportSession == null ? 0 : 1);
        live.addProperty("step", seconds * cadence / 60);
        live.add("hr_value", heartRates);
        live.addProperty("hr_value_serial", mHeartRateSerial++);
        live.addProperty("interval_second", HEART_RATE_INTERVAL);
        return live;
    }

    private int heartRateAt(int reading) {
        return restingHeartRate + Math.min(60, (reading + 1) * HEART_RATE_INTERVAL / 4);
    }

    private void replyJson(int type, String key, int code) {
        JsonObject json = new JsonObject();
        json.addProperty(key, code);
        sendJson(type, json);
    }

    private void sendJson(int type, JsonObject json) {
        send(mNormalNotify, Frame.data(type, 0, json.toString().getBytes(UTF_8)));
    }

    private void reply(int type, int error, int value) {
        send(mNormalNotify, Frame.number(type, error, value));
    }

    private void send(BluetoothGattCharacteristic characteristic, byte[] packet) {
        if (mConnected) {
            characteristic.setValue(packet);
            // Reaches the app's callback whenever the link is up, whether or not the app enabled
            // notifications on this characteristic; Android passes on a real link's notifications
            // only for characteristics registered with setCharacteristicNotification.
            mPhone.onCharacteristicChanged(mGatt, characteristic, packet);
        }
    }
}
