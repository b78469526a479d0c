/*
 * A notification listener service that also watches the phone's call state and relays both to the
 * watch through BLEManager. Each notification and each ringing call reads the current NoticeDomain
 * settings fresh, and isOn checks the master switch and the daily window. Incoming calls go
 * through a delayed Runnable on the main-thread Handler. ringingNumber and callShown are shared
 * between callStateChanged and that Runnable, so the watch is told to stop only about calls it was
 * shown. The phone listener is registered in onCreate and removed in onDestroy, where pending call
 * reports are also dropped.
 */
package com.garmevio.veryfitplus.service;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;

import java.util.Calendar;

/**
 * Passes the phone's notifications and incoming calls to the watch, as the notification settings
 * (NoticeDomain) allow: only with the master switch on, inside its daily window, and only for the
 * sources switched on.
 * <p>
 * A posted notification of a chosen app (SMS, email, calendar or one of the listed messengers)
 * goes to the watch as a new message: its title as the sender, its text as the content. A ringing
 * call goes to the watch after the set delay (callDelay seconds) with the caller's contact name,
 * and the watch is told when the call stops ringing.
 */
public class IntelligentNotificationService extends NotificationListenerService {

    /**
     * Message types of the watch, in the order of its notice switches.
     */
    private static final int TYPE_SMS = 1;
    private static final int TYPE_EMAIL = 2;
    private static final int TYPE_FACEBOOK = 3;
    private static final int TYPE_WECHAT = 4;
    private static final int TYPE_QQ = 5;
    private static final int TYPE_TWITTER = 6;
    private static final int TYPE_WHATSAPP = 7;
    private static final int TYPE_MESSENGER = 8;
    private static final int TYPE_INSTAGRAM = 9;
    private static final int TYPE_LINKEDIN = 10;
    private static final int TYPE_CALENDAR = 11;
    private static final int TYPE_LINE = 12;
    private static final int TYPE_VIBER = 13;
    private static final int TYPE_SKYPE = 14;
    private static final int TYPE_KAKAOTALK = 15;
    private static final int TYPE_VKONTAKTE = 16;
    private static final int TYPE_GMAIL = 17;
    private static final int TYPE_OUTLOOK = 18;
    private static final int TYPE_SNAPCHAT = 19;

    /**
     * Runs showCall after the configured delay on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PhoneStateListener phoneStateListener;
    /**
     * Number of the call that is ringing now; showCall reads it when it fires, not when it was
     * posted.
     */
    private String ringingNumber;
    /**
     * True only after showCall has sent a call to the watch, so stopping is sent only for calls
     * the watch knows about.
     */
    private boolean callShown;

