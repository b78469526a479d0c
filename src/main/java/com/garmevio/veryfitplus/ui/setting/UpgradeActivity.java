/*
 * Runs the firmware upgrade screen. It takes upgrade info from the launching Intent or a server
 * query, downloads the firmware zip, shows the release notes, and on a button tap syncs device
 * data before handing the file to FirmwareUpdatePresenter. updateState drives the flow: on a first
 * attempt it goes NONE, ING, SYN_COMPLETE, ING, then SUCCESS or FAILD, and refreshState maps it
 * onto the upgrade button. Failure can come from the presenter, a Bluetooth-off broadcast or a
 * ten-minute timeout, and each path ends in updateFaild. Back navigation is refused while
 * upgrading or while the upgrade is forced.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UpgradeBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.FirmwareUpdatePresenter;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.util.PhoneUtil;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.UpdateFaildDialog;
import com.garmevio.veryfitplus.util.Constant;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.util.Date;

public class UpgradeActivity extends BaseActivity implements FirmwareUpdatePresenter.IUpdateListener {
    /**
     * These are the values for updateState. refreshState reacts to every value except NONE, and
     * SYN_COMPLETE is held only for the one-second pause in preUpdate between sync and upgrade.
     */
    public static final int UPDATE_STATE_NONE = 0;
    public static final int UPDATE_STATE_ING = 1;
    public static final int UPDATE_STATE_SUCCESS = 2;
    public static final int UPDATE_STATE_FAILD = 3;
    public static final int UPDATE_STATE_SYN_COMPLETE = 4;

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes from the point update() starts the upgrade
     * until timeOut may mark it failed.
     */
    public static final int UPDATE_TIME_OUT = 10 * 60 * 1000;   //升级超时时间

    /**
     * This field is static, so it is shared across instances. It is set from the stored device
     * domain in initData or checkUpdateInfo.
     */
    public static String deviceName; //设备名
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tipLableTv)
    TextView tipLableTv;
    @Bind(R.id.resultLableTv)
    TextView resultLableTv;
    @Bind(R.id.upgradeContentTitleTv)
    TextView upgradeContentTitleTv;
    @Bind(R.id.upgradeContentTv)
    TextView upgradeContentTv;
    @Bind(R.id.upgradeWarmTv)
    TextView upgradeWarmTv;
    @Bind(R.id.upgradeProgressBar)
    ProgressBar upgradeProgressBar;
    @Bind(R.id.contentLayout)
    LinearLayout contentLayout;
    @Bind(R.id.llUpdate)
    LinearLayout llUpdate;
    @Bind(R.id.upgradeBtn)
    Button upgradeBtn;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    @Bind(R.id.updateInfo)
    View updateInfo;
    private FirmwareUpdatePresenter updateModel;
    private int updateState = UPDATE_STATE_NONE;
    /**
     * Set once the first sync ends, whether it succeeded or failed. A retry after a failed upgrade
     * therefore skips the sync and calls update() directly.
     */
    private boolean isSynchData = false;
    private String deviceAddr;
    private int deviceId;

    /**
     * Copied from the upgrade info. While it is true, both back paths refuse to leave, and
     * refreshState clears it on success.
     */
    boolean isForceUpdate;
    private String url;
    String netId;
    File file;
    /**
     * Tracks registration so onDestroy unregisters only a receiver that update() actually
     * registered. Android throws when asked to unregister a receiver that was never registered.
     */
    private boolean isRegisterReceiver;
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.d("..........................action:" + action);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to STATE_OFF, so it is treated as Bluetooth turning
                    // off.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    if (blueState == BluetoothAdapter.STATE_OFF) {//蓝牙关闭时，未升级成功即算升级失败
                        DebugLog.i("收到蓝牙关闭监听");
                        // Any state other than SUCCESS becomes a failure. A switch-off after a
                        // completed upgrade therefore shows no failure dialog.
                        if (updateState != UPDATE_STATE_SUCCESS) {
                            updateState = UPDATE_STATE_FAILD;
                            updateFaild();
                        }
                    }
                    break;
            }
        }
    };
    BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectBreak() {
            super.onConnectBreak();
            if (updateState == UPDATE_STATE_ING) {
            }
        }
    };
    private DeviceSynchPresenterCard deviceSynchPresenterCard = new DeviceSynchPresenterCard();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initView() {
        initHandler();
        titlebarTitle.setText(R.string.setting_firmware_update);
    }

    /**
     * 从服务器获取文件url，下载文件后，进行升级
     */
    @Override
    public void initData() {

        // With no network nothing is fetched and updateModel stays null, which is why onDestroy
        // checks it before closing resources.
        if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
            toastMsg(R.string.network_unavailable2);
        } else {
            updateModel = new FirmwareUpdatePresenter(this);
            updateModel.setIsDfuMode(false);//当前版本升级模式
            // An UpgradeBean passed in the Intent skips the server query. Only the device fields
            // still have to be read before the download.
            if (getIntent().getExtras() == null || getIntent().getSerializableExtra("upgradeBean") == null) {
                checkUpdateInfo();//没有带升级信息时，从后台获取升级信息，下载更新文件
            } else {//已带上升级信息，无需重复获取
                DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
                deviceAddr = deviceDomain.getMacAddress();
                // parseInt throws NumberFormatException if the stored device id is not a decimal
                // integer.
                deviceId = Integer.parseInt(deviceDomain.getDeviceId());
                deviceName = deviceDomain.getShowName();
                UpgradeBean upgradeBean = (UpgradeBean) getIntent().getSerializableExtra("upgradeBean");
                getFirmwareFile(upgradeBean);
            }
        }
    }

    /**
     * 从服务器获取最新的升级信息，有更新时下载文件
     */
    private void checkUpdateInfo() {
        DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
        UserPresenterCard card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        UserInfoDomain userInfoDomain = card.getCurrentUser(this);
        deviceAddr = deviceDomain.getMacAddress();
        deviceId = Integer.parseInt(deviceDomain.getDeviceId());
        deviceName = deviceDomain.getShowName();
        tipLableTv.setText(R.string.upgrad_testing_hint);
        com.vallelia.library.utils.DebugLog.i("固件id：" + deviceId + "     固件版本：" + deviceDomain.getFirmwareVersion() + "    deviceAddr:" + deviceAddr + "    deviceName:" + deviceName);

        // Date.getYear() counts years since 1900, so adding 1900 gives the calendar year, and
        // subtracting the birth year gives the user's age. Gender is sent increased by one. A
        // result goes to getFirmwareFile and any error goes to noUpdateInfo.
        AngleFitSdk.getInstance().getUpgradeLaste(new Date().getYear() - userInfoDomain.getYear() + 1900, 2,
                "" + deviceId, userInfoDomain.getGender() + 1, deviceAddr, PhoneUtil.getBrand(), 1, deviceDomain.getFirmwareVersion(), new AngleFitCallback<UpgradeBean>() {
                    @Override
                    public void success(UpgradeBean upgradeBean) {
                        getFirmwareFile(upgradeBean);
                    }

                    @Override
                    public void error(AGException e) {
                        com.vallelia.library.utils.DebugLog.i("获取文件url失败：" + e.toString());
                        noUpdateInfo();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // This is the same guard as the title bar's back area in onViewClicked. Once updateSuccess
        // runs, refreshState clears isForceUpdate, so leaving is allowed again.
        if (updateState == UPDATE_STATE_ING || isForceUpdate) {
            toastMsg(R.string.upgrading_no_finish);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.upgradeBtn, R.id.titlebar_left_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upgradeBtn:
                // After success the button acts as a done button and just closes the screen.
                if (updateState == UPDATE_STATE_SUCCESS) {//升级完成
                    finish();
                } else if (checkPermission()) {
                    // Disabling the button first stops a second tap from starting another sync or
                    // upgrade while this one runs.
                    upgradeBtn.setEnabled(false);
                    updateState = UPDATE_STATE_ING;
                    //判断是否已经同步过，未同步则先同步数据再升级
                    if (!isSynchData) {
                        showProgressDialog(getString(R.string.synDataing) + "0%");
                        // Sync progress and the end of the sync arrive on callback, which is
                        // registered in newUpdateInfo. Both outcomes continue through preUpdate.
                        deviceSynchPresenterCard.startSynchCallBackOnMainThread();
                    } else {
                        update();
                    }
                }
                break;
            case R.id.titlebar_left_layout:
                if (updateState == UPDATE_STATE_ING || isForceUpdate) {
                    toastMsg(R.string.upgrading_no_finish);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 同步数据结束后执行升级
     */
    private void preUpdate() {
        showProgressDialog(R.string.synData_success);
        // SYN_COMPLETE changes only the button text; the button stays disabled from the tap.
        updateState = UPDATE_STATE_SYN_COMPLETE;
        refreshState();
        // The one-second delay keeps the sync-done message visible. Only after it does the state
        // return to ING and update() start.
        postHandler(new Runnable() {
            @Override
            public void run() {
                dissProgressDialog();
                isSynchData = true;
                updateState = UPDATE_STATE_ING;
                update();
            }
        }, 1000);
    }

    DeviceSynchPresenterCard.ISynchDeviceCallback callback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
        @Override
        public void synchStart() {

        }

        @Override
        public void synchProgress(int progress) {
            showProgressDialog(getString(R.string.synDataing) + progress + "%");
        }

        @Override
        public void synchFaild() {
            // A failed sync still moves on to the upgrade, exactly as a successful one does.
            preUpdate();
        }

        @Override
        public void synchSuccess() {
            preUpdate();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each removal pairs with the registration made in newUpdateInfo or update().
        deviceSynchPresenterCard.removeiSynchDeviceCallback(callback);
        BLEManager.unregisterConnectCallBack(connCallBack);
        if (isRegisterReceiver) {
            unregisterReceiver(myBroadcastReceiver);
        }
        if (updateModel != null) updateModel.closeResource();
    }

    /**
     * 获取文件
     */
    private void getFirmwareFile(final UpgradeBean upgradeBean) {
        isForceUpdate = upgradeBean.forceUpdate;
        url = upgradeBean.url;
        netId = upgradeBean.id;
        // The name encodes the device id and version, so each pair gets its own file. For example,
        // device 123 with version 45 gives APP_ROOT_PATH/update_id123_version45.zip.
        file = new File(Constant.APP_ROOT_PATH + "/update_id" + deviceId + "_version" + upgradeBean.version + ".zip");
        // file is set before the download starts, and update() later passes its absolute path to
        // the presenter.
        AngleFitSdk.getInstance().fileDown(url, file, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                com.vallelia.library.utils.DebugLog.i("获取文件url成功：" + upgradeBean.url);
                newUpdateInfo(upgradeBean);
            }

            @Override
            public void error(AGException e) {
                com.vallelia.library.utils.DebugLog.i("下载文件失败：");
                // A failed download shows the same hint as a failed info query.
                noUpdateInfo();
            }
        });

    }

    /**
     * 显示有更新界面
     */
    private void newUpdateInfo(final UpgradeBean upgradeBean) {
        tipLableTv.setText(R.string.upgrad_test_result_has_hint);
        resultLableTv.setText(String.format(getString(R.string.upgrad_newest_version_hint), String.valueOf(upgradeBean.version)));
        contentLayout.setVisibility(View.VISIBLE);
        llUpdate.setVisibility(View.VISIBLE);
        updateInfo.setVisibility(View.VISIBLE);
        showProgressView(false);
        // The description language follows MyApplication.isInChina(), and the text is parsed as
        // HTML.
        upgradeContentTv.setText(Html.fromHtml(MyApplication.isInChina() ? upgradeBean.descriptionChinese : upgradeBean.descriptionEnglish));
        // Callbacks are registered only once upgrade info is shown, so a sync started from the
        // button reports to callback.
        deviceSynchPresenterCard.setiSynchDeviceCallback(callback);
        BLEManager.registerConnectCallBack(connCallBack);
        dissProgressDialog();
    }

    /**
     * 显示进度条及文本
     */
    private void showProgressView(boolean isShow) {
        if (isShow) {
            tvProgress.setVisibility(View.VISIBLE);
            upgradeProgressBar.setVisibility(View.VISIBLE);
        } else {
            tvProgress.setVisibility(View.GONE);
            upgradeProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * 没有更新信息并异常时，显示此界面
     */
    private void noUpdateInfo() {
        tipLableTv.setText(R.string.upgrad_test_result_hint);
    }

    /**
     * 升级
     */
    public void update() {
        //检测蓝牙是否开启
        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            toastMsg(R.string.binddevice_ble_unconnect);
            updateState = UPDATE_STATE_FAILD;
            refreshState();
        } else {
            updateModel.setIUpdateListener(this);
            updateModel.setIGetDeviceUpdateInfoListener(new FirmwareUpdatePresenter.IGetDeviceUpdateInfoListener() {
                @Override
                public void getUpdateDeviceFaild() {
                    updateFaild();
                }
            });
            updateModel.setDeviceAdd(deviceAddr);
            updateModel.setDeviceId(deviceId);
            updateModel.setIsSyn(true);
            refreshState();//等待升级开始
            showProgressView(true);
            tvProgress.setVisibility(View.VISIBLE);
            upgradeProgressBar.setVisibility(View.VISIBLE);
            // The receiver is registered on each call, so Bluetooth turning off during this
            // attempt leads into the receiver's failure path.
            registerReceiver(myBroadcastReceiver, addFilter());
            isRegisterReceiver = true;
            updateModel.setFilePath(file.getAbsolutePath());
            // Posted first, so a failure reported during update() clears it.
            postHandler(timeOut, UPDATE_TIME_OUT);
            // Progress, success and failure come back through the IUpdateListener methods below
            // and through the device-info failure listener set above.
            updateModel.update();
        }
    }

    @NonNull
    private IntentFilter addFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    private void refreshState() {
        // NONE leaves the button as the layout defines it; only the later states relabel it.
        if (updateState != UPDATE_STATE_NONE) {
            if (updateState == UPDATE_STATE_ING) {
                upgradeBtn.setText(getResources().getString(R.string.upgrading));
                upgradeBtn.setEnabled(false);
            } else if (updateState == UPDATE_STATE_SUCCESS) {
                upgradeBtn.setEnabled(true);
                upgradeBtn.setText(getResources().getString(R.string.upgrade_success));
                isForceUpdate = false;
            } else if (updateState == UPDATE_STATE_FAILD) {
                upgradeBtn.setEnabled(true);
                upgradeBtn.setText(getResources().getString(R.string.upgrade_again));
            } else if (updateState == UPDATE_STATE_SYN_COMPLETE) {
                upgradeBtn.setText(getResources().getString(R.string.synData_success));
            }
        }
    }

    private Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            // Only an attempt still in progress is failed. After SUCCESS or FAILD the timeout does
            // nothing.
            if (updateState == UPDATE_STATE_ING) {
                updateState = UPDATE_STATE_FAILD;
                updateFaild();
            }
        }
    };


    /**
     * 权限
     */
    private boolean checkPermission() {
        boolean granted;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        } else {
            granted = false;
        }
        if (!granted) {
            // Request code 4 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 4);
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for this activity's own request does nothing, leaving the user to tap the
        // button again. Any other request code closes the activity.
        if (4 == requestCode) {

        } else {
            finish();
        }
    }

    /**
     * 升级失败
     */
    @Override
    public void updateFaild() {
        // Skipping when destroyed stops a late callback from touching views or showing a dialog on
        // a finished activity.
        if (!isDestroyed()) {
            DebugLog.i("升级失败:");
            updateState = UPDATE_STATE_FAILD;
            // Re-enabling the button lets the user retry. isSynchData keeps its value, so the
            // retry goes straight to update().
            upgradeBtn.setEnabled(true);
            upgradeProgressBar.setProgress(0);
            tvProgress.setText("0%");
            refreshState();
            showProgressView(false);
            new UpdateFaildDialog.Builder(this).setMessage(getString(R.string.upgrade_fail)).create().show();
            dissProgressDialog();
            clearMessage();
        }
    }

    @Override
    public void synchroData(int progress) {

    }

    @Override
    public void updateProgressBar(int pro) {
        // Values of 0 or below leave the bar and label as they are, but every value is logged.
        if (pro > 0) {
            upgradeProgressBar.setProgress(pro);
            tvProgress.setText(pro + "%");
        }
        DebugLog.i("progress:" + pro);
    }

    /**
     * 升级成功
     */
    @Override
    public void updateSuccess() {
        if (!isDestroyed()) {
            upgradeProgressBar.setProgress(100);
            tvProgress.setText("100%");
            // Persists a flag and the server id of the installed firmware, then reports completion
            // for that id through AngleFitSdk.
            SPUtils.put("SYN_CONFIG_KEY", true);
            DebugLog.i("升级成功:");
            updateState = UPDATE_STATE_SUCCESS;
            refreshState();
            // Drops every pending callback and message on handler. timeOut would do nothing now
            // anyway, because the state is SUCCESS.
            handler.removeCallbacksAndMessages(null);
            toastMsg(R.string.upgrade_success);
            dissProgressDialog();
            SPUtils.put("netId", netId);
            AngleFitSdk.getInstance().upgradeFinish("" + netId);
            BLEManager.autoConnect();
            clearMessage();
        }
    }

}
