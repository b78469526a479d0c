/*
 * Sets up the whole app when the process starts: storage directories, crash handling, the BLE
 * libraries, the main board from an asset config, a receiver for time and configuration changes,
 * and the night mode stored in preferences. Keeps a static reference to itself for getInstance.
 * Also keeps a list of open activities that the add and remove helpers use to finish screens.
 */
package com.garmevio.veryfitplus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.garmevio.odmframework.MainBoard;
import com.garmevio.odmframework.MainBoardImpl;
import com.garmevio.odmframework.ODMConfig;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.veryfitplus.util.Constant;
import com.garmevio.veryfitplus.util.FileUtils;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.CrashHandler;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {
    public Calendar clickCalendar;
    public static boolean DEBUG = true;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication myApplication;
    /**
     * Created in onCreate; every helper below reads it, so calling them earlier throws a
     * NullPointerException.
     */
    public List<Activity> activitys;
    private static RefWatcher mRefWatcher;
    private static MainBoard mainBoard;

    public static MyApplication getInstance() {
        return myApplication;
    }
    
    /**
     * Compares the default locale's country code with "CN"; for example, Locale.US gives "US" and
     * so returns false.
     */
    public static boolean isInChina() {
        String country = Locale.getDefault().getCountry();
        if (country.equals("CN")) {
            return true;
        } else {
            return false;
        }
    }

    public RefWatcher getmRefWatcher() {
        return mRefWatcher;
    }

    public void setmRefWatcher(RefWatcher mRefWatcher) {
        MyApplication.mRefWatcher = mRefWatcher;
    }

    private void createDir() {
        FileUtils.createSDDirByAbsPath(Constant.LOG_PATH);
        FileUtils.createSDDirByAbsPath(Constant.INFO_PATH);
        FileUtils.createSDDirByAbsPath(Constant.PIC_PATH);
        FileUtils.createSDDirByAbsPath(Constant.FILE_PATH);
        FileUtils.createSDDirByAbsPath(Constant.CRASH_PATH);
        FileUtils.createSDDirByAbsPath(Constant.LOCATION_PATH);
    }

    /**
     * If config.json cannot be opened, the exception is printed and in stays null, so the board is
     * initialised but start is never called.
     */
    private void initMainBord() {
        mainBoard = MainBoardImpl.getInstance();
        mainBoard.init(this);
        InputStream in = null;
        try {
            in = getAssets().open("config.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ODMConfig config = ODMConfig.getInstance();
        if (in != null) {
            config.initConfig(in);
            mainBoard.start(config);
        }
    }

    /**
     * myApplication is assigned before initBleSDK and initMainBord run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        SDKInitializer.initialize(this);// for baidu map api
        clickCalendar = Calendar.getInstance();
        activitys = new ArrayList<Activity>();
        createDir();
        com.vallelia.library.utils.DebugLog.d("BuildConfig.IS_DEBUG:false");
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this, "SolmeZaPlus");
        // Leak watching is off; getmRefWatcher returns RefWatcher.DISABLED until setmRefWatcher
        // replaces it.
        mRefWatcher = RefWatcher.DISABLED;
        myApplication = this;
        initBleSDK();
        initMainBord();
        Stetho.initializeWithDefaults(this);
        new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    
        // The same receiver instance is unregistered in onTerminate.
        registerReceiver(systemReceiver, addIntentFilter());
        initX5();
        // A stored true for "isNight", which is also the default when nothing is stored, selects
        // MODE_NIGHT_NO; a stored false selects MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode((boolean) SPUtils.get("isNight", true) ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
    }
    
    private void initX5() {
        QbSdk.initX5Environment(this, null);
    }
    
    private void setUnits() {
        // Passes null as the second argument.
        BaseNewADDevice.setUnitsFlowSystem(MyApplication.this,null);
    }
    
    private IntentFilter addIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        return filter;
    }
    
    /**
     * A time change first sets the time through BLEManager and then reapplies the units; a
     * configuration change only reapplies the units.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.d("action=" + action);
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                BLEManager.setTime();
                setUnits();
            } else if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                setUnits();
            }
        }
    };

    /**
     * A failure in onApplicationCreate is only printed, and the rest of the BLE and network setup
     * still runs.
     */
    private void initBleSDK() {
        try {
            BLEManager.onApplicationCreate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.vallelia.library.utils.DebugLog.d("initBleSDK................" + this.toString());
        // 初始化蓝牙库
        BleScanTool.getInstance().init(this);
        BLEManager.init();

        // 初始化蓝牙库
        BleManager.init(this);

        // 添加根目录可自定义路径
        LogUtil.initAppRootPath(getString(R.string.app_name));

        // 集成网络SDk设置默认服务器
        AngleFitSdk.getInstance().chooseSolmeZaPlusServer();

        SolmeZaPlusAngleSdk.getInstance().chooseSolmeZaPlusServer();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(systemReceiver);
    }

    /**
     * The contains check uses equals, so an activity that is already tracked is not added a second
     * time.
     */
    public void addActivity(Activity act) {
        if (!activitys.contains(act)) {
            activitys.add(act);
        }

    }

    /**
     * Only a tracked activity is finished; an untracked one is left running.
     */
    public void removeActivity(Activity act) {
        if (activitys.contains(act)) {
            activitys.remove(act);
            act.finish();
        }
    }

    /**
     * Same as removeActivity, but the activity is finished only when isFinish is true.
     */
    public void removeActivityIsFinish(Activity act, boolean isFinish) {
        if (activitys.contains(act)) {
            activitys.remove(act);
            if (isFinish) {
                act.finish();
            }
        }

    }

    /**
     * Finishes every tracked activity but does not clear the list, so the finished activities stay
     * in it.
     */
    public void removeALLActivity() {
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

    /**
     * If the activity is tracked, every other tracked activity is finished; otherwise all of them
     * are finished. The list itself is left unchanged.
     */
    public void removeOtherActivty(Activity activity) {
        if (activitys.contains(activity)) {
            for (Activity a : activitys) {
                if (!a.equals(activity)) {
                    a.finish();
                }
            }
        } else {
            removeALLActivity();
        }
    }

    /**
     * Skips the contains check, so an untracked argument makes every tracked activity finish.
     */
    public void removeOtherActivty2(Activity activity) {
        for (Activity a : activitys) {
            if (!a.equals(activity)) {
                a.finish();
            }
        }
    }
    
    /**
     * Checks the language of the resources' configuration locale rather than the default locale;
     * "zh" returns true and "en" returns false.
     */
    public boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }
}
