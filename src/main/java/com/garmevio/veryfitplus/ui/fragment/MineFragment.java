/*
 * Drives a screen showing the bound device's name, firmware and battery, the Bluetooth state, the
 * weather, and a summary of completed days, steps and an overcome percentage; it also opens the
 * settings screens. initData fetches the device config presenter, then calls refreshData.
 * refreshData sets visibility by bind state and fires the weather, device and summary requests,
 * whose callbacks write into the views. A connection callback, registered in initData and removed
 * in onDestroy, re-reads the Bluetooth state. A day/night toggle stores its state and restarts
 * MainActivity.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.WeatherPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.TestActivity;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.glide.CropCircleTransformation;
import com.garmevio.veryfitplus.presenter.MineDataPresenterCard;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity;
import com.garmevio.veryfitplus.ui.mine.ConnectActivity;
import com.garmevio.veryfitplus.ui.mine.QuestionActivity;
import com.garmevio.veryfitplus.ui.mine.SettingActivity;
import com.garmevio.veryfitplus.ui.mine.TargetActivity;
import com.garmevio.veryfitplus.ui.mine.UserInfoActivity;
import com.garmevio.veryfitplus.ui.mine.WeeklyActivity;
import com.garmevio.veryfitplus.ui.setting.DeviceSettingActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.WeatherUtils;
import com.garmevio.veryfitplus.vo.MineDataVO;
import com.bumptech.glide.Glide;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

/*
 *我的
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.target) TextView mTarget;
    @Bind(R.id.device_name) TextView device_name;
    @Bind(R.id.tvDay) TextView tvDay;
    @Bind(R.id.tvStep) TextView tvStep;
    @Bind(R.id.tvOver) TextView tvOver;
    @Bind(R.id.device_version) TextView device_version;
    @Bind(R.id.battery_level) TextView battery_level;
    @Bind(R.id.bluetooth_open) TextView bluetooth_open;
    @Bind(R.id.weatherView) TitleView weatherView;
    @Bind(R.id.llDeviceInfo) View llDeviceInfo;
    @Bind(R.id.ivDevice) ImageView ivDevice;
    @Bind(R.id.ivNotBind) View ivNotBind;
    @Bind(R.id.llNoDevice) View llNoDevice;
    @Bind(R.id.dayLayout) ItemCommonToggleLayout dayLayout;
    /**
     * Last known temperature, in Celsius, and weather type. Because they start at 0 and clear,
     * updateWeather shows 0 with the clear-weather icon until getWeather succeeds.
     */
    int temp = 0;
    int weatherType = Constants.WEATHER_TYPE_CLEAR;
    private DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Created on the first getTranscripts call and reused after that.
     */
    MineDataPresenterCard mineDataPresenterCard;

    @Override public void initViews() {
        //首次显示
        showGuide();
        boolean isNight = (boolean) SPUtils.get("isNight", true);
        dayLayout.setOpen(isNight);
        dayLayout.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // The new state is saved first because the delayed runnable reads it back from
                // SPUtils instead of using isSwitchOn.
                SPUtils.put("isNight", isSwitchOn);
                // This dialog is dismissed in onDestroyView or onDestroy.
                showProgressDialog("");
                postHandler(new Runnable() {
                    @Override public void run() {
                        // A stored true selects MODE_NIGHT_NO and false selects MODE_NIGHT_YES.
                        // applyDayNight then applies it to the hosting activity, which must be a
                        // BaseActivity or the cast fails. MainActivity is then started with
                        // changeUiMode set to true.
                        AppCompatDelegate.setDefaultNightMode(
                                (boolean) SPUtils.get("isNight", true) ? AppCompatDelegate.MODE_NIGHT_NO
                                        : AppCompatDelegate.MODE_NIGHT_YES);
                        ((BaseActivity) getActivity()).getDelegate().applyDayNight();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("changeUiMode", true);
                        startActivity(MainActivity.class, bundle);
                    }
                }, 300);
            }
        });
    }

    @Override public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The presenter must be fetched before refreshData, because getDeviceInfo calls it without a
     * null check.
     */
    @Override public void initData() {
        DebugLog.e("MineFragment----------initData:" + this.toString());
        deviceConfigPresenterCard =
                (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        refreshData();
        BLEManager.registerConnectCallBack(connCallBack);
    }

    /**
     * Fills the device views from stored data: the name comes from SPUtils, falling back to 107
     * Plus, and firmware and battery come from DongHaDao's DeviceDomain when one exists. With a
     * battery value of 80, the line reads the power_residue text followed by 80%. Nothing is
     * written while the fragment is not visible.
     */
    private void setDeviceInfoFromLocal() {
        if (!isVisible()) return;
        device_name.setText((String) SPUtils.get("device_name", "107 Plus"));

        DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
        if (deviceDomain != null) {
            device_version.setText(getString(R.string.firmware_version) + deviceDomain.getFirmwareVersion());
            battery_level.setText(getString(R.string.power_residue) + deviceDomain.getBattStatus() + "%");
        }
    }

    /**
     * Both events only re-run refreshBleState through postHandler, so the label updates on connect
     * and disconnect without a full refresh.
     */
    BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override public void onConnectSuccess() {
            postHandler(new Runnable() {
                @Override public void run() {
                    refreshBleState();
                }
            }, -1);
        }

        @Override public void onConnectBreak() {
            postHandler(new Runnable() {
                @Override public void run() {
                    refreshBleState();
                }
            }, -1);
        }
    };

    /**
     * 刷新蓝牙开关状态
     */
    private void refreshBleState() {
        // There are three outcomes: Bluetooth off shows ble_unOpen whatever the connection, on and
        // connected shows ble_connect, and on but not connected shows ble_unConnect.
        if (!isVisible()) return;
        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            bluetooth_open.setText(getString(R.string.ble_unOpen));
        } else {
            if (BleManager.getInstance().isDeviceConnected()) {
                bluetooth_open.setText(getString(R.string.ble_connect));
            } else {
                bluetooth_open.setText(getString(R.string.ble_unConnect));
            }
        }
    }

    @Override public void refreshData() {
        DebugLog.e("MineFragment----------refreshData");
        refreshBleState();

        // The device info and image show only when a device is bound, and the not-bound icon and
        // the no-device block only when none is, so just one group is visible.
        llDeviceInfo.setVisibility(ProtocolUtils.getIsBind() ? View.VISIBLE : View.GONE);
        ivDevice.setVisibility(ProtocolUtils.getIsBind() ? View.VISIBLE : View.GONE);
        if (ProtocolUtils.getIsBind()) {
            String deviceUrl = (String) SPUtils.get("DEVICE_URL", "");
            DebugLog.e("MineFragment----------" + deviceUrl);
            // With no stored DEVICE_URL, the image view keeps what it showed before. A failed load
            // shows the default device picture, and a loaded image is cropped to a circle.
            if (!TextUtils.isEmpty(deviceUrl)) {
                Glide.with(getActivity().getApplicationContext())
                        .load(deviceUrl)
                        .error(R.mipmap.device)
                        .bitmapTransform(new CropCircleTransformation(getActivity().getApplicationContext()))
                        .into(ivDevice);
            }
        }
        ivNotBind.setVisibility(ProtocolUtils.getIsBind() ? View.GONE : View.VISIBLE);
        llNoDevice.setVisibility(ProtocolUtils.getIsBind() ? View.GONE : View.VISIBLE);

        // updateWeather first draws the cached temp and type at once; getWeather then fetches
        // fresh values and draws again on success.
        updateWeather();
        getWeather();
        getDeviceInfo();
        getTranscripts();
    }

    private void getTranscripts() {
        if (mineDataPresenterCard==null)
            mineDataPresenterCard=new MineDataPresenterCard();
        mineDataPresenterCard.getTranscripts(new BaseCallback<MineDataVO>() {
            @Override
            public void success(MineDataVO result) {
                // Only tvDay is checked, since the three views are bound and cleared together.
                // overcome is scaled by 100 and truncated by the int cast, so 0.756 shows as 75%.
                // An error leaves all three views unchanged.
                if (tvDay!=null){
                    tvDay.setText(""+result.completeDay);
                    tvStep.setText(""+result.max);
                    tvOver.setText((int)(result.overcome*100)+"%");
                }
            }

            @Override
            public void error(AGException e) {

            }
        });
    }

    /**
     * Shows the guide dialog only once: calander_show_mine defaults to true and is set to false
     * right after showing. The dialog's click listener does nothing.
     */
    private void showGuide() {
        if ((boolean) SPUtils.get("calander_show_mine", true)) {
            DialogUtil.showOperateGuideDialog(getActivity(), R.layout.dialog_guide_mine, new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
            SPUtils.put("calander_show_mine", false);
        }
    }

    /**
     * Local data is shown first so the views are filled before the device answers. A DeviceDomain
     * result overwrites firmware and battery, while any other result or an error falls back to
     * local data again.
     */
    private void getDeviceInfo() {
        setDeviceInfoFromLocal();
        deviceConfigPresenterCard.getPlusDeviceInfo(new BaseCallback() {
            @Override public void success(Object result) {
                com.solmeza.multi.util.DebugLog.d(result.toString());
                if (result instanceof DeviceDomain) {
                    DeviceDomain basicInfos = (DeviceDomain) result;
                    if (device_version != null && battery_level != null) {
                        device_version.setText(getString(R.string.firmware_version) + basicInfos.getFirmwareVersion());
                        battery_level.setText(getString(R.string.power_residue) + basicInfos.getBattStatus() + "%");
                    }
                } else {
                    setDeviceInfoFromLocal();
                }
            }

            @Override public void error(AGException e) {
                setDeviceInfoFromLocal();
            }
        });
    }

    /**
     * A null result is ignored. On error, the temperature text is emptied and the unknown-weather
     * icon is shown, while temp and weatherType keep their last values.
     */
    private void getWeather() {
        WeatherPresenterCard card = (WeatherPresenterCard) BusImpl.getInstance().getPresenterById(WeatherPresenterCard.class.getName());
        card.getWeather(new BaseCallback<WeatherInfo>() {
            @Override public void success(WeatherInfo result) {
                if (weatherView != null && result != null) {
                    temp = result.temp;
                    weatherType = result.type;
                    updateWeather();
                }
            }

            @Override public void error(AGException e) {
                if (weatherView != null) {
                    weatherView.setRightText("");
                    weatherView.setRightImage(WeatherUtils.getWeatherImgRes(Constants.WEATHER_TYPE_UNKNOWN));
                }
            }
        });
    }

    /**
     * With the Celsius unit, a stored temp of 25 shows as 25℃; otherwise it goes through
     * UnitUtil.c2f and gets the Fahrenheit sign.
     */
    private void updateWeather() {
        if (weatherView != null) {
            int tempUnit = SolmeZaPlusDao.getInstance().getUnits().temp;
            if (tempUnit == Constants.TEMP_C) {
                weatherView.setRightText(temp + "\u2103");
            } else {
                weatherView.setRightText(UnitUtil.c2f(temp) + "\u2109");
            }
            weatherView.setRightImage(WeatherUtils.getWeatherImgRes(weatherType));
        }
    }

    @OnClick({
            R.id.userInfo, R.id.setting, R.id.llDevice, R.id.tvWeek, R.id.target, R.id.connectAppLayout, R.id.moreSetting,
            R.id.helpLayout, R.id.rightText, R.id.familyLayout, R.id.dayLayout
    }) public void onViewClicked(View view) {
        // Routes by view id. llDevice and moreSetting share one branch that opens device settings
        // when a device is bound and the device type chooser otherwise.
        switch (view.getId()) {

            case R.id.userInfo:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.target:
                startActivity(TargetActivity.class);
                break;
            case R.id.tvWeek:
                startActivity(WeeklyActivity.class);
                break;
            case R.id.llDevice:
            case R.id.moreSetting:
                if (ProtocolUtils.getIsBind()) {
                    startActivity(DeviceSettingActivity.class);
                } else {
                    startActivity(ChooseDeviceTypeActivity.class);
                }
                break;
            case R.id.connectAppLayout:
                startActivity(ConnectActivity.class);
                break;
            case R.id.helpLayout:
                startActivity(QuestionActivity.class);
                break;
            case R.id.rightText:
                startActivity(TestActivity.class);
                break;
        }
    }

    /**
     * Dismisses any progress dialog left by the day/night toggle and unregisters the connection
     * callback so it no longer calls into this fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        dissProgressDialog();
        BLEManager.unregisterConnectCallBack(connCallBack);
    }

}
