/*
 * Screen for heart rate measuring settings: an automatic-mode toggle, the start and end times of
 * the measuring window, and the user's maximum heart rate. initData reads the current
 * HeartRateMode and HeartRateInterval from DeviceConfigPresenterCard and fills the rows. The two
 * time pickers write straight into heartRateMode, and every edit sets isUpdate. The max rate row
 * opens HeartRateTestSetAge with request code 100, and its result replaces maxRate. On back, an
 * edited screen sends the times and toggle state to the device through save and closes only when
 * that succeeds; an unedited screen simply finishes.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class HeartRateTestActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.startTimeLayout)
    ItemCommonLayout startTimeLayout;
    @Bind(R.id.maxHeartRateLayout)
    ItemCommonLayout maxHeartRateLayout;
    @Bind(R.id.endTimeLayout)
    ItemCommonLayout endTimeLayout;
    @Bind(R.id.remind_heartRate)
    ItemCommonToggleLayout openHeartRateRemind;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;


    /**
     * Created once in initDatePicker and reused. Each confirm copies the chosen hour and minute
     * into heartRateMode and the matching row.
     */
    TimePickerDialog startTimePickerDialog, endTimePickerDialog;


    /**
     * Shown on the max heart rate row and passed to HeartRateTestSetAge. save does not send it:
     * HeartRateTestSetAge writes it to the device itself before returning it here.
     */
    private int maxRate;
    HeartRateMode heartRateMode;
    /**
     * Decides whether back saves or just finishes. It is set as soon as a time picker is opened,
     * whether or not a time is confirmed, and also by the toggle and by a returned max rate.
     */
    boolean isUpdate;

    DeviceConfigPresenterCard deviceConfigPresenterCard;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_heartrate_test;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_heartRate_test);
        // When no function info is stored, isShowTime keeps its current value, which is false on
        // first use.
        if(ProtocolUtils.getInstance().getFunctionInfosByDb() != null)
        isShowTime = ProtocolUtils.getInstance().getFunctionInfosByDb().fineTImeControl;
        // Must run before initData, because initData calls setTime on both pickers created here.
        initDatePicker();
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        heartRateMode = deviceConfigPresenterCard.getHeartRate();
        // With no stored mode, a new HeartRateMode supplies the default times and mode.
        if (heartRateMode == null){
            heartRateMode = new HeartRateMode();
        }

        // Seeding the picker and reading getTime back lets the row show the picker's own formatted
        // time rather than raw numbers.
        startTimePickerDialog.setTime(heartRateMode.startHour, heartRateMode.startMinute);
        startTimeLayout.setValueText(startTimePickerDialog.getTime());
        endTimePickerDialog.setTime(heartRateMode.endHour, heartRateMode.endMinute);
        endTimeLayout.setValueText(endTimePickerDialog.getTime());
        openHeartRateRemind.setOpen(heartRateMode.mode == HeartRateMode.AUTO_MODE);
        // The time rows show only when mode is AUTO_MODE and the device reports fine time control.
        // For example, auto mode with fineTImeControl false leaves them GONE.
        bottomLayout.setVisibility(heartRateMode.mode == HeartRateMode.AUTO_MODE && isShowTime ? View.VISIBLE : View.GONE);
        openHeartRateRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // Applies the same visibility rule live. heartRateMode.mode is left untouched
                // here; save reads the toggle through isOpen instead.
                bottomLayout.setVisibility(isSwitchOn && isShowTime ? View.VISIBLE : View.GONE);
                isUpdate = true;
            }
        });

        HeartRateInterval heartRateInterval = deviceConfigPresenterCard.getHeartRateInterval();
        if (heartRateInterval != null){
            maxRate = heartRateInterval.userMaxHR;
        }else{
            // 219 is used when the device config holds no interval.
            maxRate = 219;
        }


        maxHeartRateLayout.setValueText(maxRate + "");
    }


    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String time, int hour, int minute) {
                startTimePickerDialog.dismiss();
                startTimeLayout.setValueText(time);
                heartRateMode.startHour = hour;
                heartRateMode.startMinute = minute;
            }
        });

        endTimePickerDialog = new TimePickerDialog(this);
        endTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                endTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String time, int hour, int minute) {
                endTimePickerDialog.dismiss();
                endTimeLayout.setValueText(time);
                heartRateMode.endHour = hour;
                heartRateMode.endMinute = minute;
            }
        });
    }


    @OnClick({R.id.titlebar_left_layout, R.id.startTimeLayout, R.id.maxHeartRateLayout, R.id.endTimeLayout, R.id.remind_heartRate})
    public void onViewClicked(View view) {
        // remind_heartRate needs no work here, since its on/off change is handled by the toggle
        // listener set in initData.
        switch (view.getId()) {
            case R.id.startTimeLayout:
                // The picker is reseeded from heartRateMode, so reopening it after a cancel shows
                // the last confirmed time.
                startTimePickerDialog.setTime(heartRateMode.startHour, heartRateMode.startMinute);
                startTimePickerDialog.show();
                isUpdate = true;
                break;
            case R.id.maxHeartRateLayout:
                Bundle bundle = new Bundle();
                bundle.putInt(HeartRateTestSetAge.MAX_HEART_RATE, maxRate);
                // Request code 100 must match the check in onActivityResult. The bundle key is the
                // one HeartRateTestSetAge reads as an int.
                startActivityForResult(HeartRateTestSetAge.class, 100, bundle);
                break;
            case R.id.endTimeLayout:
                endTimePickerDialog.setTime(heartRateMode.endHour, heartRateMode.endMinute);
                endTimePickerDialog.show();
                isUpdate = true;
                break;
            case R.id.remind_heartRate:
                break;
            case R.id.titlebar_left_layout:
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when HeartRateTestSetAge closes without saving, because it then finishes
        // without setting a result intent. resultCode is not checked.
        if (requestCode == 100 && data != null) {
            String value = data.getStringExtra(HeartRateTestSetAge.MAX_HEART_RATE);
            // The value comes back as a string built from an int, so it is parsed back into
            // maxRate.
            maxRate = Integer.parseInt(value);
            maxHeartRateLayout.setValueText(value);
            isUpdate = true;
        }
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);

        // Sends the start and end hour and minute plus the toggle state. The screen closes only in
        // success; on error, deviceSettingFaile handles it and the screen stays open with its
        // edits.
        deviceConfigPresenterCard.setHeartRate(heartRateMode.startHour, heartRateMode.startMinute,heartRateMode.endHour,heartRateMode.endMinute,openHeartRateRemind.isOpen(),new BaseCallback() {
            @Override
            public void success(Object result) {
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                // RESULT_OK carries no data; it only tells the caller that a save went through.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                deviceSettingFaile(e);
            }
        });

    }

    /**
     * Declared down here but read by initView, initData and the toggle listener above.
     */
    private boolean  isShowTime;
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the flag on each resume. bottomLayout is not recomputed here, so a change
        // shows up at the next toggle.
        if(ProtocolUtils.getInstance().getFunctionInfosByDb() != null)
        isShowTime = ProtocolUtils.getInstance().getFunctionInfosByDb().fineTImeControl;
    }
}
