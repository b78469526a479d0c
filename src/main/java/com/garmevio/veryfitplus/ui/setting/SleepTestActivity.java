/*
 * Edits the device's sleep period: initData reads the stored start, end and on/off state through
 * DeviceConfigPresenterCard into sleepPeriod, the two time pickers write confirmed choices back
 * into that same object, and the title-bar back click either sends it to the device or just
 * closes. isUpdate is shared by the toggle listener and the click handler, and once it is set,
 * leaving through the title bar goes through save. initData uses the pickers that initView creates
 * through initDatePicker, so initView has to run first.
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
import com.solmeza.multi.jsonprotocol.SleepPeriod;

public class SleepTestActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.startTimeLayout)
    ItemCommonLayout startTimeLayout;
    @Bind(R.id.endTimeLayout)
    ItemCommonLayout endTimeLayout;
    @Bind(R.id.remind_sleep)
    ItemCommonToggleLayout openSleepRemind;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;

    /**
     * Working copy of the device's sleep settings; the picker callbacks change it in place and
     * save reads from it, so initData must load it before any picker opens or save runs.
     */
    SleepPeriod sleepPeriod;
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sleep_test;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_sleep_test);

        initDatePicker();

        // Toggling only shows or hides the time rows and marks the screen dirty; the switch state
        // itself is read later in save through isOpen().
        openSleepRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                bottomLayout.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
                isUpdate = true;
            }
        });
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        sleepPeriod = deviceConfigPresenterCard.getSleepPeriod();
        // Seeding each picker first lets its getTime supply the row text, so the label and the
        // dialog show the time in one format.
        startTimePickerDialog.setTime(sleepPeriod.startHour, sleepPeriod.startMinute);
        startTimeLayout.setValueText(startTimePickerDialog.getTime());

        endTimePickerDialog.setTime(sleepPeriod.endHour, sleepPeriod.endMinute);
        endTimeLayout.setValueText(endTimePickerDialog.getTime());

        // 0xAA marks the sleep period as switched on
        openSleepRemind.setOpen(sleepPeriod.onOff == 0xAA);
        bottomLayout.setVisibility(sleepPeriod.onOff == 0xAA ? View.VISIBLE : View.GONE);
    }

    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;

    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String timeStr, int time1, int time2) {
                startTimePickerDialog.dismiss();
                startTimeLayout.setValueText(timeStr);
                sleepPeriod.startHour = time1;
                sleepPeriod.startMinute = time2;
            }
        });


        endTimePickerDialog = new TimePickerDialog(this);
        endTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                endTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String timeStr, int time1, int time2) {
                endTimePickerDialog.dismiss();
                endTimeLayout.setValueText(timeStr);
                sleepPeriod.endHour = time1;
                sleepPeriod.endMinute = time2;
            }
        });

    }

    @OnClick({R.id.startTimeLayout, R.id.endTimeLayout
        ,R.id.titlebar_left_layout,R.id.remind_sleep
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTimeLayout:
                // Resetting from sleepPeriod before each show makes the dialog open on the time
                // last confirmed through onSure.
                startTimePickerDialog.setTime(sleepPeriod.startHour,sleepPeriod.startMinute);
                startTimePickerDialog.show();
                // Opening a picker marks the screen dirty even if the user then cancels, so a
                // later title-bar back will still call save.
                isUpdate = true;
                break;
            case R.id.endTimeLayout:
                endTimePickerDialog.setTime(sleepPeriod.endHour,sleepPeriod.endMinute);
                endTimePickerDialog.show();
                isUpdate = true;
                break;
            case R.id.titlebar_left_layout:
                // An unchanged screen closes at once; otherwise the activity stays open with a
                // progress dialog until the device answers in save.
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }
    boolean isUpdate;
    /**
     * Sends all five values in one call; on success the result is RESULT_OK and the activity
     * finishes, while the error branch hands the exception to deviceSettingFaile and does not call
     * finish itself.
     */
    private void save(){
        showProgressDialog(R.string.progressMsg);
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        deviceConfigPresenterCard.setSleepPeriod(sleepPeriod.startHour,sleepPeriod.startMinute,sleepPeriod.endHour,sleepPeriod.endMinute,openSleepRemind.isOpen(), new BaseCallback() {
            @Override
            public void success(Object o) {
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException error) {
                deviceSettingFaile(error);
            }
        });

    }
}
