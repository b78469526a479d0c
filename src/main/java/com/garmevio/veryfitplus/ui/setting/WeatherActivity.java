/*
 * Lets the user switch weather reminders on or off and refresh the stored location, then pushes
 * the switch state to the device on leaving. Switching on goes through checkPermission, which may
 * open a GPS dialog or a permission request. Their results come back through onActivityResult and
 * onRequestPermissionsResult. Once GPS and permission are in place, the bottom location layout is
 * shown to match the toggle. The isUpdate flag records any toggle change so that the back action
 * saves only then, and hasResult blocks a new location request while one is pending.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.LocationPersenter;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.library.utils.SPUtils;

public class WeatherActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.remind_weather)
    ItemCommonToggleLayout openweatherRemind;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    //是否更新
    boolean isUpdate;
    private static final int REQUEST_GPS_CODE = 100;
    private static final int REQUEST_CODE_GPS_PERMISSION = 101;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initView() {
        // The toggle state is read from this presenter at start and written back through it on
        // exit.
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        //默认开关状态
        openweatherRemind.setOpen(deviceConfigPresenterCard.getWeatherOnOff());
        // The location section is shown only while reminders are on.
        if (!openweatherRemind.isOpen()) {
            bottomLayout.setVisibility(View.GONE);
        }
        titlebarTitle.setText(R.string.setting_weather);

        openweatherRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // Turning on can leave the bottom layout hidden until GPS and location permission
                // are available; turning off hides it at once.
                if (isSwitchOn) {
                    checkPermission();
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                // Set in both directions, so toggling on and then back off still triggers a save
                // on exit.
                isUpdate = true;
            }
        });


        try {
            // A stored area text is shown as it is; an empty one shows the location-failed
            // message. Any exception here is only logged.
            String area = SPUtils.get("LOCATION_DETAIL_KEY", "").toString();
            address.setText(TextUtils.isEmpty(area) ? getString(R.string.location_fail) : area);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * True when no location request is in flight; cleared when a request starts and reset by both
     * callbacks.
     */
    boolean hasResult = true;

    @OnClick({R.id.remind_weather, R.id.titlebar_left_layout, R.id.locationLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.locationLayout:
                // Requires GPS to be on and location permission to be held; otherwise
                // checkPermission has already prompted the user and this click does nothing more.
                if (!checkPermission()) {
                    return;
                }
                if (!hasResult) {
                    return;
                }
                mProgressBar.setVisibility(View.VISIBLE);
                hasResult = false;
                LocationPersenter locationPersenter = new LocationPersenter();
                locationPersenter.startLocation(mActivity);
                locationPersenter.setmLocationResultCallBack(new LocationPersenter.LocationResultCallBack() {
                    @Override
                    public void locationSuccess(String country, String city) {
                        hasResult = true;
                        address.setText(country + " " + city);
                        toastMsg(R.string.location_success);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void locationFail() {
                        hasResult = true;
                        toastMsg(R.string.location_fail);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.titlebar_left_layout:
                // Only a changed toggle is sent to the device. The activity finishes with
                // RESULT_OK whether the write succeeds or fails, after showing a matching toast.
                if (isUpdate) {
                    showProgressDialog(R.string.progressMsg);
                    deviceConfigPresenterCard.setWeatherOnOff(openweatherRemind.isOpen(), new BaseCallback() {
                        @Override
                        public void success(Object result) {
                            dissProgressDialog();
                            toastMsg(R.string.setting_success);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void error(AGException e) {
                            dissProgressDialog();
                            toastMsg(R.string.setting_fail);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            // A click on the toggle row itself lands here and does nothing; its state changes are
            // handled by the toggle listener.
            default:
                break;
        }
    }

    /**
     * Returns true only when GPS is enabled and location permission is held, and in that case also
     * syncs the bottom layout with the toggle. With GPS off it shows a dialog whose cancel turns
     * the toggle off and whose confirm opens the location settings. With permission missing it
     * requests it. Both of those cases return false and complete asynchronously.
     */
    private boolean checkPermission() {
        boolean result = true;
        if (!PermissionUtil.isOpenGPS(mActivity)) {
            result = false;
            new CommonDialog.Builder(mActivity)
                    .setTitle(R.string.gps_open_title)
                    .setMessage(R.string.gps_open_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            openweatherRemind.setOpen(false);
                            bottomLayout.setVisibility(View.GONE);
                        }
                    })
                    .setPositiveButton(R.string.gps_open_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_GPS_CODE);
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        } else if (!PermissionUtil.hasPermission(mActivity, PermissionUtil.getLocationPermission())) {
            result = false;
            PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, PermissionUtil.getLocationPermission());
        } else {
            bottomLayout.setVisibility(openweatherRemind.isOpen() ? View.VISIBLE : View.GONE);
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from location settings, a still-disabled GPS leaves everything as it is. An
        // enabled GPS moves on to the permission request or, if permission is already granted,
        // updates the bottom layout.
        if (requestCode == REQUEST_GPS_CODE) {
            if (PermissionUtil.isOpenGPS(mActivity)) {
                if (!PermissionUtil.hasPermission(mActivity, PermissionUtil.getLocationPermission())) {
                    PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, PermissionUtil.getLocationPermission());
                } else {
                    bottomLayout.setVisibility(openweatherRemind.isOpen() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toggle is turned off unless this is the location request and
        // PermissionUtil.grantedPermission accepts the results, so the bottom layout below is
        // hidden in every other case.
        if (requestCode != REQUEST_CODE_GPS_PERMISSION || !PermissionUtil.grantedPermission(grantResults)) {
            openweatherRemind.setOpen(false);
        }
        bottomLayout.setVisibility(openweatherRemind.isOpen() ? View.VISIBLE : View.GONE);
    }
}
