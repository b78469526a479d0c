/*
 * Edits the device's raise-to-wake gesture. initData reads the stored UpHandGesture through
 * DeviceConfigPresenterCard and fills two time rows and a switch, and the time pickers edit that
 * gesture in place. Leaving through the back button sends it to the device via save. The isUpdate
 * flag decides whether leaving saves or simply finishes; it becomes true when a picker is opened
 * or when the switch toggles while function info is present. Whether the time rows show depends on
 * the fineTImeControl flag read through ProtocolUtils.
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
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class RaiseWakeActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.startTimeLayout)
    ItemCommonLayout startTimeLayout;
    @Bind(R.id.endTimeLayout)
    ItemCommonLayout endTimeLayout;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    /**
     * Created once in initDatePicker; initData and the click handler both call setTime on them, so
     * initView must run before either.
     */
    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Working copy of the gesture that the pickers edit and save sends; it is non-null once
     * initData has run.
     */
    UpHandGesture upHandGestrue;
    /**
     * Set when a picker is opened even if it is then cancelled, so pressing back afterwards still
     * saves.
     */
    boolean isUpdate;
    @Bind(R.id.remind_raise)
    ItemCommonToggleLayout openraiseRemind;
    /**
     * Read from the local database in initData; while it is null the switch neither changes
     * bottomLayout nor marks a change.
     */
    SupportFunctionInfo functionInfos;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_raise_wake;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_raise_wake);
        initDatePicker();
        openraiseRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // The time rows follow the switch only when fine time control is supported;
                // otherwise they stay hidden whatever the switch shows.
                if (functionInfos != null) {
                    if (functionInfos.fineTImeControl) {
                        bottomLayout.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    isUpdate = true;
                }

            }
        });

    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        upHandGestrue = deviceConfigPresenterCard.getUpHand();
        // A missing stored gesture is replaced by a new object so later field reads and picker
        // writes have a target.
        if (upHandGestrue == null) {
            upHandGestrue = new UpHandGesture();
        }
        startTimePickerDialog.setTime(upHandGestrue.startHour, upHandGestrue.startMinute);
        startTimeLayout.setValueText(startTimePickerDialog.getTime());
        endTimePickerDialog.setTime(upHandGestrue.endHour, upHandGestrue.endMinute);
        endTimeLayout.setValueText(endTimePickerDialog.getTime());
        // The switch shows open only when onOff equals 0xAA; any other value shows it closed.
        openraiseRemind.setOpen(upHandGestrue.onOff == 0xAA);
        functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
        // Same visibility rule as the toggle listener but driven by the stored state:
        // fineTImeControl true and onOff 0xAA shows the time rows, onOff of anything else hides
        // them.
        if (functionInfos != null)
            if (functionInfos.fineTImeControl) {
                bottomLayout.setVisibility(upHandGestrue.onOff == 0xAA ? View.VISIBLE : View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

    }

    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            // Writes the chosen time straight into upHandGestrue, so the next save sends it with
            // no further copying.
            @Override
            public void onSure(String time, int hour, int minute) {
                startTimePickerDialog.dismiss();
                startTimeLayout.setValueText(time);
                upHandGestrue.startHour = hour;
                upHandGestrue.startMinute = minute;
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
                upHandGestrue.endHour = hour;
                upHandGestrue.endMinute = minute;
            }
        });
    }

    /**
     * One handler for all four clickable views, dispatched by id.
     */
    @OnClick({R.id.titlebar_left_layout, R.id.remind_raise, R.id.startTimeLayout, R.id.endTimeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                // Back with no edit finishes at once; with an edit it saves, and the screen closes
                // only in the save success callback.
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
            // Toggling is handled by the OnToggleListener set in initView, so a click here does
            // nothing more.
            case R.id.remind_raise:
                break;
            case R.id.startTimeLayout:
                // The picker is reset to the gesture's current time on every open, so it starts
                // from the value that would be saved.
                startTimePickerDialog.setTime(upHandGestrue.startHour, upHandGestrue.startMinute);
                startTimePickerDialog.show();
                isUpdate = true;
                break;
            case R.id.endTimeLayout:
                endTimePickerDialog.setTime(upHandGestrue.endHour, upHandGestrue.endMinute);
                endTimePickerDialog.show();
                isUpdate = true;
                break;
            default:
                break;
        }
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // The on/off state is read from the switch at save time rather than from
        // upHandGestrue.onOff, which this screen never writes.
        deviceConfigPresenterCard.setUpHand(upHandGestrue.startHour, upHandGestrue.startMinute,
                upHandGestrue.endHour, upHandGestrue.endMinute,
                openraiseRemind.isOpen(), new BaseCallback() {
                    @Override
                    public void success(Object entity) {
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
