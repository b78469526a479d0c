/*
 * Shows the device's "more settings" screen, where each row either opens a sub-screen, toggles a
 * device feature directly, or starts a system reset. initView shows a disconnection tip and keeps
 * it current through a BLE connect callback, and it may open the upgrade screen when a forced
 * firmware update is reported. initData creates the shared DeviceConfigPresenterCard, which later
 * supplies the row values and sends every device command. onResume hides rows that the stored
 * function table does not support. The reset first syncs data with the device and then restarts
 * it, closing the screen with RESULT_OK only when the restart succeeds.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UpgradeBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.util.PhoneUtil;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DebugLog;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.Date;

public class MoreSettingActivity extends BaseActivity {
    /**
     * Request codes for sub-screens whose results refresh a row in onActivityResult; the row to
     * update is picked by which code comes back.
     */
    static final int DISPLAY_MODE = 0x111;
    static final int LANGAUAGE_MODE = 0x112;
    static final int TIME_MODE = 0x113;
    static final int WEATHER_MODE = 0x114;

    @Bind(R.id.HVSettingLayout)
    ItemCommonLayout HVSettingLayout;

    @Bind(R.id.languageLayout)
    ItemCommonLayout languageLayout;


    @Bind(R.id.timeLayout)
    ItemCommonLayout timeLayout;

    @Bind(R.id.firmwareUpdateLayout)
    ItemCommonLayout firmwareUpdateLayout;

    @Bind(R.id.lostLayout)
    ItemCommonToggleLayout lostLayout;

    @Bind(R.id.findLayout)
    ItemCommonToggleLayout findLayout;

    @Bind(R.id.activeShowLayout)
    ItemCommonLayout activeShowLayout;

    @Bind(R.id.stepLengthLayout)
    ItemCommonLayout stepLengthLayout;

    @Bind(R.id.dialPlateSettingLayout)
    ItemCommonLayout dialPlateSettingLayout;

    @Bind(R.id.weatherLayout)
    ItemCommonLayout weatherLayout;

    @Bind(R.id.systemResetLayout)
    ItemCommonLayout systemResetLayout;

    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line11)
    View line11;

    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.deviceTipLayout)
    TextView deviceTipLayout;

    /**
     * Created in initData and then used by the toggles, onActivityResult and restartDevice, so
     * those paths depend on initData having already run.
     */
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.setting_more_layout;
    }

    @Override
    public void initView() {
        // The tip is shown when no device is connected; the callback registered next keeps it in
        // step afterwards, and onDestroy unregisters it.
        updateBleTip(!BleManager.getInstance().isDeviceConnected());
        BLEManager.registerConnectCallBack(baseConnCallBack);
        // Ran once per creation, not on resume, so the forced-upgrade check does not repeat on
        // each return to this screen.
        checkUpdateInfo();
    }

    private void updateBleTip(boolean show) {
        deviceTipLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        // The cast assumes the scroll view's parent is a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        if (show) {
            // The top margin pushes the scroll view down so the visible tip does not cover the
            // first row; with the tip hidden the margin goes back to zero.
            layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.x36), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        mScrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // Only VERTICAL_SCREEN_MODE reads as vertical; every other display mode value is shown as
        // horizontal.
        HVSettingLayout.setValueText(deviceConfigPresenterCard.getDisplayMode() == com.solmeza.multi.config.Constants.VERTICAL_SCREEN_MODE ? R.string.setting_vertical : R.string.setting_horizontal);
        languageLayout.setValueText(CommonUtil.getSelectedLanguage(deviceConfigPresenterCard.getUnits(), getResources()));
        weatherLayout.setValueText(deviceConfigPresenterCard.getWeatherOnOff() ? R.string.setting_open_tip : R.string.setting_noOpen_tip);
        lostLayout.setOpen(deviceConfigPresenterCard.getAntilostonOff());
        // Each toggle sends its command at once instead of opening a sub-screen, so its click in
        // onViewClick has no matching case.
        lostLayout.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // If no device is connected, the switch is set back to its earlier state, so the
                // toggle never shows a value that was not sent.
                if (!BleManager.getInstance().isDeviceConnected()) {
                    toastMsg(R.string.fresh_disConn);
                    lostLayout.setOpen(!isSwitchOn);
                    return;
                }
                showProgressDialog(R.string.progressMsg);
                // The anti-lost command takes 0x01 for on and 0x00 for off, while setFindPhone
                // below takes a boolean; on success the progress dialog closes, and on error
                // handling passes to deviceSettingFaile.
                deviceConfigPresenterCard.setAntilost(isSwitchOn ? 0x01 : 0x00, new BaseCallback() {
                    @Override
                    public void success(Object result) {
                        dissProgressDialog();
                        toastMsg(R.string.setting_success);
                    }

                    @Override
                    public void error(AGException e) {
                        deviceSettingFaile(e);
                    }
                });
            }
        });

        findLayout.setOpen(deviceConfigPresenterCard.getFindPhoneOff());
        findLayout.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                if (!BleManager.getInstance().isDeviceConnected()) {
                    toastMsg(R.string.fresh_disConn);
                    findLayout.setOpen(!isSwitchOn);
                    return;
                }
                showProgressDialog(R.string.progressMsg);
                deviceConfigPresenterCard.setFindPhone(isSwitchOn, new BaseCallback() {
                    @Override
                    public void success(Object result) {
                        dissProgressDialog();
                        toastMsg(R.string.setting_success);
                    }

                    @Override
                    public void error(AGException e) {
                        deviceSettingFaile(e);
                    }
                });
            }
        });
        // The language and time rows both read getUnits(), with CommonUtil deriving a different
        // label from that one value.
        timeLayout.setValueText(CommonUtil.getSelectedTimeOf24Or12(deviceConfigPresenterCard.getUnits(), getResources()));
        setFirmwareUpdateVersion();
    }

    private void setFirmwareUpdateVersion() {
        // With no stored device the firmware row keeps its default text; otherwise it shows "V"
        // before the stored version string.
        DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
        if (deviceDomain != null) {
            firmwareUpdateLayout.setValueText("V" + deviceDomain.getFirmwareVersion());
        }
    }

    /**
     * Connection events are passed to postHandler instead of changing views directly inside the
     * callback; a new connection hides the tip and a break shows it.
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
            }, -1);
        }
    };

    @OnClick(
            {
                    R.id.timeLayout,
                    R.id.HVSettingLayout,
                    R.id.languageLayout,
                    R.id.stepLengthLayout,
                    R.id.dialPlateSettingLayout,
                    R.id.weatherLayout,
                    R.id.firmwareUpdateLayout,
                    R.id.activeShowLayout,
                    R.id.systemResetLayout,
                    R.id.lostLayout,
                    R.id.findLayout,
            })
    public void onViewClick(View view) {
        // While disconnected every row click is ignored without a message, unlike the toggles,
        // which show a toast.
        if (!BleManager.getInstance().isDeviceConnected()) {
            return;
        }
        // lostLayout and findLayout are in the click list but have no case, so their clicks do
        // nothing here; their toggle listeners handle them instead.
        switch (view.getId()) {
            case R.id.timeLayout:
                startActivityForResult(TimeSettingActivity.class, TIME_MODE);
                break;
            case R.id.activeShowLayout:
                startActivity(SportTypeActivity.class);
                break;
            case R.id.HVSettingLayout:
                startActivityForResult(ScreenDisplayModeActivity.class, DISPLAY_MODE);
                break;
            case R.id.languageLayout:
                startActivityForResult(LanguageSettingActivity.class, LANGAUAGE_MODE);
                break;
            case R.id.stepLengthLayout:
                startActivity(StepActivity.class);
                break;
            case R.id.dialPlateSettingLayout:
                startActivity(DialPlateSettingActivity.class);
                break;
            case R.id.weatherLayout:
                startActivityForResult(WeatherActivity.class, WEATHER_MODE);
                break;
            case R.id.firmwareUpdateLayout:
                startActivity(UpgradeActivity.class);
                break;
            case R.id.systemResetLayout:
                // Nothing is sent until the user confirms; "no" only closes the dialog.
                new CommonDialog.Builder(mActivity)
                        .setTitle(R.string.tips_title)
                        .setMessage(R.string.setting_systemReset_dialog)
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The sync callback is attached only when the reset is confirmed,
                                // and it is removed again on sync success or failure, so later
                                // syncs through this card do not start a restart.
                                card.setiSynchDeviceCallback(callback);
                                card.startSynchCallBackOnMainThread();
                                showProgressDialog(R.string.synDataing);
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Created with the activity and used only by the system reset flow.
     */
    DeviceSynchPresenterCard card = new DeviceSynchPresenterCard();
    DeviceSynchPresenterCard.ISynchDeviceCallback callback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
        @Override
        public void synchStart() {

        }

        @Override
        public void synchProgress(int progress) {
            // The percentage is appended to the sync message; for example progress 40 shows that
            // message followed by "40%".
            showProgressDialog(getResources().getString(R.string.synDataing) + progress + "%");
        }

        @Override
        public void synchSuccess() {
            // The restart starts after the last progress dialog is shown, so its result dismisses
            // that dialog.
            showProgressDialog(com.garmevio.veryfitplus.R.string.synData_success);
            // Removing the callback first means further sync events cannot reach this callback
            // during the restart.
            card.removeiSynchDeviceCallback(this);
            // Waits 500 ms so the success message stays visible before the reset message replaces
            // it and the restart command is sent.
            postHandler(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(R.string.setting_systemReset_tip);
                    restartDevice();
                }
            }, 500);
        }

        @Override
        public void synchFaild() {
            showProgressDialog(com.garmevio.veryfitplus.R.string.synData_fail);
            // A failed sync still goes on to restart the device, just without the delay used after
            // a success.
            restartDevice();
            card.removeiSynchDeviceCallback(this);
        }
    };

    /**
     * Shared end of both sync outcomes; only its success path leaves the screen.
     */
    private void restartDevice() {
        deviceConfigPresenterCard.reStartDevice(new BaseCallback() {
            @Override
            public void success(Object result) {
                dissProgressDialog();
                // After the restart command succeeds, auto-connect is started so the link can come
                // back, then the screen closes with RESULT_OK for its caller.
                BLEManager.autoConnect();
                toastMsg(getString(R.string.setting_success));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                // On failure the screen stays open so the user can try the reset again.
                dissProgressDialog();
                toastMsg(getString(R.string.setting_fail));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens leave the rows as they were; on RESULT_OK the row matching the
        // request code is read again from deviceConfigPresenterCard.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case TIME_MODE:
                    timeLayout.setValueText(CommonUtil.getSelectedTimeOf24Or12(deviceConfigPresenterCard.getUnits(), getResources()));
                    break;
                case DISPLAY_MODE:
                    HVSettingLayout.setValueText(deviceConfigPresenterCard.getDisplayMode() == com.solmeza.multi.config.Constants.VERTICAL_SCREEN_MODE ? R.string.setting_vertical : R.string.setting_horizontal);
                    break;
                case LANGAUAGE_MODE:
                    languageLayout.setValueText(CommonUtil.getSelectedLanguage(deviceConfigPresenterCard.getUnits(), getResources()));
                    break;
                case WEATHER_MODE:
                    weatherLayout.setValueText(deviceConfigPresenterCard.getWeatherOnOff() ? R.string.setting_open_tip : R.string.setting_noOpen_tip);
                    break;
            }
    }

    /**
     * A null table leaves every row visible as laid out; otherwise each row is shown or hidden by
     * one support flag.
     */
    private void getFunctionList(SupportFunctionInfo functable) {

        if (functable != null) {
            // The activity row uses isSupportSportMode, which reads the table from the database
            // again instead of using the table passed in.
            isShow(activeShowLayout, isSupportSportMode());
            isShow(HVSettingLayout, functable.displayMode);
            // The step length and time rows both depend on the same fineTImeControl flag.
            isShow(stepLengthLayout, functable.fineTImeControl);
            isShow(dialPlateSettingLayout, functable.WatchDial);
            isShow(weatherLayout, functable.weather);
            isShow(lostLayout, functable.antilost);
            isShow(findLayout, functable.findPhone);
            isShow(timeLayout, functable.fineTImeControl);
        }
    }

    private void isShow(View item, boolean isSupport) {
        item.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    /**
     * Both divider lines are hidden only when all four of these rows are gone; this method never
     * makes them visible again.
     */
    private void controlLine() {
        if (weatherLayout.getVisibility() == View.GONE
                && lostLayout.getVisibility() == View.GONE
                && findLayout.getVisibility() == View.GONE
                && timeLayout.getVisibility() == View.GONE) {
            line1.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ran on every resume, and before controlLine, because controlLine reads the visibilities
        // that getFunctionList sets.
        getFunctionList(ProtocolUtils.getInstance().getFunctionInfosByDb());
        controlLine();
    }

    private static boolean isSupportSportMode() {
        SupportFunctionInfo functable = ProtocolUtils.getInstance().getFunctionInfosByDb();
        // True if the table exists and any one of the listed sport type flags is set; a null table
        // means no support.
        return functable != null &&
                (functable.sport_type0_walk
                        || functable.sport_type0_run
                        || functable.sport_type0_by_bike
                        || functable.sport_type0_on_foot
                        || functable.sport_type0_swim
                        || functable.sport_type0_mountain_climbing
                        || functable.sport_type0_badminton
                        || functable.sport_type0_other
                        || functable.sport_type1_fitness
                        || functable.sport_type1_spinning
                        || functable.sport_type1_ellipsoid
                        || functable.sport_type1_treadmill
                        || functable.sport_type1_sit_up
                        || functable.sport_type1_push_up
                        || functable.sport_type1_dumbbell
                        || functable.sport_type1_weightlifting
                        || functable.sport_type2_bodybuilding_exercise
                        || functable.sport_type2_yoga
                        || functable.sport_type2_rope_skipping
                        || functable.sport_type2_table_tennis
                        || functable.sport_type2_basketball
                        || functable.sport_type3_golf
                        || functable.sport_type3_baseball
                        || functable.sport_type3_skiing
                        || functable.sport_type3_roller_skating
                        || functable.sport_type3_dance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so connection events do not reach a destroyed
        // screen.
        BLEManager.unregisterConnectCallBack(baseConnCallBack);
    }

    private void checkUpdateInfo() {
        DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
        // With no stored device there is no firmware to check, so no request is made.
        if (deviceDomain == null) {
            return;
        }
        UserPresenterCard userPresenterCard = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());

        UserInfoDomain userInfoDomain = userPresenterCard.getCurrentUser(this);
        String deviceAddr = deviceDomain.getMacAddress();
        // The stored device id must be a decimal integer string; anything else throws
        // NumberFormatException here.
        int deviceId = Integer.parseInt(deviceDomain.getDeviceId());
        String deviceName = deviceDomain.getShowName();
        DebugLog.i("固件id：" + deviceId + "     固件版本：" + deviceDomain.getFirmwareVersion() + "    deviceAddr:" + deviceAddr + "    deviceName:" + deviceName);
        // Date.getYear() returns the year minus 1900, so adding 1900 makes the first argument the
        // current year minus the user's year value, and the gender value is sent plus one; for
        // example, getYear 100 and a user year of 1970 give 30.
        AngleFitSdk.getInstance().getUpgradeLaste(new Date().getYear() - userInfoDomain.getYear() + 1900, 2, deviceId + "", userInfoDomain.getGender() + 1, deviceAddr, PhoneUtil.getBrand(), 1, deviceDomain.getFirmwareVersion(), new AngleFitCallback<UpgradeBean>() {
            @Override
            public void success(UpgradeBean result) {
                // Only a result marked forceUpdate opens the upgrade screen, with the result
                // passed in the bundle under "upgradeBean"; an optional update is ignored here.
                if (result != null && result.forceUpdate) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("upgradeBean", result);
                    startActivity(UpgradeActivity.class, bundle);
                }
            }

            @Override
            public void error(AGException e) {
                // A failed check is only logged; the screen works the same without it.
                DebugLog.i("获取文件url失败：" + e.toString());
            }
        });
    }
}
