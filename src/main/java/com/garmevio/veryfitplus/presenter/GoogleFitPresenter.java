/*
 * Pushes the wearable's daily activity from the local protocol store into Google Fit. One shared
 * presenter builds a GoogleApiClient once. When the client connects, it renews recording
 * subscriptions for six data types and, if the googlefit switch in preferences is 1, runs
 * saveData. saveData sorts today's 15-minute sport slots, works out the steps, distance and
 * calories added since the last recorded upload, averages today's heart-rate samples, and writes
 * single-point data sets through the History API on an AsyncTask. Progress is kept in preferences
 * under the LAST_* keys and moves forward only after the step, distance, height, weight and
 * calorie inserts all succeed.
 */
package com.garmevio.veryfitplus.presenter;

import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.MyApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared through getInstance. The activity given to the first call is kept for building data
 * sources, while the client itself is built on the application context.
 */
public class GoogleFitPresenter {
    public static final String TAG = "GoogleFitPresenter";
    /**
     * Holds the shared instance; getInstance creates it only while it is null.
     */
    public static GoogleFitPresenter modle;
    /**
     * Reassigned on every getInstance call, together with domain, so saveData reads the profile
     * loaded by the latest call.
     */
    static UserPresenterCard card;
    /**
     * Preference key for the step count of the last slot with steps at the latest successful
     * upload; the next run subtracts it from that slot's new count.
     */
    private static String LAST_STEP_COUNT = "LAST_STEP_COUNT";
    /**
     * Preference key for that slot's distance, used the same way as LAST_STEP_COUNT.
     */
    private static String LAST_STEP_DISTANCE = "LAST_STEP_DISTANCE";
    /**
     * Preference key for that slot's calories, used the same way as LAST_STEP_COUNT.
     */
    private static String LAST_STEP_CAL = "LAST_STEP_CAL";
    /**
     * Preference key for that slot's index in the time-sorted slot list.
     */
    private static String LAST_STEP_ITEM = "LAST_STEP_ITEM";
    /**
     * Preference key for the end of the quarter hour in which the last fully successful upload
     * finished, in epoch milliseconds; 0 means there has been none yet.
     */
    public static final String LAST_SYS_TIME = "LAST_SYS_TIME";
    /**
     * Preference key of the on/off switch. Only the value 1 lets saveData upload and lets connect
     * reconnect; onConnected still renews subscriptions when the switch holds any other value.
     */
    public static final String googleFitKey = "googlefit";
    /**
     * Kept from the first getInstance call and used as the package for the DataSource built in
     * createDataForRequest.
     */
    private FragmentActivity activity;
    protected ProtocolUtils protocolUtils = ProtocolUtils.getInstance();
    /**
     * Set just before a resolution screen is launched, so further connection failures do not
     * launch another one on top of it.
     */
    public boolean authInProgress = false;
    /**
     * Today's slots with a step count above zero, in time order. It is rebuilt on each saveData
     * run and read again by the upload task, which saves its last entry's values on success.
     */
    private List<HealthSportItem> mAllData = new ArrayList<>();
    private static final int REQUEST_OAUTH = 1;//apk运行的时候跳转页面授权google的fit数据时候需要的
    /**
     * Private, so instances come only through getInstance.
     */
    private GoogleFitPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Later calls ignore the activity argument and return the existing instance, but still reload
     * card and the current user into domain.
     */
    public static GoogleFitPresenter getInstance(FragmentActivity activity) {
        if (modle == null) {
            modle = new GoogleFitPresenter(activity);
        }
        // Looks up the presenter registered on the bus under the UserPresenterCard class name.
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        domain = card.getCurrentUser(null);

        return modle;
    }

    /**
     * Created once by buildFitnessClient and reused after that; until then it is null, which
     * saveData, unsubscribe, connect and disconnect check for.
     */
    private GoogleApiClient client = null;
    /**
     * Current user profile; saveData reads height and weight from it.
     */
    static UserInfoDomain domain;
    /**
     * Worked out when the instance is built and again at the start of each saveData run, with a
     * 1-based month.
     */
    private int[] yearMonthDays = getCurrentYearMonthDay();

