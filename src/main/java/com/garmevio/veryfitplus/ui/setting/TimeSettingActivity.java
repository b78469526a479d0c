/*
 * Lets the user choose how the device shows time: follow the system, 12-hour or 24-hour, stored as
 * timeMode 0, 2 and 1. initView reads the current Units from DeviceConfigPresenterCard and checks
 * the matching row. Clicking a row moves the check mark, updates units and marks the screen as
 * changed. Leaving through the title bar saves through setUnit only when something changed, and
 * otherwise just finishes.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;

public class TimeSettingActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.followSystemLayout)
    ItemCommonLayout followSystemLayout;
    @Bind(R.id.hoursFor12Layout)
    ItemCommonLayout hoursFor12Layout;
    @Bind(R.id.hoursFor24Layout)
    ItemCommonLayout hoursFor24Layout;
    /**
     * Holds the Units read at start. Row clicks edit its timeMode directly, and save sends this
     * object.
     */
    Units units;
    int timeMode;
    /**
     * Points to the row currently showing the check mark, so the next click can clear it.
     */
    ItemCommonLayout lastItem;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Becomes true after any row click, even a click on the row that is already selected.
     */
    boolean isUpdate;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_time_setting;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_time);
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        units = deviceConfigPresenterCard.getUnits();
        timeMode = units.timeMode;
        // Any value other than 2 or 1 is treated as 0, so an unknown mode selects the
        // follow-system row.
        if (timeMode == 2) {
            lastItem = hoursFor12Layout;
        } else if (timeMode == 1) {
            lastItem = hoursFor24Layout;
        } else {
            timeMode = 0;
            lastItem = followSystemLayout;
        }
        lastItem.setRightDrawable(R.mipmap.checked);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_left_layout, R.id.followSystemLayout, R.id.hoursFor12Layout, R.id.hoursFor24Layout,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                // Changes are sent to the device only on this exit path. Other ways of leaving the
                // screen discard them.
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
            case R.id.hoursFor12Layout:
                if (lastItem != null) {
                    lastItem.setRightDrawable(0);
                }
                hoursFor12Layout.setRightDrawable(R.mipmap.checked);
                lastItem = hoursFor12Layout;
                timeMode = 2;
                units.timeMode = 2;
                isUpdate = true;
                break;
            case R.id.hoursFor24Layout:
                if (lastItem != null) {
                    lastItem.setRightDrawable(0);
                }
                hoursFor24Layout.setRightDrawable(R.mipmap.checked);
                lastItem = hoursFor24Layout;
                timeMode = 1;
                units.timeMode = 1;
                isUpdate = true;
                break;
            case R.id.followSystemLayout:
                if (lastItem != null) {
                    lastItem.setRightDrawable(0);
                }
                followSystemLayout.setRightDrawable(R.mipmap.checked);
                lastItem = followSystemLayout;
                timeMode = 0;
                units.timeMode = 0;
                isUpdate = true;
                break;
        }
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);
        // The screen stays open with the dialog shown until setUnit reports success or error.
        deviceConfigPresenterCard.setUnit(units, new BaseCallback() {
            @Override
            public void success(Object arg) {
                dissProgressDialog();
                // The chosen mode is cached under "timeStyle" only after the device accepts it.
                SPUtils.put("timeStyle", Integer.valueOf(timeMode));
                toastMsg(R.string.setting_success);
                // Choosing follow-system also calls setUnitsFlowSystem with the activity, before
                // the result is set.
                if (units.timeMode == 0) {
                    BaseNewADDevice.setUnitsFlowSystem(mActivity, null);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                // On failure the screen stays open, and deviceSettingFaile handles the error.
                deviceSettingFaile(e);
            }
        });
    }

}
