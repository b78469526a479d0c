/*
 * Keeps a run going as a foreground service whose notification shows a custom layout with the
 * elapsed run time. Each start command reads the "timedate" extra and hands it to showNotify. The
 * first call builds the RemoteViews, notification channel, builder and notification, sends taps to
 * RunActivity and calls startForeground. Later calls only swap the time text and repost the
 * notification. The notice field doubles as the already-built flag.
 */
package com.garmevio.veryfitplus.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.exercise.RunActivity;
import com.solmeza.multi.util.DebugLog;

/**
 * @ClassName: LocationForegoundService
 * @Description: 跑步前台服务
 */
public class LocationForegoundService extends Service {

    /**
     * The same id is used for startForeground and for every later notify, so updates replace the
     * one notification instead of adding new ones.
     */
    public static final int NOTIFICATION_ID = 17;

    private static final String CHANNEL_ID = "run";

    private NotificationManager mNotifyManager;

    private Notification.Builder builder;

    private Notification notification;

    private RemoteViews notice;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restarted service may receive a null intent; time is then passed on as null.
        String time = intent != null ? intent.getStringExtra("timedate") : null;
        showNotify(time);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自定义布局的通知栏
     */
    public void showNotify(String time) {

        // notice is null only on the first call, so setup and startForeground run once per service
        // instance and later calls reuse the stored notification.
        if (notice == null) {
            //自定义通知布局
            notice = new RemoteViews(getPackageName(), R.layout.run_notification_layout);
            //创建通知
            mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from Android O on; there the builder must name CHANNEL_ID, which
            // is created here with low importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            } else {
                builder = new Notification.Builder(getApplicationContext());
            }

            notification = builder.getNotification();
            notification.contentView = notice;
            notification.icon = R.mipmap.ic_launcher;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = System.currentTimeMillis();

            //点击通知启动界面
            Intent action = new Intent(LocationForegoundService.this, RunActivity.class);
            // One PendingIntent serves both the notification body and the layout's root view.
            PendingIntent intentStart = PendingIntent.getActivity(LocationForegoundService.this, 0, action, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = intentStart;
            notice.setOnClickPendingIntent(R.id.layout_notice, intentStart);

            startForeground(NOTIFICATION_ID, notification);
        }

        //设置运动时长
        DebugLog.d("run time = " + time);
        // RemoteViews changes reach the screen only when the notification is posted again, hence
        // the notify call below.
        notice.setTextViewText(R.id.tv_sport_time, time);

        //发送通知栏显示
        mNotifyManager.notify(NOTIFICATION_ID, notification);

    }
}
