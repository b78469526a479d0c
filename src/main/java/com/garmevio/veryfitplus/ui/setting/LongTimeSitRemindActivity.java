/*
 * Long-sit reminder settings screen. initData reads the stored setting through
 * DeviceConfigPresenterCard, shows it on a toggle, an interval seek bar and two time rows, and
 * copies it into working fields that the toggle, seek bar and time-picker callbacks then update.
 * Each of these changes sets isUpdate. Pressing the title-bar back area calls save, which writes
 * every value back in one setLongsit call, but only when isUpdate is set. initView must run before
 * initData, because initData uses the pickers that initView creates.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.vo.LongSitVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.TimePickerDialog;
import com.garmevio.veryfitplus.ui.listener.ProgressChangedSeekBarListener;
import com.garmevio.veryfitplus.ui.view.CustomSeeKBar;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.vallelia.ble.protocol.model.LongSit;

/**
 * 久坐提醒
 */
public class LongTimeSitRemindActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView       titlebarTitle;
    @Bind(R.id.remind_delay_seekbar)
    CustomSeeKBar  remindDelaySeekbar;
    @Bind(R.id.startTimeLayout)
    ItemCommonLayout startTimeLayout;
    @Bind(R.id.endTimeLayout)
    ItemCommonLayout endTimeLayout;
    @Bind(R.id.seekbarMinTv)
    TextView       seekbarMinTv;
    @Bind(R.id.seekbarMaxTv)
    TextView       seekbarMaxTv;
    @Bind(R.id.remind_longsit)
    ItemCommonToggleLayout openLongsitRemind;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;

    /**
     * Interval range in minutes. The seek bar position is the interval minus this minimum, so
     * positions 0 to 45 cover 15 to 60 minutes.
     */
    private final int DELAYREMIND_MIN = 15;// 久坐持续时间区间
    private final int DELAYREMIND_MAX = 60;// 久坐持续时间区间

    /**
     * Minutes per seek bar step; with 1, position 20 means 35 minutes.
     */
    private final int DELAYREMIND_SCALE = 1;// 只能是1的倍数

    /**
     * Working values sent by save; they are kept in these fields rather than read back from the
     * views.
     */
    private int delay_interval;//  久坐间隔
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;


    /**
     * Dirty flag set by user changes; save skips the device write while it stays false.
     */
    boolean isUpdate;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_longtime_sit_remind;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_longtimesit_tip);
        initDatePicker();

    }

    @Override
    public void initData() {
        // Seeds the views and working fields before the listeners are attached, so the initial
        // setProgress does not count as a change.
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        LongSitVO longSitVO = deviceConfigPresenterCard.getLongsit();

        openLongsitRemind.setOpen(longSitVO.onOff);
        LongSit longSit = longSitVO.longSit;
        remindDelaySeekbar.setProgress((longSit.getInterval() - DELAYREMIND_MIN) / DELAYREMIND_SCALE);

        delay_interval = longSit.getInterval();
        startHour = longSit.getStartHour();
        startMin = longSit.getStartMinute();
        endHour = longSit.getEndHour();
        endMin = longSit.getEndMinute();

        startTimePickerDialog.setTime(longSit.getStartHour(),longSit.getStartMinute());
        startTimeLayout.setValueText(startTimePickerDialog.getTime());

        endTimePickerDialog.setTime(longSit.getEndHour(),longSit.getEndMinute());

        endTimeLayout.setValueText(endTimePickerDialog.getTime());

        // A stored interval of 0 is sent as 15 minutes if the user saves without moving the seek
        // bar.
        delay_interval = delay_interval == 0 ? 15 : delay_interval;

        // The settings under the toggle are visible only while the reminder is on.
        bottomLayout.setVisibility(longSitVO.onOff ? View.VISIBLE : View.GONE);
        openLongsitRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                bottomLayout.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
                isUpdate = true;
            }
        });
        remindDelaySeekbar.setOnSeekBarChangeListener(new ProgressChangedSeekBarListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Recomputes minutes from the position, e.g. position 30 gives 30 × 1 + 15 = 45. A
                // value equal to the current interval leaves isUpdate untouched.
                if (progress * DELAYREMIND_SCALE + DELAYREMIND_MIN != delay_interval){
                    delay_interval = progress * DELAYREMIND_SCALE + DELAYREMIND_MIN;
                    isUpdate = true;
                }
            }
        });
        remindDelaySeekbar.setMix(DELAYREMIND_MIN);
        // Maximum position is 45 because positions are offsets from the 15-minute minimum.
        remindDelaySeekbar.setMax((DELAYREMIND_MAX - DELAYREMIND_MIN));

        seekbarMinTv.setText(DELAYREMIND_MIN + getString(R.string.minute));
        seekbarMaxTv.setText(DELAYREMIND_MAX + getString(R.string.minute));
    }

    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        // Confirming stores the picked hour and minute for save and shows the picker's formatted
        // text; cancelling only closes the dialog.
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String value, int hour, int minter) {
                startTimePickerDialog.dismiss();
                startTimeLayout.setValueText(value);
                startHour = hour;
                startMin = minter;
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
                endHour = hour;
                endMin = minter;
            }
        });
    }

    @OnClick({R.id.startTimeLayout, R.id.titlebar_left_layout,
            R.id.remind_longsit, R.id.endTimeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTimeLayout:
                // The picker reopens at the last confirmed time. isUpdate is set on opening, even
                // if the user then cancels.
                startTimePickerDialog.setTime(startHour,startMin);
                startTimePickerDialog.show();
                isUpdate=true;
                break;
            case R.id.endTimeLayout:
                endTimePickerDialog.setTime(endHour, endMin);
                endTimePickerDialog.show();
                isUpdate=true;
                break;
            // Back is the only path that saves. The toggle row falls to default because its change
            // arrives through the toggle listener.
            case R.id.titlebar_left_layout:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        if (isUpdate) {
            showProgressDialog(R.string.progressMsg);
            // Sends the toggle state read from the view at save time, together with the stored
            // times and interval.
            deviceConfigPresenterCard.setLongsit(startHour, startMin, endHour, endMin, openLongsitRemind.isOpen(), delay_interval, new BaseCallback() {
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
        } else {
            // Nothing changed, so it closes without setting a result.
            finish();
        }
    }
}