    /**
     * Builds and connects the client only once; while client is set, later calls do nothing, even
     * after disconnect, so reconnecting goes through connect. The activity passed in receives the
     * resolution screen and, through enableAutoManage, governs the client's lifecycle.
     */
    public void buildFitnessClient(final FragmentActivity activity) {
        if (client == null) {
            // Built on the application context with the Sensors, Config, Recording and History
            // APIs and with write scopes for activity, body and location data.
            client = new GoogleApiClient.Builder(MyApplication.getInstance())
                    .addApi(Fitness.SENSORS_API)
                    .addApi(Fitness.CONFIG_API)
                    .addApi(Fitness.RECORDING_API)
                    .addApi(Fitness.HISTORY_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {
                            Log.i(TAG, "Connected!!!");
                            // Subscriptions are renewed on every connection, before any upload is
                            // attempted.
                            subscriptionData();

                            // saveData reads the same switch again, so a direct call to saveData
                            // is gated the same way.
                            if ((int) SPUtils.get(googleFitKey, 0) == 1) {
                                DebugLog.d("打开googlefit");
                                saveData();
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            DebugLog.i("Connection lost.  Reason: Service Disconnected");
                            // The cause code only changes which line is logged; nothing reconnects
                            // here.
                            if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                DebugLog.i("Connection lost.  Cause: Network Lost.");
                            } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                DebugLog.i("Connection lost.  Reason: Service Disconnected");
                            }
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            DebugLog.i("Connection failed. Cause: " + result.toString());
                            // Without a resolution the user has nothing to act on, so the failure
                            // is only logged.
                            if (!result.hasResolution()) {
                                return;
                            }

                            if (!authInProgress) {
                                try {
                                    DebugLog.i("Attempting to resolve failed connection");
                                    authInProgress = true;
                                    // Shows the resolution screen, such as an account or
                                    // permission prompt; its outcome comes back to the activity's
                                    // onActivityResult with request code REQUEST_OAUTH.
                                    result.startResolutionForResult(activity, REQUEST_OAUTH);
                                } catch (IntentSender.SendIntentException e) {
                                    DebugLog.i("Exception while starting resolution activity");
                                }

                            }
                        }
                    })
                    .enableAutoManage(activity, 0, new GoogleApiClient.OnConnectionFailedListener() {
                        // enableAutoManage ties connecting and disconnecting to the activity's
                        // start and stop, using client id 0; this listener only logs failures that
                        // it cannot resolve itself.
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            Log.i(TAG, "Google Play services connection failed. Cause: " +
                                    result.toString());

                        }
                    })
                    .build();
            // Connecting is asynchronous; onConnected or one of the failure listeners reports the
            // outcome.
            client.connect();
        }
    }


    /*订阅数据*/
    public void subscriptionData() {
        // Does nothing unless the client is connected, which holds when it is reached from
        // onConnected.
        if (client.isConnected()) {
            // Each of the six types is requested separately and logs its own result.
            subscribe(DataType.TYPE_STEP_COUNT_DELTA);
            subscribe(DataType.TYPE_DISTANCE_DELTA);
            subscribe(DataType.TYPE_HEIGHT);
            subscribe(DataType.TYPE_WEIGHT);
            subscribe(DataType.TYPE_HEART_RATE_BPM);
            subscribe(DataType.TYPE_CALORIES_EXPENDED);
        }
    }

    /**
     * Requests a subscription to background recording of the given data type.
     */
    private void subscribe(DataType dataType) {
        // To create a subscription, invoke the Recording API. As soon as the subscription is
        // active, fitness data will start recording.

        Fitness.RecordingApi.unsubscribe(client, dataType);
        // Subscribe to fitness data.
        Fitness.RecordingApi.subscribe(client, dataType)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                        // Both outcomes are only logged; nothing retries a failed subscription.
                        if (status.isSuccess()) {
                            DebugLog.i("status:" + status.getStatusCode());
                            // -5001: already subscribed
                            if (status.getStatusCode() == -5001) {
                                DebugLog.i("Existing subscription for activity detected.");
                            } else {
                                DebugLog.i("rate1 Successfully subscribed!");
                            }
                        } else {
                            DebugLog.i("rate There was a problem subscribing.");
                        }
                    }
                });
    }


    /**
     * Cancels recording for the same six types that subscriptionData requests; each call checks
     * the client on its own.
     */
    public void unsubscribeData() {
        unsubscribe(DataType.TYPE_STEP_COUNT_DELTA);
        unsubscribe(DataType.TYPE_DISTANCE_DELTA);
        unsubscribe(DataType.TYPE_HEIGHT);
        unsubscribe(DataType.TYPE_WEIGHT);
        unsubscribe(DataType.TYPE_HEART_RATE_BPM);
        unsubscribe(DataType.TYPE_CALORIES_EXPENDED);

    }

    /*取消数据的订阅*/
    public void unsubscribe(DataType dataType) {
        // Skips silently when the client was never built or is not connected.
        if (client != null && client.isConnected()) {
            Fitness.RecordingApi.unsubscribe(client, dataType)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                // The log line does not say which type was removed.
                                Log.i(TAG, "Success unsubscribed for data type: ");
                            } else {
                                // Subscription not removed
                                Log.i(TAG, "Failed to unsubscribe for data type");
                            }
                        }
                    });
        }
    }

    /**
     * Reset to 0 on each saveData run. It is only reassigned when heart-rate samples with non-zero
     * values exist.
     */
    private float avgRate;
    private long dt;
    /**
     * Index of the last 15-minute slot with steps uploaded by the latest run. It is saved as
     * LAST_STEP_ITEM only after a fully successful insert.
     */
    int lastUpdateItem = 0;
    /**
     * Used only to format times for log output.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Runs on the calling thread up to the point where the upload task starts; only the deletes
     * and inserts run in the background. It logs and returns early when the switch is not 1 or the
     * client is missing or disconnected, and it does nothing when the store has no sport record
     * for today.
     */
    public void saveData() {
        LogUtil.writeGoogleFitLogInfotoFile("开始写入googlefit数据：\n");
        // Checked here as well as in onConnected because saveData is public and can be called
        // directly.
        int googleFit = (int) SPUtils.get(googleFitKey, 0);
        if (googleFit != 1) {
            DebugLog.i("googleFit:" + googleFit);
            LogUtil.writeGoogleFitLogInfotoFile("googleFit:"+googleFit+"\n");
            return;
        }
        if (client == null) {
            DebugLog.i("client:" + client);
            LogUtil.writeGoogleFitLogInfotoFile("client:\n");
            return;
        }
        if (!client.isConnected()) {
            DebugLog.i("收到广播client.isConnected():" + client.isConnected());
            LogUtil.writeGoogleFitLogInfotoFile("client.isConnected() :" + client.isConnected()+"\n");
            return;
        } else {
            DebugLog.i("client.isConnected():" + client.isConnected());
        }
        DebugLog.i("开始保存数据");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        // End of the upload window: 10:07 gives 10:15:59.
        long endTime = getNowTime();
        // Overwritten for every slot visited below; it stays 0 only when today's slot list is
        // empty, and that blocks the upload.
        long startTime = 0;
        // Totals for the new slots, built up by the loop below.
        int stepAllCount = 0;
        float allDistance = 0;
        float allCalory = 0;
        // Growth of the slot uploaded last time; these stay 0 unless that slot has grown since
        // then.
        int stepCountItem = 0;
        float stepDistanceItem = 0;
        float stepCalItem = 0;

        // Sum over all slots with steps, later compared with the day totals to find steps that are
        // not yet in any slot.
        int sumStepCount = 0;
        float sumDistance = 0;
        float sumCal = 0;

        // Stays 0 until an upload has finished fully successfully.
        long syncSuccessTime = (long) SPUtils.get(LAST_SYS_TIME, 0l);

        DebugLog.i("上次同步时间syncSuccessTime：" + syncSuccessTime + "    转成日期格式：" + simpleDateFormat.format(new Date(syncSuccessTime)));

        HealthSport sport = null;
        int i = 0;
        // Reloaded so that a run after midnight reads the new day.
        yearMonthDays = getCurrentYearMonthDay();
        // The sport lookups take a 1-based month, while the heart-rate lookups below pass the
        // month minus one.
        sport = protocolUtils.getHealthSport(yearMonthDays[0], yearMonthDays[1], yearMonthDays[2]);
        if (sport != null) {
            List<HealthSportItem> sportDataItemList = protocolUtils.getHealthSportItem(yearMonthDays[0], yearMonthDays[1], yearMonthDays[2]);
            // The DAO returns the slots newest first; below, slot i is read as i*15 minutes after midnight.
            Collections.sort(sportDataItemList, new Comparator<HealthSportItem>() {
                @Override
                public int compare(HealthSportItem a, HealthSportItem b) {
                    return a.getDate().compareTo(b.getDate());
                }
            });
            // Cleared before refilling because the list is a field reused across runs.
            mAllData.clear();

            // Indexes of sportDataItemList, not of mAllData, are what LAST_STEP_ITEM and the slot
            // start times refer to.
            for (i = 0; i < sportDataItemList.size(); i++) {

                // Slots with zero steps stay in the sorted list, so indexes keep matching quarter
                // hours, but they are left out of mAllData.
                if (sportDataItemList.get(i).getStepCount() > 0) {
                    mAllData.add(sportDataItemList.get(i));
                }
            }

            if (mAllData != null && mAllData.size() > 0) {

                for (i = 0; i < mAllData.size(); i++) {
                    // Example: slots holding 120, 0 and 80 steps give sumStepCount 200, because
                    // the zero slot was already filtered out.
                    sumStepCount = sumStepCount + mAllData.get(i).getStepCount();
                    sumDistance = sumDistance + mAllData.get(i).getDistance();
                    sumCal = sumCal + mAllData.get(i).getCalory();

                }
            }

            // Progress saved by the last successful upload; on a new day these values are
            // discarded just below.
            int lastStepCount = (int) SPUtils.get(LAST_STEP_COUNT, 0);
            int lastStepItem = (int) SPUtils.get(LAST_STEP_ITEM, 0);
            int lastStepDistance = (int) SPUtils.get(LAST_STEP_DISTANCE, 0);
            int lastStepCal = (int) SPUtils.get(LAST_STEP_CAL, 0);
            DebugLog.i("sportDataItemList:" + sportDataItemList.size());
            DebugLog.i("sport.getDate().getTime():" + sport.getDate().getTime());
            // Midnight of the record's day in local time, built with the deprecated Date
            // constructor that takes the year minus 1900 and a 0-based month.
            long todayTime = new Date(sport.getYear() - 1900, sport.getMonth() - 1,
                    sport.getDay(), 0, 0, 0).getTime();
            DebugLog.i("todayTime:" + todayTime);
            DebugLog.i("todayTime:" + simpleDateFormat.format(new Date(todayTime)));

            // When the last success was before today's midnight, or there was none, slot 0 is
            // treated as the last uploaded slot with nothing counted yet, so the day starts from
            // scratch.
            if (syncSuccessTime == 0 || syncSuccessTime < todayTime) {

                lastStepCount = 0;
                lastStepItem = 0;
                lastStepDistance = 0;
                lastStepCal = 0;

            }

            // Walks the time-sorted slots and stops at the first slot that needs uploading;
            // otherwise it runs to the end.
            for (i = 0; i < sportDataItemList.size(); i++) {

                Date startDate = sportDataItemList.get(i).getDate();
                HealthSportItem item = sportDataItemList.get(i);
                /*sportDataItemList数据的起始时间和千米基本数据顺延15min*/
                int year = item.getYear();
                int month = item.getMonth();
                int day = item.getDay();
                Calendar c = Calendar.getInstance();
                // The slot start comes from the index, not from the item's own time: i = 37 gives
                // 555 minutes, which is hour 9, minute 15.
                int hourOfDay = (i * 15) / 60;
                int minute = (i * 15) % 60;
                // The month goes back to 0-based for Calendar. The milliseconds field is not set
                // here, so it keeps the value taken from the current time.
                c.set(year, month - 1, day, hourOfDay, minute, 0);
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);

                long start = c.getTimeInMillis();
                // Because this runs for every slot visited, when no slot qualifies, startTime ends
                // as the start of the last slot and the totals stay 0.
                startTime = start;
                DebugLog.i("获取开始时间startTime：" + startTime);
                /*上次上传的那一项只计入新增的部分*/
                if (lastStepItem == i) {

                    // Example: the last run saved slot 37 with 120 steps and slot 37 now has 200,
                    // so 80 steps, plus the matching distance and calorie differences, are carried
                    // into the totals; if the count has not grown, the item deltas stay 0.
                    if (sportDataItemList.get(i).getStepCount() > lastStepCount) {

                        stepCountItem = sportDataItemList.get(i).getStepCount() - lastStepCount;
                        stepDistanceItem = sportDataItemList.get(i).getDistance() - lastStepDistance;
                        stepCalItem = sportDataItemList.get(i).getCalory() - lastStepCal;
                    }
                }
                DebugLog.i("i:" + i + "     开始时间    年" + year + "    月:" + month
                        + "    日：" + day + "    时：" + hourOfDay + "    分：" + minute
                        + "       sportDataItemList.get(i).getStepCount(): " + sportDataItemList.get(i).getStepCount());

                DebugLog.d("sportDataItemList.get(i).getStepCount() > 0" + (sportDataItemList.get(i).getStepCount() > 0)
                        + "    startTime >= syncSuccessTime:" + (startTime >= syncSuccessTime)
                        + "     i > lastStepItem:" + (i > lastStepItem));
                // Picks the first slot after the last uploaded one that has steps and starts no
                // earlier than the minute of the last sync. Every slot from there to the end of
                // the list is summed.
                if (sportDataItemList.get(i).getStepCount() > 0 && startTime >= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(syncSuccessTime)) && i > lastStepItem) {
                    int stepCount;
                    int distance;
                    int calory;
                    /*累加从 i 开始的所有数据*/
                    for (int j = i; j < sportDataItemList.size(); j++) {
                        stepCount = sportDataItemList.get(j).getStepCount();
                        distance = sportDataItemList.get(j).getDistance();
                        calory = sportDataItemList.get(j).getCalory();
                        stepAllCount = stepAllCount + stepCount;
                        allDistance = allDistance + distance;
                        allCalory = allCalory + calory;
                    }

                    // That delta was set on an earlier pass, because the saved slot's index is
                    // below i. Example: slots 38 and 39 hold 50 and 30 steps and slot 37 grew by
                    // 80, giving 160.
                    stepAllCount = stepAllCount + stepCountItem;
                    allDistance = allDistance + stepDistanceItem;
                    allCalory = allCalory + stepCalItem;


                    // Day totals kept in the sport record, which can run ahead of the per-slot
                    // values.
                    int totalstepCount = sport.getTotalStepCount();
                    float totalDistance = sport.getTotalDistance();
                    float totalCal = sport.getTotalCalory();


                    DebugLog.i("  stepAllCount: " + stepAllCount + "     sumStepCount:" + stepAllCount);
                    // Steps that the day total has beyond the slot sum are added too: a total of
                    // 5200 against slots summing to 5000 adds 200. Distance and calories are
                    // topped up by their own differences under the same step test.
                    if (totalstepCount > sumStepCount) {
                        stepAllCount = stepAllCount + totalstepCount - sumStepCount;
                        allDistance = allDistance + totalDistance - sumDistance;
                        allCalory = allCalory + totalCal - sumCal;

                    }
                    // mAllData cannot be empty here, since the slot that passed the test has steps
                    // and is therefore in it.
                    lastUpdateItem = sportDataItemList.indexOf(mAllData.get(mAllData.size() - 1));
                    // Only the first qualifying slot starts the sum, because the inner loop has
                    // already covered every later slot.
                    break;
                }
            }
            DebugLog.i("startTime:" + startTime + ",endTime:" + endTime + ",syncSuccessTime:" + syncSuccessTime);

            DebugLog.i("startTime:" + simpleDateFormat.format(new Date(startTime)));
            DebugLog.i("endTime:" + simpleDateFormat.format(new Date(endTime)));
            DebugLog.i("syncSuccessTime:" + simpleDateFormat.format(new Date(syncSuccessTime)));
            DebugLog.i("startTime > 0:" + (startTime > 0) + ",startTime < endTime:" + (startTime < endTime) + ",endTime - syncSuccessTime >= 1799563:" + (endTime - syncSuccessTime >= 1799563));
            protocolUtils.getHealthRate(yearMonthDays[0], yearMonthDays[1]-1, yearMonthDays[2]);
            // The heart-rate lookups take a 0-based month, unlike the sport lookups above.
            List<HealthHeartRateItem> heartRate = protocolUtils.getHeartRateItems(yearMonthDays[0], yearMonthDays[1]-1, yearMonthDays[2]);
            // Reset to the current moment before the heart-rate window is worked out.
            cal.setTime(new Date());
            DebugLog.i("rate.getDate()" + cal.getTimeInMillis());
            avgRate = 0;
            int sum = 0;
            if (heartRate != null && heartRate.size() > 0) {
                long date = heartRate.get(0).getDate().getDate();
                int rateCount =0;
                for (int i1 = 0; i1 < heartRate.size(); i1++) {
                    int rate2 = heartRate.get(i1).getHeartRaveValue();
                    sum = sum + rate2;
                    if(rate2!=0)
                        rateCount = rateCount+1;
                }

                if (rateCount > 0) {
                    // Zero readings are left out of the count, and the division is done on ints
                    // before conversion: 72, 0 and 75 give 147 / 2 = 73.
                    avgRate = sum / rateCount;
                }

            }


            // Subtracts 15 minutes; Calendar is lenient, so 10:05 becomes 9:50. Seconds and
            // milliseconds stay those of the current time.
            cal.set(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE) - 15);
            cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            // Start of the heart-rate window, which ends at endTime like the others, so it spans
            // from 15 to about 30 minutes: at 10:05 it runs from 9:50 to 10:15:59.
            long startTimeRate = cal.getTimeInMillis();

            DebugLog.i("心率数据：    startTimeRate:" + startTimeRate + "    endTime:" + endTime + "    avgRate:" + avgRate + "    sum:" + sum+"    heartRate.size():"+(heartRate != null ? heartRate.size() : 0));
            LogUtil.writeGoogleFitLogInfotoFile("同步时间 :开始时间startTime："+startTime+"\n"+"endTime："+endTime+"\n");
            if(endTime - syncSuccessTime < 1799563) {
                LogUtil.writeGoogleFitLogInfotoFile("在这期间是否产生了数据\n");
            }
            // Uploads only when today has slots, the window is non-empty, and at least 1799563 ms
            // separate endTime from the last recorded success. When today has slots but none
            // qualified, startTime is the last slot's start, so zero totals can still pass this
            // test.
            if (startTime > 0 && startTime < endTime && endTime - syncSuccessTime >= 1799563) {//同步间隔时间也得过滤
                // stepAllCount is boxed as an Integer, so createDataForRequest writes it with
                // setIntValues; the other values here are floats.
                stepDataSet = createDataForRequest(DataType.TYPE_STEP_COUNT_DELTA, 0, stepAllCount, startTime, endTime, TimeUnit.MILLISECONDS);
                distanceDataSet = createDataForRequest(DataType.TYPE_DISTANCE_DELTA, 0, allDistance, startTime, endTime, TimeUnit.MILLISECONDS);
                float height = domain.getHeight();
                // Google Fit's height type is in meters, and the profile height is divided by 100
                // before it is written.
                heightDataSet = createDataForRequest(DataType.TYPE_HEIGHT, 0, height / 100, startTime, endTime, TimeUnit.MILLISECONDS);
                float weight = domain.getWeight();
                weightDataSet = createDataForRequest(DataType.TYPE_WEIGHT, 0, weight, startTime, endTime, TimeUnit.MILLISECONDS);
                /*心率区间为最近15分钟*/
                rateDataSet = createDataForRequest(DataType.TYPE_HEART_RATE_BPM, 0, avgRate, startTimeRate, endTime, TimeUnit.MILLISECONDS);
                calorieDataSet = createDataForRequest(DataType.TYPE_CALORIES_EXPENDED, 0, allCalory, startTime, endTime, TimeUnit.MILLISECONDS);
                LogUtil.writeGoogleFitLogInfotoFile(simpleDateFormat.format(new Date(System.currentTimeMillis()))+"   上传步数数据 :"+stepAllCount+"\n上传距离数据 :"
                        +allDistance+"\n上传身高数据 :"+height/100+ "\n上传体重数据 :"+weight+"\n上传心率数据 :"+avgRate+"\n上传卡里路数据 :"+allCalory+"\n");
                DebugLog.i("UploadDataGoogleFitModle数据：    stepAllCount:" + stepAllCount + "    allDistance:" + allDistance + "    height / 100:" + height / 100 + "    weight:" + weight + "    avgRate:" + avgRate + "    allCalory * 1000:" + allCalory);
                    // Steps and distance in the window are deleted before the inserts, so an
                    // upload whose window overlaps an earlier one replaces those two types rather
                    // than adding to them; height, weight, heart rate and calories are inserted
                    // without a delete.
                    final DataDeleteRequest stepDeleteRequest = new DataDeleteRequest.Builder()
                            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                            .build();

                /*距离*/
                final DataDeleteRequest distanceDeleteRequest = new DataDeleteRequest.Builder()
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                        .addDataType(DataType.TYPE_DISTANCE_DELTA)
                        .build();


                /*加载*/
                AsyncTask<Void, Void, Void> insertTask = new AsyncTask<Void, Void, Void>() {
                    // The network calls block, so they run on the AsyncTask's background thread.
                    // The task reads the DataSet fields and mAllData when it runs, not copies
                    // taken at this point.
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Each call waits at most one minute; the delete results are not checked,
                        // so a failed delete does not stop the inserts.
                        Fitness.HistoryApi.deleteData(client, stepDeleteRequest).await(1, TimeUnit.MINUTES);
                        Fitness.HistoryApi.deleteData(client, distanceDeleteRequest).await(1, TimeUnit.MINUTES);
                        com.google.android.gms.common.api.Status stepinsertStatus = Fitness.HistoryApi.insertData(client, stepDataSet).await(1, TimeUnit.MINUTES);
                        com.google.android.gms.common.api.Status distanceinsertStatus = Fitness.HistoryApi.insertData(client, distanceDataSet).await(1, TimeUnit.MINUTES);
                        com.google.android.gms.common.api.Status heightinsertStatus = Fitness.HistoryApi.insertData(client, heightDataSet).await(1, TimeUnit.MINUTES);
                        com.google.android.gms.common.api.Status weightinsertStatus = Fitness.HistoryApi.insertData(client, weightDataSet).await(1, TimeUnit.MINUTES);
                        // Heart rate is inserted only when some non-zero reading existed, and its
                        // status is not part of the success test below.
                        if (avgRate>0) {
                            com.google.android.gms.common.api.Status rateinsertStatus = Fitness.HistoryApi.insertData(client, rateDataSet).await(1, TimeUnit.MINUTES);
                        }
                        com.google.android.gms.common.api.Status calorieinsertStatus = Fitness.HistoryApi.insertData(client, calorieDataSet).await(1, TimeUnit.MINUTES);

                        DebugLog.i("上传运动步数结果：   状态码：" + stepinsertStatus.getStatus() + "    " + stepinsertStatus.toString());
                        LogUtil.writeGoogleFitLogInfotoFile(simpleDateFormat.format(new Date(System.currentTimeMillis()))+"   数据上传状态\n" +"上传步数 :"+stepinsertStatus.isSuccess()+"\n上传距离数据 :"
                                +distanceinsertStatus.isSuccess()+ "\n上传体重数据 :"+weightinsertStatus.isSuccess()+"\n上传身高数据 :"+heightinsertStatus.isSuccess()
                                +"\n上传心率数据 :"+avgRate+"\n上传卡里路数据 :"+calorieinsertStatus.isSuccess()+"\n");
                        DebugLog.i("stepinsertStatus.isSuccess():" + stepinsertStatus.isSuccess()
                                + "   distanceinsertStatus.isSuccess():" + distanceinsertStatus.isSuccess()
                                + "   weightinsertStatus.isSuccess():" + weightinsertStatus.isSuccess()
                                + "    calorieinsertStatus.isSuccess():" + calorieinsertStatus.isSuccess()
                                + "    heightinsertStatus.isSuccess():" + heightinsertStatus.isSuccess());
                        // All five awaited statuses must succeed before progress is saved;
                        // otherwise nothing is stored, and the next run recomputes from the same
                        // saved state.
                        if (stepinsertStatus.isSuccess()
                                && distanceinsertStatus.isSuccess()
                                && weightinsertStatus.isSuccess()
                                && calorieinsertStatus.isSuccess()
                                && heightinsertStatus.isSuccess()) {
                            /*存储今天的数据*/
                            DebugLog.i("插入数据成功");
                            DebugLog.i("Data insert was successful!");
                            if (!mAllData.isEmpty()) {

                                // Saves the newest slot with steps, so the next run counts only
                                // what that slot gains afterwards.
                                SPUtils.put(LAST_STEP_COUNT, mAllData.get(mAllData.size() - 1).getStepCount());
                                SPUtils.put(LAST_STEP_DISTANCE, mAllData.get(mAllData.size() - 1).getDistance());
                                SPUtils.put(LAST_STEP_CAL, mAllData.get(mAllData.size() - 1).getCalory());
                            }
                            SPUtils.put(LAST_STEP_ITEM, lastUpdateItem);

                            // Recomputed after the inserts, so it can fall in a later quarter hour
                            // than the endTime that was just uploaded.
                            long time = getNowTime();
                            DebugLog.i("储存最后同步时间：" + time + "    日期：" + simpleDateFormat.format(new Date(time)));
                            LogUtil.writeGoogleFitLogInfotoFile(simpleDateFormat.format(new Date(System.currentTimeMillis()))+"    储存最后同步时间:   毫秒值："+time+"    日期："
                                    +simpleDateFormat.format(new Date(time))+"\n");
                            SPUtils.put(LAST_SYS_TIME, time);
                        } else {
                            DebugLog.i("上传运动步数结果：   状态码：" + stepinsertStatus.getStatus() + "    " + stepinsertStatus.toString());
                            DebugLog.i("stepinsertStatus.isSuccess():" + stepinsertStatus.isSuccess()
                                    + "   distanceinsertStatus.isSuccess():" + distanceinsertStatus.isSuccess()
                                    + "   weightinsertStatus.isSuccess():" + weightinsertStatus.isSuccess()
                                    + "    calorieinsertStatus.isSuccess():" + calorieinsertStatus.isSuccess()
                                    + "    heightinsertStatus.isSuccess():" + heightinsertStatus.isSuccess());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                    }
                };
                // Started with the default executor; saveData returns without waiting for the
                // result.
                insertTask.execute();
            }
        }
    }

    /**
     * Built by saveData and read later by the upload task; each upload run overwrites all six,
     * including rateDataSet even when it is not inserted.
     */
    DataSet stepDataSet;
    DataSet distanceDataSet;
    DataSet heightDataSet;
    DataSet weightDataSet;
    DataSet rateDataSet;
    DataSet calorieDataSet;

    /**
     * Makes a data set holding one point that spans startTime to endTime. values must be a boxed
     * Integer or Float: an Integer goes to setIntValues and anything else is cast to float, while
     * for calories the value is always written to FIELD_CALORIES as a float. dataSourceType is
     * passed straight through as the DataSource type.
     */
    private DataSet createDataForRequest(DataType dataType, int dataSourceType,
                                         Object values, long startTime, long endTime, TimeUnit timeUnit) {

        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(dataType)
                .setType(dataSourceType)
                .build();


        DataSet dataSet = DataSet.create(dataSource);

        DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(startTime, endTime, timeUnit);
        DebugLog.i("时间戳开始时间:" + dataType + simpleDateFormat.format(new Date(startTime)));
        DebugLog.i("时间戳结束时间:" + simpleDateFormat.format(new Date(endTime)));
        if (dataType == DataType.TYPE_CALORIES_EXPENDED) {//卡路里单独写入 FIELD_CALORIES 字段
            dataPoint.getValue(Field.FIELD_CALORIES).setFloat((float) values);
        } else {
            if (values instanceof Integer) {
                //设置数值
                dataPoint.setIntValues((int) values);
            } else {
                // A value that is neither an Integer nor a Float fails this cast with a
                // ClassCastException.
                dataPoint = dataPoint.setFloatValues((float) values);
            }
        }
        //将该点加入到数据集里
        dataSet.add(dataPoint);
        return dataSet;
    }


    /*当前时间向后取到所在15分钟时段的最后一秒*/
    private long getNowTime() {
        // Example: 10:14 gives 10:15:59, 10:15 gives 10:30:59, 10:44 gives 10:45:59 and 10:50
        // gives 10:59:59; milliseconds are kept from the current time.
        Date now = new Date();
        int endminute = now.getMinutes();
        //时间过滤一下 设置同步HealthSportItem项记录数据最大值是59
        if (endminute >= 0 && endminute < 15) {
            endminute = 15;
        } else if (endminute >= 15 && endminute < 30) {
            endminute = 30;
        } else if (endminute >= 30 && endminute < 45) {
            endminute = 45;
        } else {
            endminute = 59;
        }
        now.setYear(now.getYear());
        now.setMinutes(endminute);
        now.setSeconds(59);
        long time = now.getTime();
        return time;
    }


    /**
     * Builds a sample data set of 950 steps over the hour before now, from a raw source identified
     * by its stream name.
     */
    private DataSet insertFitnessStepData() {
        DebugLog.i("Creating a new data insert request.");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        final long endTime = cal.getTimeInMillis();
        cal.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("GoogleFitPresenter" + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();
        int stepCountDelta = 950;

        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value -- in this case,
        // 950 new steps.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_STEPS).setInt(stepCountDelta);
        dataSet.add(dataPoint);


        return dataSet;
    }

    /**
     * Same shape as insertFitnessStepData, with a distance of 1000 written to FIELD_DISTANCE over
     * the last hour.
     */
    private DataSet insertFitnessDistanceData() {
        DebugLog.i("Creating a new data insert request.");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        final long endTime = cal.getTimeInMillis();
        cal.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("GoogleFitPresenter" + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();
        float diatance = 1000;

        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_DISTANCE).setFloat(diatance);
        dataSet.add(dataPoint);
        return dataSet;
    }

    private DataSet insertFitnessHeartRateData() {
        DebugLog.i("Creating a new data insert request.");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        final long endTime = cal.getTimeInMillis();
        cal.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                .setStreamName("GoogleFitPresenter" + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();
        float diatance = 1000;

        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_DISTANCE).setFloat(diatance);
        dataSet.add(dataPoint);
        return dataSet;
    }

    /**
     * Builds an aggregate read of calories, bucketed per day, over the range given by the two
     * literal timestamps.
     */
    public static DataReadRequest queryFitnessData() {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = 1502338559522L;
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        long startTime = 1502337017566L;
        // Only the date part of each end of the range is logged.
        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime));
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_CALORIES_CONSUMED)
                        /*
                            时间间隔的长度。 可能的值包括以毫秒、秒、分种、小时和天。
                         */
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
        return readRequest;
    }

    /**
     * Aggregated requests come back as buckets, so buckets are printed when present; plain data
     * sets are printed only when there are no buckets, and nothing is logged when both are empty.
     */
    public static void printData(DataReadResult dataReadResult) {
        // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        // as buckets containing DataSets, instead of just DataSets.
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                dumpDataSet(dataSet);
            }
        }
    }

    /**
     * Logs each point's type, its start and end time of day, and every field value of its data
     * type.
     */
    private static void dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        java.text.DateFormat dateFormat = DateFormat.getTimeInstance();
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i(TAG, "Data point:");
            Log.i(TAG, "\tType: " + dp.getDataType().getName());
            Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i(TAG, "\tField: " + field.getName() +
                        " Value: " + dp.getValue(field));
            }
        }
    }


    /**
     * An inner class rather than a static one, so it can use the presenter's client; the blocking
     * read stays off the main thread when the task is run with execute.
     */
    public class TestTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            DataReadRequest readRequest = queryFitnessData();
            // Waits up to one minute and needs buildFitnessClient to have set client first.
            DataReadResult dataReadResult = Fitness.HistoryApi.readData(client, readRequest).await(1, TimeUnit.MINUTES);
            printData(dataReadResult);
            return null;
        }
    }


    /**
     * Reconnects an existing client without rebuilding it; it does nothing when the client was
     * never built, the switch is not 1, or a connection is already up or in progress.
     */
    public void connect() {
        int isGoogleFit = (int) SPUtils.get(googleFitKey, 0);
        if (client != null) {
            DebugLog.i("client.isConnecting():" + client.isConnecting());
            DebugLog.i("client.isConnected():" + client.isConnected());
        } else {
            DebugLog.i("client:" + client);
        }


        if (client != null && isGoogleFit == 1 && !client.isConnected()&&!client.isConnecting()) {
            client.connect();
        }
    }

    /**
     * Keeps the client object, so connect can bring it back later, since buildFitnessClient will
     * not rebuild it.
     */
    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Returns {year, month, day} with the month made 1-based: the third month gives 3.
     */
    public static int[] getCurrentYearMonthDay() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        return new int[]{year, month + 1, day};
    }


}
