package com.garmevio.veryfitplus.service;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.watch.Watch;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With WhatsApp and calls switched on in the notice settings, the service passes a WhatsApp
 * message (and no message of an app switched off) and a ringing call, then its end, to the
 * connected watch.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentNotificationServiceTest {

    @Test
    public void messageAndCallReachTheWatch() {
        SPUtils.put("CURRENT_USER_ID_KEY", "1001");
        Watch watch = Watch.putInRange("stubs/standin/watch/watch.json");
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = watch.mac;
        device.mDeviceName = watch.name;
        BLEManager.connect(device);
        idle(1);
        BLEManager.bind();
        idle(1);
        NoticeDomain notice = new NoticeDomain();
        // The chained assignment turns on the master switch, calls and WhatsApp. No switch is set
        // for the Twitter app.
        notice.onOff = notice.CallonOff = notice.WhatsapponOff = true;
        new DeviceConfigPresenterCard().setNoticeDomain(notice, null);
        IntelligentNotificationService service = Robolectric.setupService(IntelligentNotificationService.class);

        service.onNotificationPosted(posted(service, "com.whatsapp", "Ann", "Lunch at one?"));
        service.onNotificationPosted(posted(service, "com.twitter.android", "Bob", "New follower"));
        idle(1);
        // The watch keeps only the last message. The WhatsApp one is still there although the
        // Twitter notification came after it, which shows the Twitter one was not passed on.
        assertEquals("{\"type\":7,\"name\":\"Ann\",\"number\":\"\",\"content\":\"Lunch at one?\"}", watch.lastMessage);

        TelephonyManager phone = service.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        idle(4);
        assertEquals("{\"name\":\"5550123\",\"number\":\"5550123\"}", watch.lastCall);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(1);
        // Returning to idle after ringing sends exactly one call stop to the watch.
        assertEquals(1, watch.callStops);
    }

    private static StatusBarNotification posted(IntelligentNotificationService service, String app, String title, String text) {
        Notification notification = new Notification.Builder(service, "chat").setContentTitle(title).setContentText(text).build();
        // The package name fills both package fields of the notification, and the id is 1.
        return new StatusBarNotification(app, app, 1, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
