/*
 * Edits the device's do-not-disturb window: an on/off toggle plus start and end times. initView
 * builds the two time pickers and the toggle listener. initData then loads the settings through
 * DeviceConfigPresenterCard and fills the rows from them. Confirmed picks are written into the
 * shared doNotDisturb object. The back button sends that object to the device only when isUpdate
 * shows something was touched.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.TimePickerDialog;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

public class DisturbActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.startTimeLayout)
    ItemCommonLayout startTimeLayout;
    @Bind(R.id.endTimeLayout)
    ItemCommonLayout endTimeLayout;
    @Bind(R.id.remind_disturb)
    ItemCommonToggleLayout openDisturbRemind;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Working copy of the device's do-not-disturb settings; picker confirmations write straight
     * into it and save sends it.
     */
    DoNotDisturb doNotDisturb;
    /**
     * Marks that the user touched a setting; it decides whether back saves or just closes.
     */
    boolean isUpdate;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_disturb;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_disturb_mode);

        initDatePicker();
        openDisturbRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // Only shows or hides the time rows and marks a change; the on/off state is copied
                // into doNotDisturb in save.
                bottomLayout.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
                isUpdate = true;
            }
        });
    }

    @Override
    public void initData() {
        // Uses the pickers built in initView, so it must run after initView.
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        doNotDisturb = deviceConfigPresenterCard.getDoNotDisturb();
        // Falls back to a new DoNotDisturb so the field reads below and the later edits have an
        // object to work on.
        if (doNotDisturb == null) {
            doNotDisturb = new DoNotDisturb();
        }
        // Each picker is set first and its formatted time is shown, so the row labels use the
        // picker's own format.
        startTimePickerDialog.setTime(doNotDisturb.startHour, doNotDisturb.startMinute);
        startTimeLayout.setValueText(startTimePickerDialog.getTime());
        endTimePickerDialog.setTime(doNotDisturb.endHour, doNotDisturb.endMinute);
        endTimeLayout.setValueText(endTimePickerDialog.getTime());
        openDisturbRemind.setOpen(doNotDisturb.getOnOFf());
        bottomLayout.setVisibility(doNotDisturb.getOnOFf() ? View.VISIBLE : View.GONE);
    }

    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String value, int hour, int minter) {
                startTimePickerDialog.dismiss();
                startTimeLayout.setValueText(value);
                doNotDisturb.startHour = hour;
                doNotDisturb.startMinute = minter;
            }
        });
        endTimePickerDialog = new TimePickerDialog(this);
        endTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                endTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String value, int hour, int minter) {
                endTimePickerDialog.dismiss();
                endTimeLayout.setValueText(value);
                doNotDisturb.endHour = hour;
                doNotDisturb.endMinute = minter;
            }
        });
    }

    @OnClick({R.id.startTimeLayout, R.id.titlebar_left_layout, R.id.endTimeLayout, R.id.remind_disturb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTimeLayout:
                // Reopens the picker at the stored time. isUpdate is set as soon as the picker is
                // shown, even if the user then cancels.
                startTimePickerDialog.setTime(doNotDisturb.startHour, doNotDisturb.startMinute);
                startTimePickerDialog.show();
                isUpdate = true;
                break;
            case R.id.endTimeLayout:
                endTimePickerDialog.setTime(doNotDisturb.endHour, doNotDisturb.endMinute);
                endTimePickerDialog.show();
                isUpdate = true;
                break;
            // Back saves to the device when anything was touched; otherwise it closes directly.
            case R.id.titlebar_left_layout:
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
            // Toggle row clicks land here; their change is handled by the toggle listener.
            default:

        }
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);
        // Copies the toggle state in at save time. Success returns RESULT_OK and closes the
        // screen; an error goes to deviceSettingFaile.
        doNotDisturb.setOnOFf(openDisturbRemind.isOpen());
        deviceConfigPresenterCard.setDisturbMode(doNotDisturb, new BaseCallback() {
            @Override
            public void success(Object result) {
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                deviceSettingFaile(e);
            }
        });
    }

}
