/*
 * Shows the device settings screen: a title with the device name, one row per watch feature with
 * an open or not-open label, a bind/unbind button, and a banner shown while no device is
 * connected. initView fills in the title and button and registers a connection callback, which
 * onDestroy removes. initData reads each feature's state from a DeviceConfigPresenterCard and
 * labels the rows. Feature rows open sub-screens for result only while a device is connected, and
 * onActivityResult re-reads only the feature whose request code came back with RESULT_OK. onResume
 * hides the rows that the stored function info marks unsupported, then hides the divider pairs
 * whose group is empty.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.List;

public class DeviceSettingActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.inCallTipLayout)
    ItemCommonLayout inCallTipLayout;
    @Bind(R.id.longTimeSitLayout)
    ItemCommonLayout longTimeSitLayout;
    @Bind(R.id.alarmTipLayout)
    ItemCommonLayout alarmTipLayout;
    @Bind(R.id.notificationTipLayout)
    ItemCommonLayout notificationTipLayout;
    @Bind(R.id.heartrateLayout)
    ItemCommonLayout heartrateLayout;
    @Bind(R.id.wuraoLayout)
    ItemCommonLayout wuraoLayout;
    @Bind(R.id.sleepTestLayout)
    ItemCommonLayout sleepTestLayout;
    @Bind(R.id.raiseWakeLayout)
    ItemCommonLayout raiseWakeLayout;
    @Bind(R.id.takePhotoLayout)
    ItemCommonLayout takePhotoLayout;
    @Bind(R.id.musicSettingLayout)
    ItemCommonLayout musicSettingLayout;
    @Bind(R.id.bindBtn)
    Button bindBtn;
    @Bind(R.id.deviceTipLayout)
    TextView deviceTipLayout;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line11)
    View line11;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line22)
    View line22;


    /**
     * Created in initData; onActivityResult reads it again to refresh a row after a sub-screen
     * returns.
     */
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Shared instance looked up from BusImpl by class name; used only to check whether a data sync
     * is running before an unbind.
     */
    DeviceSynchPresenterCard deviceSynchPresenterCard;


    /**
     * Request codes for the sub-screens. Each value is distinct, so onActivityResult can tell
     * which row to refresh. The camera permission request uses its own code, 1, which none of
     * these share.
     */
    final static int INCALL_CODE = 0x11;
    final static int LONG_SIT_CODE = 0x12;
    final static int ALARM_CODE = 0x13;
    final static int NOTICE_CODE = 0x14;
    final static int HEART_RATE_CODE = 0x15;
    final static int DISTURB_CODE = 0x16;
    final static int SLEEP_CODE = 0x17;
    final static int RAISE_CODE = 0x18;
    final static int REROOT_CODE = 0x19;
    final static int MUSIC_CODE = 0x20;
    final static int REQUEST_CODE_CAMER_PERMISSION = 1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    public void initView() {
        // The name on the stored device record is used first. If the record is missing or its name
        // is empty, the saved "device_name" preference is used instead, falling back to "107 Plus"
        // when nothing is saved.
        DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
        if (deviceDomain != null) {
            String deviceName = TextUtils.isEmpty(deviceDomain.getName()) ? (String) SPUtils.get("device_name", "107 Plus") : deviceDomain.getName();
            titleView.setCenterText(deviceName);
        } else {
            titleView.setCenterText((String) SPUtils.get("device_name", "107 Plus"));
        }
        // The button offers the opposite of the current bind state.
        if (ProtocolUtils.getIsBind()) {
            bindBtn.setText(R.string.setting_unbind);
        } else {
            bindBtn.setText(R.string.setting_bind);
        }
        // updateBleTip shows the banner when passed true, so the connected state is negated here.
        // The callback registered next keeps the banner current from then on.
        updateBleTip(!BleManager.getInstance().isDeviceConnected());
        BLEManager.registerConnectCallBack(baseConnCallBack);
    }

    /**
     * true shows the banner and pushes the scroll view down by the x36 dimension so the banner
     * does not cover it; false hides the banner and removes the margin. The cast requires the
     * scroll view's parent to give it FrameLayout params.
     */
    private void updateBleTip(boolean isConn) {
        deviceTipLayout.setVisibility(isConn ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        if (isConn) {
            layoutParam.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.x36), 0, 0);
        } else {
            layoutParam.setMargins(0, 0, 0, 0);
        }
        // Setting the params again makes the view lay itself out with the new margin.
        mScrollView.setLayoutParams(layoutParam);
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // The cast relies on BusImpl holding a DeviceSynchPresenterCard under this class name.
        deviceSynchPresenterCard = (DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName());
        // The flags come in mixed forms. Most getters return a boolean, but sleep and
        // raise-to-wake store a numeric onOff that counts as open only when it equals 0xaa; any
        // other value labels the row not open.
        setValue(longTimeSitLayout, deviceConfigPresenterCard.getLongsit().onOff);
        setValue(inCallTipLayout, deviceConfigPresenterCard.getNoticeDomain().isCallonOff());
        setAlarmValue();
        setValue(notificationTipLayout, deviceConfigPresenterCard.getNoticeDomain().onOff);
        setValue(heartrateLayout, deviceConfigPresenterCard.getHeartRateMode());
        setValue(wuraoLayout, deviceConfigPresenterCard.getDoNotDisturb().getOnOFf());
        setValue(raiseWakeLayout, deviceConfigPresenterCard.getUpHand().onOff == 0xaa);
        setValue(sleepTestLayout, deviceConfigPresenterCard.getSleepPeriod().onOff == 0xaa);
        setValue(musicSettingLayout, deviceConfigPresenterCard.getMusicOnoff());
    }

    /**
     * Turns a boolean into the row's open or not-open label text.
     */
    private void setValue(ItemCommonLayout itemCommonLayout, boolean result) {

        itemCommonLayout.setValueText(result ? R.string.setting_open_tip : R.string.setting_noOpen_tip);
    }

    /**
     * The alarm row reads open if at least one alarm is switched on. The loop stops at the first
     * enabled alarm, and an empty list leaves result false, so the row shows not open.
     */
    private void setAlarmValue() {
        List<PlusAlarmBean> alarms = deviceConfigPresenterCard.getPlusAlarm();
        boolean result = false;
        for (Alarm alarm : alarms) {
            if (alarm.getOn_off()) {
                result = alarm.getOn_off();
                break;
            }
        }
        setValue(alarmTipLayout, result);
    }

    @OnClick({R.id.inCallTipLayout, R.id.longTimeSitLayout, R.id.alarmTipLayout,
            R.id.notificationTipLayout, R.id.heartrateLayout, R.id.wuraoLayout, R.id.sleepTestLayout,
            R.id.raiseWakeLayout, R.id.takePhotoLayout, R.id.moreLayout, R.id.musicSettingLayout})
    public void onViewClick(View view) {

        // Every row handled here does nothing while no device is connected, including the camera
        // and more rows, and the tap gives no feedback.
        if (!BleManager.getInstance().isDeviceConnected()) {
            return;
        }

        switch (view.getId()) {
            case R.id.inCallTipLayout:
                startActivityForResult(InCallRemindActivity.class, INCALL_CODE);
                break;
            case R.id.longTimeSitLayout:
                startActivityForResult(LongTimeSitRemindActivity.class, LONG_SIT_CODE);
                break;
            case R.id.alarmTipLayout:
                startActivityForResult(AlarmRemindActivity.class, ALARM_CODE);
                break;
            case R.id.notificationTipLayout:
                startActivityForResult(NoticeRemindActivity.class, NOTICE_CODE);
                break;
            case R.id.heartrateLayout:
                startActivityForResult(HeartRateTestActivity.class, HEART_RATE_CODE);
                break;
            case R.id.wuraoLayout:
                startActivityForResult(DisturbActivity.class, DISTURB_CODE);
                break;
            case R.id.sleepTestLayout:
                startActivityForResult(SleepTestActivity.class, SLEEP_CODE);
                break;
            case R.id.raiseWakeLayout:
                startActivityForResult(RaiseWakeActivity.class, RAISE_CODE);
                break;

            // The camera screen needs the permission first. If it is missing, the permission is
            // requested and onRequestPermissionsResult opens the screen once it is granted;
            // otherwise the screen opens directly.
            case R.id.takePhotoLayout:
                if (!PermissionUtil.hasPermission(mActivity, PermissionUtil.getCameraPermission())) {
                    PermissionUtil.requestPermission(mActivity, REQUEST_CODE_CAMER_PERMISSION, PermissionUtil.getCameraPermission());
                } else {
                    startActivityHasAnim(TakePhotoActivity.class);
                }

                break;
            // Started for result with REROOT_CODE; when the more-settings screen returns
            // RESULT_OK, this activity finishes too.
            case R.id.moreLayout:
                startActivityForResult(MoreSettingActivity.class, REROOT_CODE);
                break;

            case R.id.musicSettingLayout:
                startActivityForResult(MusicControlActivity.class, MUSIC_CODE);
                break;

        }
    }

    @OnClick({R.id.userDirectionLayout, R.id.bindBtn})
    public void onViewClicked(View view) {
        // Both controls here work whatever the connection state, unlike those in onViewClick.
        switch (view.getId()) {
            case R.id.userDirectionLayout:
                startActivity(UseDirectionActivity.class);
                break;
            case R.id.bindBtn:

                // While a sync is in progress, unbinding is refused with a toast. Otherwise a
                // yes/no dialog asks for confirmation before a new DeviceBindPresenterCard is
                // asked to unbind.
                if (ProtocolUtils.getIsBind()) {
                    if (deviceSynchPresenterCard.isSynchDataIng()) {
                        toastMsg(R.string.synData_ing);
                        return;
                    }
                    new CommonDialog.Builder(mActivity).setMessage(R.string.settting_unbind_title).setNegativeButton(R.string.no, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeviceBindPresenterCard unbindPresenter = new DeviceBindPresenterCard();
                            unbindPresenter.unBind(new BaseCallback() {
                                @Override
                                public void success(Object obj) {
                                    bindBtn.setText(R.string.setting_bind);
                                    BusImpl.getInstance().startServiec(UploadServerDataService.class);
                                    toastMsg(R.string.unbind_tip);
                                    finish();
                                }

                                @Override
                                public void error(AGException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }).create().show();
                } else {
                    startActivity(ChooseDeviceTypeActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case INCALL_CODE:
                setValue(inCallTipLayout, deviceConfigPresenterCard.getNoticeDomain().isCallonOff());
                break;
            case LONG_SIT_CODE:
                setValue(longTimeSitLayout, deviceConfigPresenterCard.getLongsit().onOff);
                break;
            case ALARM_CODE:
                setAlarmValue();
                break;
            case NOTICE_CODE:
                setValue(notificationTipLayout, deviceConfigPresenterCard.getNoticeDomain().onOff);
                break;
            case HEART_RATE_CODE:
                setValue(heartrateLayout, deviceConfigPresenterCard.getHeartRateMode());
                break;
            case DISTURB_CODE:
                setValue(wuraoLayout, deviceConfigPresenterCard.getDoNotDisturb().getOnOFf());
                break;
            case SLEEP_CODE:
                setValue(sleepTestLayout, deviceConfigPresenterCard.getSleepPeriod().onOff == 0xaa);
                break;
            case RAISE_CODE:
                setValue(raiseWakeLayout, deviceConfigPresenterCard.getUpHand().onOff == 0xaa);
                break;
            case REROOT_CODE:
                finish();
                break;
            case MUSIC_CODE:
                setValue(musicSettingLayout, deviceConfigPresenterCard.getMusicOnoff());
                break;

        }
    }

    /**
     * Shows or hides each listed row according to the device's support flags; a null info leaves
     * every row as it is. The alarm row shows when alarmCount is non-zero. The notification, more
     * and bind rows are not changed here.
     */
    private void getFunctionList(SupportFunctionInfo mSupportFunctionInfo) {
        if (mSupportFunctionInfo != null) {
            isShow(inCallTipLayout, mSupportFunctionInfo.calling);
            isShow(longTimeSitLayout, mSupportFunctionInfo.sedentariness);
            isShow(alarmTipLayout, mSupportFunctionInfo.alarmCount != 0);
            isShow(heartrateLayout, mSupportFunctionInfo.heartRate);
            isShow(wuraoLayout, mSupportFunctionInfo.doNotDisturb);
            isShow(sleepTestLayout, mSupportFunctionInfo.fineTImeControl);
            isShow(raiseWakeLayout, mSupportFunctionInfo.upHandGestrue);
            isShow(takePhotoLayout, mSupportFunctionInfo.bleControlTakePhoto);
            isShow(musicSettingLayout, mSupportFunctionInfo.bleControlMusic);
        }
    }

    private void isShow(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each divider pair is hidden when all four rows of its group are gone. Nothing in this method
     * makes the pair visible again.
     */
    private void controlLine() {
        if (inCallTipLayout.getVisibility() == View.GONE && longTimeSitLayout.getVisibility() == View.GONE &&
                alarmTipLayout.getVisibility() == View.GONE && notificationTipLayout.getVisibility() == View.GONE) {
            line1.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
        }

        if (heartrateLayout.getVisibility() == View.GONE && wuraoLayout.getVisibility() == View.GONE &&
                sleepTestLayout.getVisibility() == View.GONE && raiseWakeLayout.getVisibility() == View.GONE) {
            line2.setVisibility(View.GONE);
            line22.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the support info saved in the database is applied. controlLine
        // has to come after it because it reads the visibilities just set.
        getFunctionList(ProtocolUtils.getInstance().getFunctionInfosByDb());

        controlLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLEManager.unregisterConnectCallBack(baseConnCallBack);
    }

    /**
     * Connection events update the banner through postHandler: a successful connection hides it
     * and a break shows it.
     */
    private BaseConnCallBack baseConnCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectSuccess() {
            postHandler(new Runnable() {
                @Override
                public void run() {
                    updateBleTip(false);
                }
            }, -1);
        }

        @Override
        public void onConnectBreak() {
            postHandler(new Runnable() {
                @Override
                public void run() {
                    updateBleTip(true);
                }
            },-1);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the camera screen only for this request code and only when grantResults reports
        // the permission granted; a denial does nothing.
        if (requestCode == REQUEST_CODE_CAMER_PERMISSION && PermissionUtil.grantedPermission(grantResults)) {
            startActivity(TakePhotoActivity.class);
        }
    }
}
