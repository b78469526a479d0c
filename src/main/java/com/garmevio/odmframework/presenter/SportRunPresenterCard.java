/*
 * Runs one workout session on the phone, either paired with a BLE watch or, in app-only mode, on
 * the phone alone. startRun stamps a start time into the start and in-progress packets and sends
 * the start command; the device's start reply (or app-only mode directly) reaches
 * sportStartSuccess, which builds a fresh TrainDomain and starts a one-second timer. Each tick
 * adds elapsed seconds and calories, pushes a running update to the UI, and on every second tick
 * sends duration, calories and distance to the watch. GPS fixes arrive through locationChange and
 * add distance, and watch replies add heart rate and steps. Pause, resume and stop go to the watch
 * first and take effect locally only when it replies with success, or when the watch itself asks
 * for them.
 */
package com.garmevio.odmframework.presenter;

import android.content.Intent;
import android.os.Handler;
import android.text.format.Time;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseAppExchangeDataCallBack;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.service.LocationService;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.odmframework.util.SportUtil;
import com.garmevio.odmframework.vo.GpsPictureBean;
import com.garmevio.odmframework.vo.LatLngVO;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.ThreadUtil;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportRunPresenterCard extends BaseDevicePresenterCard {


    /**
     * Sport type for the session. Types up to 4 start the location service and use the
     * distance-based calorie formula; higher types use the duration-based formula and are saved
     * automatically on stop.
     */
    private int type;
    private int target_type;
    private int target_value;

    /**
     * Start packet whose day/hour/minute/second fields mark the session; pause, resume and end
     * commands resend these same fields.
     */
    private AppExchangeDataStartPara switchDataAppStart = new AppExchangeDataStartPara();
    private AppExchangeDataIngPara switchDataAppIng = new AppExchangeDataIngPara();

    /**
     * True when the session runs without the watch. It is set by startRun, and also by the
     * connection timeout, which hands a running session over to the phone. A reconnect sets it
     * back to false.
     */
    private boolean isAppComplete;

    private ISportStartCallBack iSportStart;

    private TrainDomain trainDomain;
    private ISportRunCallBack sportRunCallBack;
    private ISportConnectCallBack connectCallBack;
    private static final int TIME_OUT_CONNECT = 15 * 1000;

    private Timer updateTimer;
    RunTimerTask runTimerTask;

    private final int SPORT_STATE_NONE = 0;
    private final int SPORT_STATE_RUNNING = 1;
    private final int SPORT_STATE_STOP = 2;
    private final int SPORT_STATE_PAUSE = 3;
    /**
     * Only SPORT_STATE_RUNNING is checked, by the timer task; every other state makes a tick do
     * nothing.
     */
    private int sportState = SPORT_STATE_NONE;

    /**
     * Number of RUNNING ticks, used to send the in-progress packet on even ticks only, so roughly
     * every two seconds.
     */
    private long changeIndex;
    /**
     * Sent as the status of the in-progress packet. It is reset to 1 at start and set to 0 on the
     * first GPS fix.
     */
    private int gpsSignValue = 1;

    private final int CHANG_DATA_INTEVAL = 2 * 1000;
    private final int UPDATE_DATA_INTEVALE = 1 * 1000;


    private LatLngVO currentLatLng;
    /**
     * GPS points in arrival order. The last entry is the reference point for the next distance
     * step, and all entries are stored on save.
     */
    public List<ADLatLngDomain> latLngDomainList = new ArrayList<>();

    /**
     * Heart-rate blocks keyed by the watch's serial number. Insertion order is kept, which
     * parseHeartRate relies on to detect gaps, and a repeated serial replaces its earlier block.
     */
    private LinkedHashMap<Integer, int[]> serialHeartRate = new LinkedHashMap<>();
    /**
     * Flat list of every heart-rate sample this session; only the running average is computed from
     * it.
     */
    private List<Integer> heartRate = new ArrayList<>();


    /**
     * 开始运动
     *
     * @param isApp 是否兼容处理
     */
    public void startRun(int type, int target_type, int target_value, boolean isApp, ISportStartCallBack iSportStart) {
        // Record the mode before anything else; the start paths and later commands branch on it.
        this.isAppComplete = isApp;
        initSportValue(type, target_type, target_value);
        // Snapshot the current time and targets with force_start 0. forceStartRun later reuses
        // this snapshot unchanged.
        initSwithchData(type, target_type, target_value, 0);
        this.iSportStart = iSportStart;
        // With the watch, success comes later through onReplyExchangeDataStart. Unregistering
        // first keeps the connect listener from being registered twice across repeated starts.
        if (!isApp) {
            startCmd(0);
            BLEManager.unregisterConnectCallBack(connCallBack);
            BLEManager.registerConnectCallBack(connCallBack);
        } else {
            sportStartSuccess();
        }
    }

    private void locationState(boolean state) {
        Intent intent = new Intent();
        intent.putExtra("SPORT_TYPE_KEY", type);
        intent.putExtra("SPORT_STATE_KEY", state);
        // Starts LocationService with the sport type and a flag that turns tracking on or off;
        // pause, resume, stop and start (types up to 4) all go through here.
        BusImpl.getInstance().startServiec(intent, LocationService.class);

    }

    /**
     * 暂停
     */
    public void pauserRun() {
        // In device mode nothing changes locally yet; the state moves to paused only in
        // onReplyExchangeDatePause when err_code is 0.
        if (isAppComplete) {
            //兼容处理
            pauseSuccess();
        } else {
            protocolUtils.appSwitchPause(switchDataAppStart.day, switchDataAppStart.hour,
                    switchDataAppStart.minute, switchDataAppStart.second);
        }
    }

    /**
     * Local pause: the state leaves RUNNING and the timer is cancelled, so duration stops growing
     * until resumeSuccess.
     */
    private void pauseSuccess() {
        sportState = SPORT_STATE_PAUSE;
        stopUpdateTimer();
        locationState(false);
        if (sportRunCallBack != null) {
            sportRunCallBack.sportPause(true);
        }
    }

    private void resumeSuccess() {
        sportState = SPORT_STATE_RUNNING;
        // The timer is stopped before it is restarted so that only one Timer runs. The restart
        // also resets lastCurrentTimeMillis, so the paused time is not counted as duration.
        stopUpdateTimer();
        startUpdateTimer();
        locationState(true);
        if (sportRunCallBack != null) {
            sportRunCallBack.sportResume(true);
        }
    }

    /**
     * 恢复运动
     */
    public void resumeRun() {
        if (isAppComplete) {
            resumeSuccess();
        } else {
            protocolUtils.appSwitchRestore(switchDataAppStart.day,
                    switchDataAppStart.hour, switchDataAppStart.minute,
                    switchDataAppStart.second);
        }
    }

    public void setSportRunCallBack(ISportRunCallBack sportRunCallBack) {
        this.sportRunCallBack = sportRunCallBack;
    }

    /**
     * Whether the finished session is written to the database. It defaults to true and is
     * overwritten by stopRun, stopSuccess and a device stop notice.
     */
    private boolean isSaveData = true;

    /**
     * Sets the save flag, then on the main thread either finishes locally (app mode) or sends the
     * end command. In that case the result arrives in onReplyExchangeDateStop, which passes on
     * this same flag.
     */
    public void stopRun(final boolean isSave) {
        DebugLog.d("结束运动------");
        this.isSaveData = isSave;
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isAppComplete) {
                    stopSuccess(isSave);
                } else {
                    endCmd(isSave ? 1 : 0);
                }
            }
        });
    }


    /**
     * Sends the session's start time, type and final totals to the watch; is_save is 1 to keep the
     * record and 0 to discard it. trainDomain must already exist, so this is valid only after a
     * successful start.
     */
    public void endCmd(int is_save) {
        int durations = trainDomain.getDuration();
        int calories = trainDomain.getCalories();
        int distance = trainDomain.getDistances();
        protocolUtils.appSwitchDataEnd(switchDataAppStart.day, switchDataAppStart.hour, switchDataAppStart.minute,
                switchDataAppStart.second, type, durations, calories, distance, is_save);
    }

    /**
     * Shared stop path for app mode, device replies and device notices. It cancels the timer,
     * turns location off and unregisters the exchange-data listener, so later watch packets for
     * this session are ignored.
     */
    private void stopSuccess(final boolean isSave) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                sportState = SPORT_STATE_STOP;
                SportRunPresenterCard.this.isSaveData = isSave;
                stopUpdateTimer();
                locationState(false);
                BLEManager.unregisterAppExchangeDataCallBack(changCallBack);
                // Only types above 4 are saved here. For the GPS types this method does not save,
                // and that is left to a separate call of the public saveSportRunData, for example
                // after savePicImg has attached a route picture.
                if (type > 4) {
                    saveSportRunData();
                }
                if (sportRunCallBack != null) {
                    sportRunCallBack.sportStop(true);
                }
            }
        });
    }

    /**
     * 保存运动数据
     */
    public void saveSportRunData() {
        // Does nothing when the session was stopped with the save flag off. Each GPS point is
        // stored with the train's start date as latlngId, which links the points to the saved
        // TrainDomain record.
        if (isSaveData) {
            trainDomain.setHeartRates(parseHeartRate());
            // The GPS flag is set only with three or more points, so a session with one or two
            // fixes is stored without it.
            if (!latLngDomainList.isEmpty() && latLngDomainList.size() > 2) {
                //包含gps
                trainDomain.setIsGps(1);
            }
            // 1 marks a session kept by the phone alone, 2 one run with the watch.
            trainDomain.setIsAppStart(isAppComplete ? 1 : 2);
            DebugLog.d("----经纬度---" + latLngDomainList.size());
            for (ADLatLngDomain domain : latLngDomainList) {
                domain.setUserId(BusImpl.getInstance().getUserId());
                domain.setLatlngId(trainDomain.getDate());
                domain.setDataSource(trainDomain.getDataSource());
                SolmeZaPlusDao.getInstance().insertADLatLngDomain(domain);
            }
            DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
            int max_heart = deviceConfigPresenterCard.getHeartRateInterval().userMaxHR;
            trainDomain.setMaxHeartThreshold(max_heart);
            SolmeZaPlusDao.getInstance().saveTrainDomain(trainDomain);
            // The upload service is started only after the train and its points are in the
            // database, so it can pick them up.
            BusImpl.getInstance().startServiec(UploadServerDataService.class);
        }
    }

    /**
     * Clears only the two listener references; the timer, the handler and the BLE registrations
     * are left as they are.
     */
    @Override
    public void close() {
        sportRunCallBack = null;
        connectCallBack = null;
    }

    /**
     * Stores the picture path as JSON on the current TrainDomain. It has to run before
     * saveSportRunData to be included in the saved record.
     */
    public void savePicImg(String path) {
        GpsPictureBean gpsPictureBean = new GpsPictureBean();
        gpsPictureBean.setUrl(path);
        trainDomain.setGpsPicture(new Gson().toJson(gpsPictureBean));
    }


    /**
     * Builds a JSON array of [offsetSeconds, bpm] pairs from the serial-keyed blocks, or returns
     * an empty string when no heart rate arrived. Samples are 5 s apart. The first sample of a
     * block that follows a gap in serials gets 30 s per missing block. For example, serials 1, 2
     * and 5 give offsets 0,5,… for block 1 and 5,5,… for block 2, then 60,5,… for block 5, because
     * serials 3 and 4 are missing (2×30). The array has room for six samples per block.
     */
    private String parseHeartRate() {
        String heart = "";
        if (!serialHeartRate.isEmpty()) {
            int[][] hearts = new int[serialHeartRate.size() * 6][2];
            int index = 0;
            int lastSerial = 0;
            for (Integer key : serialHeartRate.keySet()) {
                int[] value = serialHeartRate.get(key);
                int firstPosition;
                // lastSerial 0 means no block has been handled yet, so the first block's first
                // offset is set to 5 here and overwritten with 0 after the loop.
                if (lastSerial == 0) {
                    firstPosition = 5;
                } else {
                    if (key > lastSerial + 1) {
                        int waitCount = key - (lastSerial + 1);
                        firstPosition = waitCount * 30;
                    } else {
                        firstPosition = 5;
                    }

                }
                for (int i = 0; i < value.length; i++) {
                    int[] v = new int[2];
                    if (i == 0) {
                        v[0] = firstPosition;
                    } else {
                        v[0] = 5;
                    }
                    v[1] = value[i];
                    hearts[index] = v;
                    index++;
                }
                lastSerial = key;
            }

            // The very first sample is the session start, so its offset is forced to 0.
            hearts[0][0] = 0;
            heart = new Gson().toJson(hearts);
            DebugLog.d(heart);
        }
        return heart;
    }

    /**
     * 强制启动
     */
    public void forceStartRun() {
        // Sends the start command again with the force flag set, reusing the time and targets
        // captured by the last initSwithchData; the reply goes through the same handlerReplay
        // path.
        startCmd(1);
    }

    /**
     * Stores the session parameters and resets the state to NONE, so a leftover timer tick from a
     * previous session does nothing until the start succeeds.
     */
    private void initSportValue(int type, int target_type, int target_value) {
        this.type = type;
        this.target_type = target_type;
        this.target_value = target_value;
        sportState = SPORT_STATE_NONE;
    }

    /**
     * Outcome of startRun or forceStartRun. It is chosen by the watch's start reply code, or is
     * sportStartSuccess directly in app mode.
     */
    public interface ISportStartCallBack {
        void sportStartSuccess();

        void sportStartFaild();

        void sportStartFaildByLowPower();
    }

    /**
     * Session events for the UI. Pause, resume and stop get false when the watch rejects the
     * command, and sportRunning is called on the main thread once per timer tick while running.
     */
    public interface ISportRunCallBack {
        /**
         * 暂停
         */
        void sportPause(boolean isSuccess);

        /**
         * 恢复
         */
        void sportResume(boolean isSuccess);

        /**
         * 运动中
         */
        void sportRunning(TrainDomain trainDomain, LatLngVO latLngVO);

        /**
         * 停止
         */
        void sportStop(boolean isSuccess);

    }

    public interface ISportConnectCallBack {
        /**
         * 连接超时
         */
        void connecetTimeOut();
    }

    public void setConnectCallBack(ISportConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
    }

    /**
     * On the first disconnect, a timeout of TIME_OUT_CONNECT (15 s) is scheduled. Reconnecting
     * before it fires cancels it and puts the session back in device mode. isFirstDisConnt stops
     * repeated break events from restarting the wait.
     */
    private BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectSuccess() {
            isFirstDisConnt = false;
            isAppComplete = false;
            handler.removeCallbacks(disConnRun);
        }

        @Override
        public void onConnectBreak() {
            DebugLog.d("断线了....");
            if (!isFirstDisConnt) {
                isFirstDisConnt = true;
                handler.postDelayed(disConnRun, TIME_OUT_CONNECT);
            }
        }
    };

    /**
     * Cancels a pending timeout and stops listening for connection changes, for example once the
     * session no longer needs the watch.
     */
    public void unRegisterConnectCallBcak() {
        handler.removeCallbacks(disConnRun);
        BLEManager.unregisterConnectCallBack(connCallBack);
    }

    private Handler handler = new Handler();

    private boolean isFirstDisConnt = false;

    /**
     * Fires 15 s after a disconnect with no reconnect. Switching to app mode first makes pauserRun
     * pause locally instead of sending a command to the absent watch, and the listener is removed
     * so a late reconnect does not flip the mode back.
     */
    private Runnable disConnRun = new Runnable() {
        @Override
        public void run() {
            DebugLog.d("超时了........");
            isAppComplete = true;
            if (connectCallBack != null) {
                connectCallBack.connecetTimeOut();
            }
            pauserRun();
            BLEManager.unregisterConnectCallBack(connCallBack);

        }
    };

    /**
     * Re-arms disconnect handling after a timeout removed the listener; the next break starts a
     * new 15 s wait.
     */
    public void disConnectRunning() {
        isFirstDisConnt = false;
        BLEManager.registerConnectCallBack(connCallBack);
    }

    /**
     * Receives the watch's replies and notices. Each handler moves to the main thread before
     * touching session state, logs to the per-session detail file, and then uses the same pause,
     * resume and stop paths as app mode.
     */
    private BaseAppExchangeDataCallBack changCallBack = new BaseAppExchangeDataCallBack() {

        @Override
        public void onReplyExchangeDataStart(final AppExchangeDataStartDeviceReplyData appExchangeDataStartDeviceReplyData) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onReplyExchangeDataStart----code=" + appExchangeDataStartDeviceReplyData.ret_code;
                    DebugLog.d(log);
                    // The detail log file is created on the start reply, and every later handler
                    // appends to fileName.
                    fileName = LogUtil.initSportDetailFile();
                    LogUtil.writeSportDetail(log, fileName);
                    handlerReplay(appExchangeDataStartDeviceReplyData.ret_code);
                }
            });

        }

        @Override
        public void onReplyExchangeDateIng(final AppExchangeDataIngDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onReplyExchangeDateIng----code=" + data.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    // Only status 1 packets are used. Heart rate is recorded only when samples are
                    // present and interval_second is positive. Steps are overwritten, not added,
                    // because each packet carries the device's running count.
                    if (data.status == 1) {
                        int[] hrs = data.hr_value;
                        if (hrs != null && hrs.length > 0 && data.interval_second > 0) {
                            serialHeartRate.put(data.hr_value_serial, hrs);
                            for (int j = 0; j < hrs.length; j++) {
                                heartRate.add(hrs[j]);
                            }
                            int userAyHr = 0;
                            int size = heartRate.size();
                            for (int i = 0; i < size; i++) {
                                userAyHr += heartRate.get(i);
                            }
                            // Integer average over all samples so far, e.g. 70, 80 and 85 give
                            // 235/3 = 78. size is at least 1 here because samples were just added.
                            userAyHr = userAyHr / size;
                            trainDomain.setAverateHeartRate(userAyHr);
                        }
                        DebugLog.d(serialHeartRate.toString());
                        trainDomain.setStepCount(data.step);
                    }
                }
            });
        }

        @Override
        public void onReplyExchangeDateStop(final AppExchangeDataStopDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onReplyExchangeDateStop----code=" + data.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    // Only errCode 0 finishes the session, using the save flag that stopRun
                    // recorded; otherwise the session keeps running and the UI gets
                    // sportStop(false).
                    if (data.errCode == 0) {
                        stopSuccess(isSaveData);
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportStop(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onReplyExchangeDatePause(final AppExchangeDataPauseDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onReplyExchangeDatePause----code=" + data.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    if (data.err_code == 0) {
                        pauseSuccess();
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportPause(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onReplyExchangeDateResume(final AppExchangeDataResumeDeviceReplyData data) {
            DebugLog.d("onReplyExchangeDateResume:" + toString());
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onReplyExchangeDateResume----code=" + data.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    if (data.err_code == 0) {
                        resumeSuccess();
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportResume(false);
                        }
                    }
                }
            });
        }

        // The watch ended the session itself. It is answered with the phone's current totals, then
        // the session stops using the watch's is_save value in place of any earlier flag.
        @Override
        public void onDeviceNoticeAppStop(final DeviceNoticeAppExchangeDataStopPara data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onDeviceNoticeAppStop----code=" + data.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    DeviceNoticeAppExchangeDataStopAppReplyData d = new DeviceNoticeAppExchangeDataStopAppReplyData();
                    d.err_code = 0;
                    d.calories = trainDomain.getCalories();
                    d.duration = trainDomain.getDuration();
                    d.distance = trainDomain.getDistances();
                    BLEManager.replyDeviceNoticeAppExchangeDataStop(d);
                    isSaveData = data.is_save == 1 ? true : false;
                    stopSuccess(isSaveData);

                }
            });
        }

        // A pause started on the watch is always acknowledged with err_code 0 before pausing
        // locally.
        @Override
        public void onDeviceNoticeAppPause(final DeviceNoticeAppExchangeDataPausePara deviceNoticeAppExchangeDataPausePara) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onDeviceNoticeAppPause----code=" + deviceNoticeAppExchangeDataPausePara.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    DeviceNoticeAppExchangeDataPauseAppReplyData data = new DeviceNoticeAppExchangeDataPauseAppReplyData();
                    data.err_code = 0;
                    BLEManager.replyDeviceNoticeAppExchangeDataPause(data);
                    pauseSuccess();
                }
            });
        }

        // A resume started on the watch is acknowledged the same way, then resumeSuccess restarts
        // the timer.
        @Override
        public void onDeviceNoticeAppResume(final DeviceNoticeAppExchangeDataResumePara deviceNoticeAppExchangeDataResumePara) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String log = "onDeviceNoticeAppResume----code=" + deviceNoticeAppExchangeDataResumePara.toString();
                    DebugLog.d(log);
                    LogUtil.writeSportDetail(log, fileName);
                    DeviceNoticeAppExchangeDataResumeAppReplyData data = new DeviceNoticeAppExchangeDataResumeAppReplyData();
                    data.err_code = 0;
                    BLEManager.replyDeviceNoticeAppExchangeDataResume(data);
                    resumeSuccess();
                }
            });
        }
    };

    /**
     * Maps the watch's start reply code to the start callback. Codes other than 0, 1 and 2 are
     * ignored, leaving the session in state NONE with no callback.
     */
    private void handlerReplay(int startRelayCode) {
        switch (startRelayCode) {
            case 1:  //手表在运动中
                if (iSportStart != null) {
                    iSportStart.sportStartFaild();
                }
                break;
            case 0: //成功
                sportStartSuccess();

                break;
            case 2:   //电量
                if (iSportStart != null) {
                    iSportStart.sportStartFaildByLowPower();
                }
                break;
        }
    }

    /**
     * Resets every per-session collection and counter before the timer starts, so nothing carries
     * over from an earlier session; a new TrainDomain replaces the previous one.
     */
    private void sportStartSuccess() {
        DebugLog.d("sportStartSuccess");
        sportState = SPORT_STATE_RUNNING;
        initTrainDomain();
        changeIndex = 0;
        gpsSignValue = 1;
        latLngDomainList.clear();
        heartRate.clear();
        serialHeartRate.clear();
        logName = LogUtil.initSportDetailFile();
        // Stopping first ensures that only one update timer runs even if start succeeds twice.
        stopUpdateTimer();
        startUpdateTimer();
        SPUtils.put("SPORT_TYPE_KEY", type);
        // Only types up to 4 track location; for the others gpsSignValue stays 1 and the distance
        // stays 0.
        if (type <= 4) {
            locationState(true);
        }
        if (iSportStart != null) {
            iSportStart.sportStartSuccess();
        }
    }

    /**
     * The record's date is the start time built from the hour, minute and second in the start
     * packet, so it matches what the watch was sent and serves as the key for the GPS points.
     */
    private void initTrainDomain() {
        long startTime = DateUtil.getSportStartTime(switchDataAppStart.hour, switchDataAppStart.minute,
                switchDataAppStart.second);
        trainDomain = new TrainDomain();
        trainDomain.setUserId(BusImpl.getInstance().getUserId());
        trainDomain.setType(type);
        trainDomain.setDate(startTime);
        trainDomain.setDataSource(1);
    }


    /**
     * 计算卡路里
     */
    private void completeCalorie() {
        int calorie = 0;
        UserInfoDomain domain = SolmeZaPlusDao.getInstance().getUserInfoDomain();
        float kg = 65;
        if (domain != null) {
            kg = domain.getWeight();
        }
        if (type <= 4) {
            calorie = SportUtil.getSportGpsCarloy(type, kg,
                    trainDomain.getDistances() / 1000d);
        } else {
            calorie = SportUtil.getSportCarloy(type, kg, trainDomain.getDuration());

        }
        com.vallelia.library.utils.DebugLog.d("completeCalore.....................calorie:" + calorie);
        trainDomain.setCalories(calorie);

    }

    /**
     * Wall-clock second of the last duration update; the gap to it is what each tick adds.
     */
    private long lastCurrentTimeMillis = 0;

    /**
     * A TimerTask cannot be scheduled twice, even after cancel, so a new RunTimerTask is always
     * created. The first tick comes one second after the call, then one each second.
     */
    private void startUpdateTimer() {
        updateTimer = new Timer();
        if (runTimerTask == null) {
            runTimerTask = new RunTimerTask();
        } else {
            runTimerTask.cancel();
            runTimerTask = null;
            runTimerTask = new RunTimerTask();
        }
        lastCurrentTimeMillis = (System.currentTimeMillis() / 1000);
        updateTimer.schedule(runTimerTask, UPDATE_DATA_INTEVALE, UPDATE_DATA_INTEVALE);
    }

    /**
     * Fills the in-progress packet with the current totals and the GPS status. Its time fields
     * were set once in initSwithchData and identify the session.
     */
    private void changeCmd() {
        int duration = trainDomain.getDuration();
        int calories = trainDomain.getCalories();
        switchDataAppIng.status = gpsSignValue;
        switchDataAppIng.duration = duration;
        switchDataAppIng.calories = calories;
        switchDataAppIng.distance = trainDomain.getDistances();
        DebugLog.d("数据调试数据调试=" + switchDataAppIng.toString());
        protocolUtils.appSwitchDataIng(switchDataAppIng);

    }

    private void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Runs on the Timer's thread. Duration is taken from the wall clock rather than by counting
     * ticks, so a late tick still adds the full elapsed seconds. For example, a tick 3 s after the
     * previous one adds 3.
     */
    private class RunTimerTask extends TimerTask {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            if (sportState == SPORT_STATE_RUNNING) {
                //变化数据
                int dtime = (int)(currentTimeMillis - lastCurrentTimeMillis);
                // A clock set backwards gives a negative difference, which is clamped so the
                // duration never decreases.
                dtime = Math.max(0, dtime);
                trainDomain.setDuration(trainDomain.getDuration() + dtime);
                lastCurrentTimeMillis = currentTimeMillis;
                completeCalorie();
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportRunning(trainDomain, currentLatLng);
                        }
                    }
                });
                changeIndex++;
                // Even ticks only, and only in device mode with a connected device. Ticks 2, 4 and
                // 6 send a packet, about every two seconds.
                if (changeIndex % 2 == 0 && !isAppComplete && BleManager.getInstance().isDeviceConnected()) {
                    changeCmd();
                }

            }

        }
    }

    /**
     * The exchange-data listener is re-registered before sending, so the start reply cannot arrive
     * while no handler is registered, and a repeat start does not add a second listener.
     */
    private void startCmd(int force_start) {
        switchDataAppStart.force_start = force_start;
        DebugLog.d("发送开始命令:" + switchDataAppStart.toString());
        BLEManager.unregisterAppExchangeDataCallBack(changCallBack);
        BLEManager.registerAppExchangeDataCallBack(changCallBack);
        ProtocolUtils.getInstance().appSwitchDataStart(switchDataAppStart);
    }

    /**
     * Captures the current local day of the month and time to the second; the watch receives these
     * fields as the session's start and later commands repeat them. The in-progress packet copies
     * the same four fields.
     */
    public void initSwithchData(int sportType, int target_type, int target_value, int
            force_start) {
        Time t = new Time(Time.getCurrentTimezone());
        t.setToNow(); // 取得系统时间。
        switchDataAppStart.day = t.monthDay;
        switchDataAppStart.hour = (t.hour);
        switchDataAppStart.minute = (t.minute);
        switchDataAppStart.second = (t.second);
        switchDataAppStart.sportType = (sportType);
        switchDataAppStart.target_type = (target_type);
        switchDataAppStart.target_value = (target_value);
        switchDataAppStart.force_start = (force_start);


        switchDataAppIng.day = switchDataAppStart.day;
        switchDataAppIng.hour = switchDataAppStart.hour;
        switchDataAppIng.minute = switchDataAppStart.minute;
        switchDataAppIng.second = switchDataAppStart.second;
    }

    private String fileName;
    private String logName = "";


    /**
     * Adds the straight-line metres from the previous point, truncated to whole metres; the first
     * point adds 0. trainDomain must exist, so fixes are valid only after a successful start. Any
     * fix marks the GPS status 0 for the next in-progress packet.
     */
    public void locationChange(LatLngVO latLngVO) {
        ADLatLngDomain adLatLngDomain = latLngVO.getMyLatLng();
        DebugLog.d(latLngVO.toString());
        int intevalDis = 0;
        if (!latLngDomainList.isEmpty()) {
            ADLatLngDomain lastAd = latLngDomainList.get(latLngDomainList.size() - 1);
            intevalDis = (int)getDistance(adLatLngDomain, lastAd);
            intevalDis = Math.abs(intevalDis);
        }
        this.gpsSignValue = 0;
        trainDomain.setDistances(trainDomain.getDistances() + intevalDis);
        currentLatLng = latLngVO;
        latLngDomainList.add(adLatLngDomain);
        DebugLog.d(latLngDomainList.size() + "经纬度size");

    }

    /**
     * 返回两经纬度的直线距离
     */
    public static double getDistance(ADLatLngDomain start, ADLatLngDomain end) {
        LatLng latLng = new LatLng(start.getLatitude(), start.getLongtitude());
        LatLng latLng2 = new LatLng(end.getLatitude(), end.getLongtitude());
        return AMapUtils.calculateLineDistance(latLng, latLng2);

    }


}
