/*
 * Debug screen that drives the device and account framework from buttons. initView builds the
 * scan-result adapter over bleDeviceList, fetches the account, config, bind and sport-run
 * presenters from BusImpl, and registers iCallBack with BLEManager; onDestroy unregisters it. Each
 * click goes to onButterKnifeBtnClick, which first hides listView and then, by view id, calls one
 * presenter, SDK or helper method. Results come back through the anonymous listener fields and the
 * three inner callback classes, all of which write into tvMsg. The presenter fields stay null
 * until initView runs, so the click cases that use them need initView to have run first.
 */
package com.garmevio.veryfitplus;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.adapter.LuAdapter;
import com.garmevio.odmframework.adapter.ViewHolder;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseAppBleListener;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceConfigBean;
import com.garmevio.odmframework.device.bledevice.BaseADDevice;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.service.LocationService;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.odmframework.test.InsertTestData;
import com.garmevio.odmframework.vo.LatLngVO;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.MainDataPresenter;
import com.garmevio.veryfitplus.presenter.StepPresenterCard;
import com.google.gson.Gson;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.library.utils.AppUtil;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.IOUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.entity.Alarm;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class TestActivity extends BaseActivity {


    @Bind(R.id.exit_login)
    TextView exit;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Built in initView over bleDeviceList; scanDevice clears both before each new scan.
     */
    private LuAdapter<BleDevice> adapter;
    /**
     * Shared by the btnWeather and btnWeatherState cases. It starts false and is flipped before
     * each send, so the first click of either button sends true.
     */
    private boolean weatherOnOff;

    private int selecteIndex;
    AccoutManagerPresenter accoutManagerPresenter;
    private DeviceConfigPresenterCard configPresenterCard;
    private DeviceBindPresenterCard deviceBindPresenterCard;
    private SportRunPresenterCard sportRunPresenterCard;
    private BaseADDevice adDevice = new BaseADDevice();
    private String accout = "10000000000";
    private String pwd = "PASSWORD_PLACEHOLDER";
    /**
     * Flipped before each btnMusicState send, so the first click sends true.
     */
    private boolean musicState;
    /**
     * The list the adapter is built over; the item click listener reads the tapped device's
     * address from it by position.
     */
    private List<BleDevice> bleDeviceList = new ArrayList<>();


    /**
     * Registered with BLEManager in initView and unregistered in onDestroy. Only
     * onGetFunctionTable acts: it shows the table text in tvMsg, and btnGetFun is the case that
     * calls BLEManager.getFunctionTables.
     */
    GetDeviceInfoCallBack.ICallBack iCallBack = new GetDeviceInfoCallBack.ICallBack() {
        @Override
        public void onGetActivityCount(int i) {

        }

        @Override
        public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            tvMsg.setText(supportFunctionInfo.toString());

        }

        @Override
        public void onGetHIDInfo(HIDInfo hidInfo) {

        }

        @Override
        public void onGetLiveData(LiveData liveData) {

        }

        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {

        }

        @Override
        public void onGetSNInfo(SNInfo snInfo) {

        }

        @Override
        public void onGetBatteryInfo(BatteryInfo batteryInfo) {

        }

        @Override
        public void onGetMacAddress(String s) {

        }

        @Override
        public void onGetTime(SystemTime systemTime) {

        }

        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {

        }
    };

    /**
     * Starts false, so the first btnHeartRate click sends true.
     */
    private boolean heartRateMode = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.d("onDestroy");
        // Pairs with the registration in initView, so BLEManager stops holding this activity's
        // callback once the activity is destroyed.
        BLEManager.unregisterGetDeviceInfoCallBack(iCallBack);
        callback = null;
    }

    @OnClick({R.id.btnScan, R.id.btnBind, R.id.btnWeather, R.id.btnTime, R.id.btnSportGoal, R.id.btnSleepGoal, R.id.btnWuRao, R.id.btnLogin,
            R.id.btnUpdateUserInfo, R.id.btnSyn, R.id.btnUpdateDevice, R.id.btnHeartRate, R.id.btnHeartRateQ, R.id.btnLongSit, R.id.btnWeatherState,
            R.id.btnMusicState, R.id.btnDoNot, R.id.btnCopyDb, R.id.btnInsertTestData, R.id.btnGetVO, R.id.btnUnBind, R.id.synServer, R.id.getServer,
            R.id.upload, R.id.btnWeight, R.id.exit_login, R.id.btnDeviceConfig, R.id.btnChangeMobile, R.id.btnSetAlarm, R.id.btnMainData,
            R.id.btnGetMain, R.id.btnGetFun, R.id.btnThird, R.id.btnCrash, R.id.btnStart, R.id.btnPause, R.id.btnResume, R.id.btnStop,
            R.id.btnGetData, R.id.btnTestLat, R.id.btnUpdate, R.id.btnUpdate2, R.id.btnStartConfig, R.id.skinNight, R.id.skinDay})
    public void onButterKnifeBtnClick(View view) {
        // Runs for every id before the switch, so only the btnScan, btnBind and btnUnBind cases
        // end with the list shown.
        listView.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.btnCopyDb:
                copyDb();
                break;
            case R.id.btnUpdate:
                openQqStorePage();
                break;
            case R.id.btnUpdate2:
                openPlayStorePage();
                break;
            case R.id.btnStart:
                sportRunPresenterCard.setSportRunCallBack(runCallBack);
                sportRunPresenterCard.setConnectCallBack(new SportRunPresenterCard.ISportConnectCallBack() {
                    @Override
                    public void connecetTimeOut() {
                        tvMsg.setText("断开连接了....");
                    }
                });
                break;
            case R.id.btnStartConfig:
                BLEManager.startSyncConfigInfo();
                break;
            case R.id.btnPause:
                sportRunPresenterCard.pauserRun();
                break;
            case R.id.btnResume:
                sportRunPresenterCard.resumeRun();
                break;
            case R.id.btnStop:
                sportRunPresenterCard.stopRun(true);
                break;
            case R.id.btnTestLat:
                // Static flag set to true here and never reset in this class, so it stays on for
                // the rest of the process.
                LocationService.isTest = true;
                break;
            case R.id.btnGetData:
                // Combines the stored train records with the signing-certificate fingerprint from
                // sHA1, which returns null on failure; string concatenation then shows the word
                // null.
                tvMsg.setText(SolmeZaPlusDao.getInstance().getAllTrainDomain().toString() + "\n" + sHA1(this));
                break;
            case R.id.btnThird:
                accoutManagerPresenter.loginWithThirdPlatform("222", "",
                        1,"","",new MyAngleFitCallback(view));

                break;
            case R.id.btnInsertTestData:
                // Inserts the test rows for the user id currently held by BusImpl.
                InsertTestData.insertTestData(BusImpl.getInstance().getUserId());
                tvMsg.setText("数据插入成功");
                break;
            case R.id.btnWeight:
                setGoal(view);
                break;
            case R.id.btnChangeMobile:
                UserPresenterCard userPresenterCard = new UserPresenterCard();
                userPresenterCard.changeMobile("10000000000", "PASSWORD_PLACEHOLDER", new MyAngleFitCallback(view));
                break;
            case R.id.btnSetAlarm:
                setAlarm(view);
                break;
            case R.id.btnMainData:
                StepPresenterCard stepPresenterCard = new StepPresenterCard();
                long date = 20171121;
                // The type argument cycles through 0, 1, 2, 3, 0 as type grows. btnGetMain also
                // increments type, so interleaving clicks skips values: from type 0, a btnMainData
                // click uses 0, a btnGetMain click moves type to 2, and the next btnMainData click
                // uses 2.
                stepPresenterCard.getDetailDataByDay(date, new MyPersenterBaseCallback(view), type % 4, 0);
                type++;
                break;
            case R.id.btnGetFun:
                SupportFunctionInfo functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
                // Shows the table stored in the database when there is one, then asks the device
                // again; a fresh answer arrives in iCallBack.onGetFunctionTable.
                if (functionInfos != null) {
                    tvMsg.setText(functionInfos.toString());
                }
                BLEManager.getFunctionTables();
                break;
            case R.id.btnDeviceConfig:
                //获取设备配置项
                DeviceConfigDomain domain = DeviceConfigDomainFactory.getDefaultDeviceConfig();
                DeviceConfigBean configBean = new DeviceConfigBean();
                configBean.setUserId(domain.getUserId());
                configBean.items = new Gson().toJson(domain);
                break;
            case R.id.btnGetMain:
                MainDataPresenter mainDataPresenter = new MainDataPresenter();
                long datetime = 20171121;
                mainDataPresenter.getMainDatVO(datetime, new MyPersenterBaseCallback(view));
                type++;
                break;
            case R.id.btnScan:
                // Makes the list visible again because the first line of this handler hid it.
                listView.setVisibility(View.VISIBLE);
                scanDevice();
                break;
            case R.id.btnBind:
                listView.setVisibility(View.VISIBLE);
                bindDevice((Button) view);
                break;
            case R.id.btnUnBind:
                listView.setVisibility(View.VISIBLE);
                unbindDevice((Button) view);
                break;
            case R.id.btnWeather:
                weatherOnOff = !weatherOnOff;
                // Each click sends the flipped value, so consecutive clicks alternate between true
                // and false.
                configPresenterCard.setWeatherOnOff(weatherOnOff, new MyBaseCallback((Button) view));
                break;
            case R.id.btnSportGoal:
                configPresenterCard.setGoal(new GoalDomain(), new MyBaseCallback((Button) view));
                break;
            case R.id.btnSleepGoal:
                configPresenterCard.setGoal(new GoalDomain(), new MyBaseCallback((Button) view));
                break;
            case R.id.btnLogin:
                accoutManagerPresenter.login(accout, pwd, new MyAngleFitCallback(view));
                break;
            case R.id.btnUpdateUserInfo:
                UserInfoDomain currentUserInfo = accoutManagerPresenter.getCurrentUserInfo();
                currentUserInfo.setShowName("哈哈哈");
                accoutManagerPresenter.updateUserInfo(currentUserInfo, new MyBaseCallback(view));
                break;
            case R.id.btnSyn:
                // A new presenter is created on every click, with iSynchDeviceCallback attached
                // before startSynch is called.
                new DeviceSynchPresenterCard().setiSynchDeviceCallback(iSynchDeviceCallback).startSynch();
                break;
            case R.id.btnUpdateDevice:
                configPresenterCard.updateDeviceName("hehe");
                // updateDeviceName takes no callback, so this text is written as soon as the call
                // returns.
                tvMsg.setText("更改成功");
                break;
            case R.id.btnHeartRate:
                heartRateMode = !heartRateMode;
                configPresenterCard.setHeartRateMode(heartRateMode, new MyBaseCallback(view));
                break;
            case R.id.btnHeartRateQ:
                configPresenterCard.setHeartRateInterval(200, new MyBaseCallback(view));
                break;
            case R.id.btnLongSit:
                break;
            case R.id.btnWeatherState:
                weatherOnOff = !weatherOnOff;
                configPresenterCard.setWeatherOnOff(weatherOnOff, new MyBaseCallback((Button) view));
                break;
            case R.id.btnMusicState:
                musicState = !musicState;
                configPresenterCard.setMusicOnoff(musicState, new MyBaseCallback(view));
                break;
            case R.id.btnDoNot:
                break;
            case R.id.synServer:
                startService(new Intent(TestActivity.this, UploadServerDataService.class));
                break;
            case R.id.getServer:
                getServer(view);
                break;
            case R.id.upload:
                AngleFitSdk.getInstance().upload(BusImpl.getInstance().getUserId(), "/sdcard/s_ido.png",new MyAngleFitCallback(view));
                break;
            case R.id.btnCrash:
                String str=null;
                str.toString();
                break;
            case R.id.skinNight:
                // SYSTEM_UI_FLAG_VISIBLE clears the light-status-bar flag that the skinDay case
                // sets; each case writes the opposite isNight value.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SPUtils.put("isNight",false);
                com.solmeza.multi.util.DebugLog.i("切换皮肤");
                break;
            case R.id.skinDay:
                getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                SPUtils.put("isNight",true);
                com.solmeza.multi.util.DebugLog.i("切换皮肤");
                break;
            default:
                break;
        }
    }

    /**
     * One counter shared by openQqStorePage and openPlayStorePage. Each call to either one shifts
     * which branch the next call takes.
     */
    private int storeClickCount=0;

    /**
     * Odd counts open the store's web page through an ACTION_VIEW intent; even counts pass
     * packageName and the store's package to AppUtil.launchAppDetail. The very first store click
     * from either button makes the count 1 and opens the web page.
     */
    private void openPlayStorePage() {
        storeClickCount++;
        if (storeClickCount % 2 == 0) {
            AppUtil.launchAppDetail(TestActivity.this,
                    packageName,
                    "com.android.vending");
        } else {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+packageName);

            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(it);
        }
    }

    /**
     * Public package name used by both store methods to choose which app's page to show; it is
     * independent of this app's own package name.
     */
    public String packageName="com.solmeza2hr.second";

    private void openQqStorePage() {
        // Same parity rule as openPlayStorePage, on the same counter: odd opens the web page, even
        // asks the named store package to show the app.
        storeClickCount++;
        if (storeClickCount % 2 == 0) {
            AppUtil.launchAppDetail(TestActivity.this,
                    packageName,
                    "com.tencent.android.qqdownloader");
        } else {
            Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName="+packageName);

            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(it);
        }
    }


    /**
     * 获取SHA1
     * */

    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature of the installed package is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes 255
                // and then FF.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single hex digits, so the value 10 gives A and is written as 0A, keeping
                // every byte two characters wide.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon. A 20-byte SHA-1 digest gives 40 hex digits and 19 colons,
            // 59 characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the package lookup or the SHA1 algorithm lookup fails; callers get null.
        return null;
    }

    private void setAlarm(View f) {
        List<Alarm> alarmList = new ArrayList<>();
        Alarm alarm = null;
        for (int i = 0; i < 10; i++) {
            alarm = new Alarm();
            alarm.setAlarmHour(06);
            alarm.setAlarmMinute(06);
            alarm.setAlarmType(1);
            alarm.setOff_on(true);
            alarm.setSync(true);
            boolean[] week = new boolean[]{true, true, true, true, true, true, true};
            alarm.setWeek(week);
            alarmList.add(alarm);
        }
    }

    /**
     * Counter shared by the btnMainData and btnGetMain cases; only btnMainData reads it, as type %
     * 4.
     */
    int type = 0;

    private void setGoal(View f) {
        GoalDomain goalDomain = new GoalDomain();
        // Sets a fixed step goal of 111111 on a new GoalDomain before sending it.
        goalDomain.setGoalStep(111111);
        configPresenterCard.setGoal(false, goalDomain, new MyBaseCallback(f));
        // Appends getGoal() right after the set call, without waiting for the callback that
        // reports the result.
        tvMsg.append("\n" + configPresenterCard.getGoal().toString());
    }

    StepPresenterCard detailPresenterCard = new StepPresenterCard();

    private void getServer(View view) {
        AngleFitSdk.getInstance().getTrainTotal(BusImpl.getInstance().getUserId(), new MyAngleFitCallback(view));
    }


    private void unbindDevice(Button view) {
        deviceBindPresenterCard.unBind(new MyBaseCallback(view));
    }

    private void copyDb() {
        // Declared final so the anonymous task below can read it.
        final File file = getDatabasePath("dong_ha.db");
        new AsyncTaskUtil().setIAsyncTaskCallBack(new AsyncTaskUtil.IAsyncTaskCallBack() {
            @Override
            public Object doInBackground(String... params) {
                // onPostExecute casts the returned object to Boolean, so this call's result must
                // be a Boolean.
                return IOUtil.copyFile(file.getAbsolutePath(), "/sdcard/dongha_temp.db");
            }

            @Override
            public void onPostExecute(Object o) {
                Boolean result = (Boolean) o;
                tvMsg.setText("复制成功。。。。。" + result);
            }
        }).execute("");
    }

    private void bindDevice(Button button) {
        // Bind results are shown through the IBindCallBack, which only scanDevice attaches, so a
        // scan must have run for the bind messages to appear.
        deviceBindPresenterCard.sendBindCmd();
    }

    private void scanDevice() {
        // Both lists are cleared before the callbacks are replaced, so rows from an earlier scan
        // do not stay in the list.
        bleDeviceList.clear();
        adapter.clearData();
        deviceBindPresenterCard.setScanCallback(new DeviceBindPresenterCard.IScanCallBack() {
            @Override
            public void onFind(BleDevice bleDevice) {
                Collections.sort(bleDeviceList);
                adapter.addDatas(bleDevice);
            }

            @Override
            public void onFinish() {
            }
        });
        deviceBindPresenterCard.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            @Override
            public void bindSuccess() {
                tvMsg.setText("绑定成功");
            }

            @Override
            public void bindFaild() {
                tvMsg.setText("绑定失败");
            }
        });
        // Starts scanning after both callbacks are in place, so the first devices found already
        // reach onFind.
        deviceBindPresenterCard.startScan(null);
    }

    private SportRunPresenterCard.ISportStartCallBack iSportStartCallBack = new SportRunPresenterCard.ISportStartCallBack() {
        @Override
        public void sportStartSuccess() {
            tvMsg.setText("跑步开始成功");
        }

        @Override
        public void sportStartFaildByLowPower() {
            tvMsg.setText("跑步开始失败，设备低电量");
        }

        @Override
        public void sportStartFaild() {
            tvMsg.setText("跑步开始失败 设备在跑步过程中..调用强制开始方法");
            // A plain start failure is treated as the device already running, and the start is
            // forced.
            sportRunPresenterCard.forceStartRun();
        }
    };

    TrainDomain domain;
    /**
     * Registered by the btnStart case. Pause, resume and stop append success or timeout according
     * to their flag; sportRunning keeps the latest TrainDomain in domain and shows its duration
     * formatted by DateUtil.secondFormatStr.
     */
    SportRunPresenterCard.ISportRunCallBack runCallBack = new SportRunPresenterCard.ISportRunCallBack() {
        @Override
        public void sportPause(boolean b) {
            tvMsg.append("\n跑步暂停" + (b ? "成功" : "超时"));
        }

        @Override
        public void sportResume(boolean b) {
            tvMsg.append("\n跑步继续" + (b ? "成功" : "超时"));
        }

        @Override
        public void sportStop(boolean b) {
            tvMsg.append("\n跑步结束" + (b ? "成功" : "超时"));
        }

        @Override
        public void sportRunning(TrainDomain trainDomain, LatLngVO latLngDomain) {
            domain = trainDomain;
            tvMsg.setText("跑步中" + DateUtil.secondFormatStr(trainDomain.getDuration()));
        }
    };

    BaseCallback callback = new BaseCallback() {
        @Override
        public void success(Object o) {
            DebugLog.d("success");
        }

        @Override
        public void error(AGException e) {
            DebugLog.d("error:" + e.toString());
        }
    };

    DeviceSynchPresenterCard.ISynchDeviceCallback iSynchDeviceCallback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
        @Override
        public void synchStart() {
            tvMsg.setText("同步开始");
        }

        @Override
        public void synchProgress(int i) {
            // Progress values are appended with a comma after each, so tvMsg grows into a running
            // list of values.
            tvMsg.append(i + ",");
        }

        @Override
        public void synchFaild() {
            tvMsg.append(".....同步失败");
        }

        @Override
        public void synchSuccess() {
            tvMsg.append("......同步成功");
        }
    };


    BaseAppBleListener bleListenew = new BaseAppBleListener() {

        @Override
        public void onBLEConnecting(String bleAddress) {
            tvMsg.setText("正在连接设备");
        }

        @Override
        public void onBLEConnected(BluetoothGatt gatt) {
            tvMsg.setText("连接成功");
        }

        @Override
        public void onBLEDisConnected(String bleAddress) {
            tvMsg.setText("连接设备失败");
        }
    };

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        adapter = new LuAdapter<BleDevice>(this, bleDeviceList, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder helper, BleDevice bleDevice) {
                // Each row shows the device name and RSSI on the first line and its address on the
                // second.
                helper.setString(android.R.id.text1, bleDevice.mDeviceName + " " + bleDevice.mRssi + "\n" + bleDevice.mDeviceAddress);
            }
        };


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connects to the address at the tapped position, which relies on the adapter's
                // rows matching bleDeviceList's order.
                deviceBindPresenterCard.connect(bleDeviceList.get(position).mDeviceAddress, true, null);
            }
        });
        // Presenters are looked up in BusImpl by class name; each cast fails if a different type
        // is registered under that name.
        accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class.getName());
        configPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        deviceBindPresenterCard = (DeviceBindPresenterCard) BusImpl.getInstance().getPresenterById(DeviceBindPresenterCard.class.getName());

        // Shows the current language code, such as en, until another action overwrites tvMsg.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        tvMsg.setText(language);
        sportRunPresenterCard = (SportRunPresenterCard) BusImpl.getInstance().getPresenterById(SportRunPresenterCard.class.getName());

        try {
            // Reads the private mScanDeviceListenerList field of the BleScanTool singleton through
            // reflection, only to log how many scan listeners it holds. Any failure, such as a
            // renamed field, is caught and printed, and the rest of initView still runs.
            Field scanDeviceListenerList = BleScanTool.class.getDeclaredField("mScanDeviceListenerList");
            scanDeviceListenerList.setAccessible(true);
            CopyOnWriteArrayList<BleScanTool.ScanDeviceListener> callBacks = (CopyOnWriteArrayList<BleScanTool.ScanDeviceListener>) scanDeviceListenerList.get(BleScanTool.getInstance());
            com.solmeza.multi.util.DebugLog.d("................size:" + callBacks.size());
            for (BleScanTool.ScanDeviceListener call : callBacks) {
                com.solmeza.multi.util.DebugLog.d("................ScanDeviceListener:" + call);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after tvMsg and the presenters are set up; onDestroy removes the registration.
        BLEManager.registerGetDeviceInfoCallBack(iCallBack);
    }

    @Override
    public void initData() {

    }

    /**
     * Reports a set operation by replacing tvMsg with the clicked button's label followed by a
     * success or failure text.
     */
    private class MyBaseCallback implements BaseCallback {
        Button mesg;

        public MyBaseCallback(Button ms) {
             this.mesg = ms;
        }

        /**
         * Casts the clicked view to Button, so only Button views can be passed to this
         * constructor.
         */
        public MyBaseCallback(View ms) {
            this.mesg = (Button) ms;
        }

        @Override
        public void success(Object obj) {
            tvMsg.setText(mesg.getText()+"设置成功:");
            try {
                Field callbacks = Protocol.class.getDeclaredField("mCallBacks");
                callbacks.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void error(AGException e) {
            tvMsg.setText(mesg.getText()+"设置失败");
            try {
                Field callbacks = Protocol.class.getDeclaredField("mCallBacks");
                callbacks.setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Appends each result or error on its own line instead of replacing the text, so repeated
     * queries build up in tvMsg.
     */
    private class MyPersenterBaseCallback implements BaseCallback {
        Button mesg;

        public MyPersenterBaseCallback(Button ms) {
            this.mesg = ms;
        }

        public MyPersenterBaseCallback(View ms) {
            this.mesg = (Button) ms;
        }

        @Override
        public void success(Object obj) {
            tvMsg.append(obj.toString() + "\n");
        }

        @Override
        public void error(AGException e) {
            tvMsg.append(e.toString() + "\n");
        }
    }

    /**
     * On success, replaces tvMsg with the button label, the success text and the returned object;
     * on error, shows only the exception text.
     */
    private class MyAngleFitCallback implements AngleFitCallback {
        Button mesg;

        public MyAngleFitCallback(Button ms) {
            this.mesg = ms;
        }

        public MyAngleFitCallback(View ms) {
            this.mesg = (Button) ms;
        }

        @Override
        public void success(Object obj) {
            tvMsg.setText(mesg.getText()+"设置成功:" + obj.toString());
        }

        @Override
        public void error(AGException e) {
            tvMsg.setText(e.toString());
        }
    }

}