    /**
     * Builds the call info with the contact name when the delay ends and marks the call as shown.
     */
    private final Runnable showCall = new Runnable() {
        @Override
        public void run() {
            IncomingCallInfo info = new IncomingCallInfo();
            info.phoneNumber = ringingNumber;
            info.name = contactName(ringingNumber);
            BLEManager.setIncomingCallInfo(info);
            callShown = true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                callStateChanged(state, phoneNumber);
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From here on every call state change comes through callStateChanged.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Drops a pending showCall, so no call reaches the watch after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void callStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // Settings are read at each ring, so changes made while the service runs apply to the
            // next call.
            NoticeDomain notice = new DeviceConfigPresenterCard().getNoticeDomain();
            if (isOn(notice) && notice.CallonOff) {
                ringingNumber = phoneNumber;
                // Removing first means a repeated RINGING restarts the delay instead of queuing a
                // second report. For example, callDelay 3 waits 3000 ms.
                handler.removeCallbacks(showCall);
                handler.postDelayed(showCall, notice.callDelay * 1000L);
            }
        } else {
            // Any state other than ringing, such as answered or idle, ends the ring. A call
            // answered within the delay never reaches the watch.
            handler.removeCallbacks(showCall);
            if (callShown) {
                callShown = false;
                BLEManager.setStopInComingCall();
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NoticeDomain notice = new DeviceConfigPresenterCard().getNoticeDomain();
        if (!isOn(notice)) {
            return;
        }
        // A type of 0 means the source is off or the app is not one that is relayed.
        int type = messageType(notice, sbn.getPackageName());
        if (type == 0) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A notification with neither title nor text is skipped; if only one is missing, it is
        // sent as an empty string.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        NewMessageInfo info = new NewMessageInfo();
        info.type = type;
        info.name = title == null ? "" : title.toString();
        // No number is sent for messages.
        info.number = "";
        info.content = text == null ? "" : text.toString();
        BLEManager.setNewMessageDetailInfo(info);
    }

    /**
     * Master switch on and now inside the daily window (a window may run past midnight).
     */
    private boolean isOn(NoticeDomain notice) {
        // Without settings, or with the master switch off, nothing is relayed.
        if (notice == null || !notice.onOff) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = notice.startHour * 60 + notice.startMinute;
        int end = notice.endHour * 60 + notice.endMinute;
        // A window whose start is after its end runs past midnight. Example: 22:00 to 07:00 gives
        // start 1320 and end 420, so 23:30 (1410) passes and 12:00 (720) does not.
        return start <= end ? minute >= start && minute <= end : minute >= start || minute <= end;
    }

    /**
     * The watch's message type for a notification of the app, or 0 when that source is off or
     * not passed on.
     */
    private int messageType(NoticeDomain notice, String packageName) {
        // The default SMS app is checked before the fixed package names. When there is no default
        // SMS app, the call returns null, equals is false, and the switch decides.
        if (packageName.equals(Telephony.Sms.getDefaultSmsPackage(this))) {
            return notice.MsgonOff ? TYPE_SMS : 0;
        }
        // Several package names can map to one source, each with its own switch in NoticeDomain.
        switch (packageName) {
            case "com.android.email":
            case "com.google.android.email":
                return notice.EmailonOff ? TYPE_EMAIL : 0;
            case "com.android.calendar":
            case "com.google.android.calendar":
                return notice.CalendaronOff ? TYPE_CALENDAR : 0;
            case "com.facebook.katana":
                return notice.FacebookonOff ? TYPE_FACEBOOK : 0;
            case "com.tencent.mm":
                return notice.WxonOff ? TYPE_WECHAT : 0;
            case "com.tencent.mobileqq":
            case "com.tencent.qqlite":
                return notice.QQonOff ? TYPE_QQ : 0;
            case "com.twitter.android":
                return notice.TwitteronOff ? TYPE_TWITTER : 0;
            case "com.whatsapp":
                return notice.WhatsapponOff ? TYPE_WHATSAPP : 0;
            case "com.facebook.orca":
                return notice.MessengeronOff ? TYPE_MESSENGER : 0;
            case "com.instagram.android":
                return notice.InstagramonOff ? TYPE_INSTAGRAM : 0;
            case "com.linkedin.android":
                return notice.LinkedinonOff ? TYPE_LINKEDIN : 0;
            case "jp.naver.line.android":
            case "line.android":
                return notice.lineOnOff ? TYPE_LINE : 0;
            case "com.viber.voip":
                return notice.viberOnOff ? TYPE_VIBER : 0;
            case "com.skype.raider":
            case "com.skype.rover":
                return notice.skype ? TYPE_SKYPE : 0;
            case "com.kakao.talk":
                return notice.kakaoTalkOnOff ? TYPE_KAKAOTALK : 0;
            case "com.vkontakte.android":
                return notice.vKontakteOnOff ? TYPE_VKONTAKTE : 0;
            case "com.google.android.gm":
                return notice.gmailOnOff ? TYPE_GMAIL : 0;
            case "com.microsoft.office.outlook":
                return notice.outLookOnOff ? TYPE_OUTLOOK : 0;
            case "com.snapchat.android":
                return notice.snapchatOnOff ? TYPE_SNAPCHAT : 0;
            default:
                return 0;
        }
    }

    /**
     * The contact name saved for the number, or the number itself when there is none or the
     * contacts may not be read.
     */
    private String contactName(String number) {
        // Without a number or the contacts permission, the raw number is what the watch shows.
        if (TextUtils.isEmpty(number) || checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return number;
        }
        // The number is URL-encoded before it is appended to the phone lookup URI, so characters
        // like '+' or '#' stay part of the number.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return number;
        }
        try {
            // Takes the display name of the first matching contact; with no match, the number is
            // used.
            return cursor.moveToFirst() ? cursor.getString(0) : number;
        } finally {
            // The cursor is closed on every return path, including a failing read.
            cursor.close();
        }
    }
}
