/*
 * Turns the codec's sync reports and records into callbacks and saved rows. handleIntResult maps
 * each lifecycle code straight to SyncCallBack, logging success or failure with EventStat at the
 * end of each sync. handleJsonResult parses every payload into one flat Record, dates it from its
 * year, month and day, builds a summary and its items for the kind, and stores them before the
 * listener is called. For day records the store runs in a fixed order: add the summary, delete
 * that day's items, then add the new items in one call.
 */
package com.vallelia.ble.protocol.handler;

import com.google.gson.Gson;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.event.stat.EventStat;
import com.vallelia.ble.event.stat.EventStatConstant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Config, health and activity sync. The codec reports each sync's start (10, 8, 13), health
 * progress (6) and end (4, 5, 651; 650 is an activity timeout), and hands over the watch's records
 * as JSON: one day each of sport (6000), sleep (6001), heart rate (6002) and blood pressure
 * (6003), and one activity each (652). Every record is saved for the last connected device before
 * the listeners get it; a day's items replace those saved before for that day.
 */
final class SyncHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        switch (evt_type) {
            // Start and progress codes (10, 8, 6, 13) pass on without checking error; 6 hands
            // value on unchanged.
            case 10:
                SyncCallBack.onSyncConfigStart();
                break;
            case 4:
                if (error == 0) {
                    EventStat.onSyncSuccess(EventStatConstant.SYNC_TYPE_CONFIG);
                    SyncCallBack.onSyncConfigSuccess();
                } else {
                    EventStat.onSyncFailed(EventStatConstant.SYNC_TYPE_CONFIG, "error=" + error);
                    SyncCallBack.onSyncConfigFailed();
                }
                break;
            case 8:
                SyncCallBack.onSyncHealthStart();
                break;
            case 6:
                SyncCallBack.onSyncHealthProgress(value);
                break;
            case 5:
                if (error == 0) {
                    EventStat.onSyncSuccess(EventStatConstant.SYNC_TYPE_HEALTH);
                    SyncCallBack.onSyncHealthSuccess();
                } else {
                    EventStat.onSyncFailed(EventStatConstant.SYNC_TYPE_HEALTH, "error=" + error);
                    SyncCallBack.onSyncHealthFailed();
                }
                break;
            case 13:
                SyncCallBack.onSyncActivityStart();
                break;
            case 650:
            case 651:
                // 650 is always a failure, whatever its error; 651 succeeds only with error 0. For
                // example, 650 with error 0 reports a failure with reason "evt=650,error=0".
                if (evt_type == 651 && error == 0) {
                    EventStat.onSyncSuccess(EventStatConstant.SYNC_TYPE_ACTIVITY);
                    SyncCallBack.onSyncActivitySuccess();
                } else {
                    EventStat.onSyncFailed(EventStatConstant.SYNC_TYPE_ACTIVITY, "evt=" + evt_type + ",error=" + error);
                    SyncCallBack.onSyncActivityFailed();
                }
                break;
        }
    }

    /**
     * A malformed payload throws JsonSyntaxException to the caller, as in the other handlers.
     */
    public static void handleJsonResult(int type, byte[] data, int error) {
        // One Record shape serves every type; fields the JSON lacks stay 0 and items keeps its
        // empty list, so a record with no items stores none.
        Record r = new Gson().fromJson(ByteDataConvertUtil.bytetoString(data), Record.class);
        DataBaseManager db = DataBaseManager.getInstance();
        // Computed for every type, 652 included; every item time and the activity start are this
        // date plus minutes or seconds.
        Date date = TimeUtil.getStartDate(r.year, r.month, r.day);
        switch (type) {
            case 6000:
                HealthSport sport = new HealthSport(null, 0, date, r.year, r.month, r.day,
                        r.total_step, r.total_calory, r.total_distance, r.total_active_time);
                List<HealthSportItem> sportItems = new ArrayList<>();
                // 每项15分钟
                for (int i = 0; i < r.items.size(); i++) {
                    Item item = r.items.get(i);
                    sportItems.add(new HealthSportItem(null, 0, offset(date, i * 15), r.year, r.month, r.day,
                            item.step, item.calory, item.distance, item.active_time));
                }
                db.addHealthSport(sport);
                // Deleting the day's items before adding means a day synced twice keeps only the
                // newest items instead of doubling them.
                db.deleteHealthSportItemByDate(r.year, r.month, r.day);
                db.addHealthSportItemTx(sportItems);
                SyncCallBack.onGetSportData(sport, sportItems);
                break;
            case 6001:
                HealthSleep sleep = new HealthSleep(null, 0, date, r.year, r.month, r.day, r.total_minutes,
                        r.deep_minutes, r.light_minutes, r.deep_count, r.light_count, r.awake_count,
                        r.end_hour, r.end_minute);
                List<HealthSleepItem> sleepItems = new ArrayList<>();
                for (Item item : r.items) {
                    // Sleep items carry their own minute offset, used for the time and also stored
                    // raw: offset 90 puts the item at date plus 1 h 30 min.
                    sleepItems.add(new HealthSleepItem(null, 0, offset(date, item.offset), r.year, r.month, r.day,
                            item.offset, item.status));
                }
                db.addHealthSleep(sleep);
                db.deleteHealthSleepItemByDate(r.year, r.month, r.day);
                db.addHealthSleepItemTx(sleepItems);
                SyncCallBack.onGetSleepData(sleep, sleepItems);
                break;
            case 6002:
                HealthHeartRate heartRate = new HealthHeartRate(null, 0, date, r.year, r.month, r.day, r.silent_hr,
                        r.aerobic_threshold, r.aerobic_mins, r.burn_fat_threshold, r.burn_fat_mins,
                        r.limit_threshold, r.limit_mins);
                List<HealthHeartRateItem> heartRateItems = new ArrayList<>();
                for (Item item : r.items) {
                    // Heart-rate items follow the same offset rule, with value as the reading.
                    heartRateItems.add(new HealthHeartRateItem(null, 0, offset(date, item.offset), r.year, r.month, r.day,
                            item.offset, item.value));
                }
                db.addHealthHeartRate(heartRate);
                db.deleteHealthHeartRateItemByDate(r.year, r.month, r.day);
                db.addHealthHeartRateItemTx(heartRateItems);
                SyncCallBack.onGetHeartRateData(heartRate, heartRateItems);
                break;
            case 6003:
                // The blood-pressure summary holds only the date; the readings live in the items
                // as sys and dias.
                HealthBloodPressed bloodPressed = new HealthBloodPressed(null, 0, date, r.year, r.month, r.day);
                List<HealthBloodPressedItem> bloodPressedItems = new ArrayList<>();
                for (Item item : r.items) {
                    bloodPressedItems.add(new HealthBloodPressedItem(null, 0, offset(date, item.offset), r.year, r.month,
                            r.day, item.offset, item.sys, item.dias));
                }
                db.addHealthBloodPressed(bloodPressed);
                db.deleteHealthBloodPressedItemByDate(r.year, r.month, r.day);
                db.addHealthBloodPressedItemTx(bloodPressedItems);
                SyncCallBack.onGetBloodPressureData(bloodPressed, bloodPressedItems);
                break;
            case 652:
                // Seconds since the day's start are multiplied by 1000L, so the product is long:
                // 14:05:30 gives ((14*60+5)*60+30)*1000 = 50,730,000 ms after date.
                Date startTime = new Date(date.getTime() + ((r.hour * 60 + r.minute) * 60 + r.second) * 1000L);
                HealthActivity activity = new HealthActivity(null, 0, startTime, r.year, r.month, r.day,
                        r.hour, r.minute, r.second, r.type, r.durations, r.calories, r.distance,
                        r.avg_hr_value, new Gson().toJson(r.hr_data));
                // Activities are added with no delete first, unlike the day records.
                db.addHealthActivity(activity);
                SyncCallBack.onGetActivityData(activity);
                break;
        }
    }

    private static Date offset(Date dayStart, int minutes) {
        // minutes * 60000L is long arithmetic, so large offsets cannot overflow int; 1440 minutes
        // gives 86,400,000 ms, one day.
        return new Date(dayStart.getTime() + minutes * 60000L);
    }

    /**
     * Types 4 to 14 (3 is the alarm answer, taken as a setting) and the activity sync's 650 to
     * 652, plus the record types 6000 to 6003.
     */
    static boolean isSyncType(int type) {
        // Accepts codes, such as 7 or 14, that neither method has a case for; those are ignored.
        return (type >= 4 && type <= 14) || (type >= 650 && type <= 652) || (type >= 6000 && type <= 6003);
    }

    /**
     * One record as the codec decodes it; each kind fills the fields it has.
     */
    private static class Record {
        /**
         * Date and time fields shared by all kinds; hour, minute and second are read only for
         * activities (652).
         */
        int year, month, day, hour, minute, second;
        int total_step, total_calory, total_distance, total_active_time;
        int total_minutes, deep_minutes, light_minutes, deep_count, light_count, awake_count, end_hour, end_minute;
        int silent_hr, aerobic_threshold, aerobic_mins, burn_fat_threshold, burn_fat_mins, limit_threshold, limit_mins;
        int type, durations, calories, distance, avg_hr_value;
        int[] hr_data;
        /**
         * Initialized so that a payload without items yields an empty list rather than null.
         */
        List<Item> items = new ArrayList<>();
    }

    private static class Item {
        /**
         * One item shape for all kinds: sport reads step, calory, distance and active_time; sleep
         * reads offset and status; heart rate reads offset and value; blood pressure reads offset,
         * sys and dias.
         */
        int offset, step, calory, distance, active_time, status, value, sys, dias;
    }
}
