// Stands in for the native codec library (the .so) behind SoLibNativeMethodWrapper.
package standin.watch;

import com.google.gson.Gson;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Frames commands for the watch and hands them to SoLibNativeMethodWrapper.writeBytes; decodes
 * the watch's packets and answers through onIntResult / onJsonResult. It also keeps what a native
 * library keeps: the pending settings, sent one by one on a config sync and reported as one
 * answer (4), the alarms answered as one alarm sync (3), and which syncs are running.
 */
public final class NativeCodec {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<Integer, byte[]> sPendingConfig = new LinkedHashMap<>();
    private static final LinkedList<Integer> sConfigToSend = new LinkedList<>();
    private static int sConfigAwaited = -1;
    private static boolean sSyncingConfig;
    private static boolean sSyncingHealth;
    private static boolean sSyncingActivity;

    public static int sysEvtSet(int base, int type, int para1, int para2) {
        if (type == 2) {
            // The link is going down: nothing to send, only the state to drop.
            sConfigToSend.clear();
            sConfigAwaited = -1;
            sSyncingConfig = sSyncingHealth = sSyncingActivity = false;
            return 0;
        }
        send(Frame.number(type, 0, para1));
        return 0;
    }

    public static int writeJsonData(byte[] json, int type) {
        send(Frame.data(type, 0, json));
        return 0;
    }

    public static int writeJsonData(int type) {
        send(Frame.number(type, 0, 0));
        return 0;
    }

    public static int setConfigJsonData(byte[] json, int type) {
        sPendingConfig.put(type, json);
        return 0;
    }

    public static int protocolSetCallEvt(byte[] name, byte[] phoneNumber) {
        Map<String, String> call = new LinkedHashMap<>();
        call.put("name", new String(name, UTF_8));
        call.put("number", new String(phoneNumber, UTF_8));
        return writeJsonData(new Gson().toJson(call).getBytes(UTF_8), 410);
    }

    public static int protocolStopCallEvt() {
        return writeJsonData(412);
    }

    public static int protocolSetNoticeEvt(int type, byte[] name, byte[] number, byte[] content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("type", type);
        notice.put("name", new String(name, UTF_8));
        notice.put("number", new String(number, UTF_8));
        notice.put("content", new String(content, UTF_8));
        return writeJsonData(new Gson().toJson(notice).getBytes(UTF_8), 411);
    }

    public static int startSyncConfigInfo() {
        if (sSyncingConfig) {
            return 1;
        }
        sSyncingConfig = true;
        // Reported first, so settings made pending by its listeners go out with this sync.
        SoLibNativeMethodWrapper.onIntResult(10, 0, 0);
        sConfigToSend.addAll(sPendingConfig.keySet());
        sendNextConfig();
        return 0;
    }

    public static int stopSyncConfigInfo() {
        sConfigToSend.clear();
        sConfigAwaited = -1;
        sSyncingConfig = false;
        return 0;
    }

    public static int startSyncHealthData() {
        if (sSyncingHealth) {
            return 1;
        }
        sSyncingHealth = true;
        SoLibNativeMethodWrapper.onIntResult(8, 0, 0);
        send(Frame.number(8, 0, 0));
        return 0;
    }

    public static int stopSyncHealthData() {
        sSyncingHealth = false;
        return 0;
    }

    public static int startSyncActivityData() {
        if (sSyncingActivity) {
            return 1;
        }
        sSyncingActivity = true;
        SoLibNativeMethodWrapper.onIntResult(13, 0, 0);
        send(Frame.number(13, 0, 0));
        return 0;
    }

    public static int stopSyncActivityData() {
        sSyncingActivity = false;
        return 0;
    }

    public static boolean isSyncHealthDataing() {
        return sSyncingHealth;
    }

    public static boolean isSyncConfigInfoing() {
        return sSyncingConfig;
    }

    public static boolean isSyncingActivityData() {
        return sSyncingActivity;
    }

    public static int setSyncHealthOffset(int type, int value) {
        return 0;
    }

    public static void receiveData(byte[] bytes) {
        Frame frame = Frame.parse(bytes);
        if (frame.type == sConfigAwaited) {
            sConfigAwaited = -1;
            if (frame.error == 0) {
                sendNextConfig();
            } else {
                sConfigToSend.clear();
                sSyncingConfig = false;
                SoLibNativeMethodWrapper.onIntResult(4, frame.error, 0);
            }
            return;
        }
        if (frame.type == 100) {
            SoLibNativeMethodWrapper.onIntResult(3, frame.error, 0);
            return;
        }
        if (frame.type == 5) {
            sSyncingHealth = false;
        } else if (frame.type == 651) {
            sSyncingActivity = false;
        }
        if (frame.kind == Frame.DATA) {
            SoLibNativeMethodWrapper.onJsonResult(frame.type, frame.data, frame.error);
        } else {
            SoLibNativeMethodWrapper.onIntResult(frame.type, frame.error, frame.value);
        }
    }

    private static void sendNextConfig() {
        Integer type = sConfigToSend.poll();
        if (type == null) {
            sSyncingConfig = false;
            SoLibNativeMethodWrapper.onIntResult(4, 0, 0);
        } else {
            sConfigAwaited = type;
            send(Frame.data(type, 0, sPendingConfig.get(type)));
        }
    }

    private static void send(byte[] frame) {
        SoLibNativeMethodWrapper.writeBytes(frame);
    }
}
