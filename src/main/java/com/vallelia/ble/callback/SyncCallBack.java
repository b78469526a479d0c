/*
 * Reports three independent syncs to three separate listener lists held by CallBackManager: health
 * data goes to IHealthCallBack, configuration to IConfigCallBack and activities to
 * IActivityCallBack. Every dispatcher builds a Runnable that reads its list when it runs and calls
 * one method on each listener, then hands that Runnable to runOnUIThread. A listener registered on
 * one list therefore hears nothing about the other two syncs. The health data dispatchers pass a
 * summary object with its item list, and the activity one passes a single HealthActivity. No state
 * is kept here, so start, progress, data and the final result reach listeners in the order these
 * methods are called.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.List;

/**
 * Sync progress for the three kinds of sync, each with its own listener interface and list:
 * health data (with the records of each day as they arrive), configuration, and activities.
 */
public class SyncCallBack {

    /* 健康数据同步 */

    public static void onSyncHealthStart() {
        // As in every dispatcher here, the Runnable fetches the list inside run(), so the
        // listeners present when it runs are the ones that are told.
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onStart();
                }
            }
        });
    }

    public static void onSyncHealthSuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * onFailed takes no argument, so health listeners get no reason for the failure.
     */
    public static void onSyncHealthFailed() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * progress is passed through untouched. Nothing here bounds it or checks that it only rises,
     * so listeners get whatever value the caller worked out.
     */
    public static void onSyncHealthProgress(final int progress) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onProgress(progress);
                }
            }
        });
    }

    /**
     * healthSport and items are final so the Runnable can capture them. Every listener gets the
     * same two references, so a listener that edits the list changes it for the listeners after
     * it.
     */
    public static void onGetSportData(final HealthSport healthSport, final List<HealthSportItem> items) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onGetSportData(healthSport, items);
                }
            }
        });
    }

    /**
     * This follows the same pattern as onGetSportData with sleep records, and an empty or null
     * items list is passed on as it is.
     */
    public static void onGetSleepData(final HealthSleep healthSleep, final List<HealthSleepItem> items) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onGetSleepData(healthSleep, items);
                }
            }
        });
    }

    /**
     * The heart-rate summary and its items go to every listener unchanged.
     */
    public static void onGetHeartRateData(final HealthHeartRate healthHeartRate, final List<HealthHeartRateItem> items) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onGetHeartRateData(healthHeartRate, items);
                }
            }
        });
    }

    /**
     * The blood-pressure summary and its items reach listeners in one call, which keeps each
     * summary paired with its own items.
     */
    public static void onGetBloodPressureData(final HealthBloodPressed healthBloodPressed, final List<HealthBloodPressedItem> items) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack callBack : CallBackManager.getManager().getSyncHealthCallBackList()) {
                    callBack.onGetBloodPressureData(healthBloodPressed, items);
                }
            }
        });
    }

    /* 配置信息同步 */

    public static void onSyncConfigStart() {
        // Configuration sync carries no data, so listeners only hear start, success or failure.
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IConfigCallBack callBack : CallBackManager.getManager().getSyncConfigCallBackList()) {
                    callBack.onStart();
                }
            }
        });
    }

    public static void onSyncConfigSuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IConfigCallBack callBack : CallBackManager.getManager().getSyncConfigCallBackList()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * No cause is passed with the failure, so config listeners cannot tell one failure from
     * another.
     */
    public static void onSyncConfigFailed() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IConfigCallBack callBack : CallBackManager.getManager().getSyncConfigCallBackList()) {
                    callBack.onFailed();
                }
            }
        });
    }

    /* 活动数据同步 */

    public static void onSyncActivityStart() {
        // Activity listeners live in their own list, apart from the health list, so they are told
        // only about the activity sync.
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack callBack : CallBackManager.getManager().getSyncActivityCallBackList()) {
                    callBack.onStart();
                }
            }
        });
    }

    public static void onSyncActivitySuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack callBack : CallBackManager.getManager().getSyncActivityCallBackList()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onSyncActivityFailed() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack callBack : CallBackManager.getManager().getSyncActivityCallBackList()) {
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * Each activity record reaches listeners as one object with no separate item list, unlike the
     * health data methods.
     */
    public static void onGetActivityData(final HealthActivity healthActivity) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack callBack : CallBackManager.getManager().getSyncActivityCallBackList()) {
                    callBack.onGetActivityData(healthActivity);
                }
            }
        });
    }

    /**
     * A health listener must implement all nine methods, including the four data methods.
     */
    public interface IHealthCallBack {
        void onStart();
        void onStop();
        void onSuccess();
        void onFailed();
        void onProgress(int progress);
        void onGetSportData(HealthSport healthSport, List<HealthSportItem> items);
        void onGetSleepData(HealthSleep healthSleep, List<HealthSleepItem> items);
        void onGetHeartRateData(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> items);
        void onGetBloodPressureData(HealthBloodPressed healthBloodPressed, List<HealthBloodPressedItem> items);
    }

    /**
     * Configuration listeners implement only the four lifecycle methods.
     */
    public interface IConfigCallBack {
        void onStart();
        void onStop();
        void onSuccess();
        void onFailed();
    }

    /**
     * Activity listeners add one data method, for single HealthActivity records, to the four
     * lifecycle methods.
     */
    public interface IActivityCallBack {
        void onStart();
        void onStop();
        void onSuccess();
        void onFailed();
        void onGetActivityData(HealthActivity healthActivity);
    }
}
