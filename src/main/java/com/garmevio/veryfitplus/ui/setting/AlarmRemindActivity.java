/*
 * Shows the alarms read through DeviceConfigPresenterCard in a list under a header row. The user
 * can add up to ten alarms, edit, delete or toggle them, and the whole list goes back to the
 * device on leaving. initView builds the adapter and the header wrapper, initData fills alarmList,
 * and each change sets isUpdate. Add and edit open AddAlarmActivity, and onActivityResult runs the
 * returned alarm through a duplicate check. editPosition carries the edited row from the click to
 * that result. The back button calls save, which only contacts the device when isUpdate is set.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmRemindActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.titlebar_right_img)
    ImageView titleRightTv;
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;
    @Bind(R.id.emptyTv)
    TextView emptyTv;

    /**
     * Backing list shared by the adapter, the duplicate check and save. Row positions in the
     * wrapper are one higher than the indexes here, because of the header row.
     */
    private List<PlusAlarmBean> alarmList = new ArrayList<>();
    CommonRecyclerViewAdapter<PlusAlarmBean> adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    static final int ADD_ALARM = 100;
    static final int EDIT_ALARM = 101;
    /**
     * Label names are indexed by alarm type, and weekday names are indexed like getWeekRepeat().
     * Both are filled in initView before any row is bound.
     */
    String[] alarmLables = null;
    String[] alarmWeeks = null;
    /**
     * Set by any add, edit, delete or switch change. While it is false, the back button closes the
     * screen without sending anything to the device.
     */
    boolean isUpdate;
    /**
     * Index into alarmList of the row being edited, or -1. It is set on row click, read by isExsit
     * and onActivityResult, and reset after every result.
     */
    int editPosition = -1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_alarm_remind;
    }

    @Override
    public void initView() {
        alarmLables = getResources().getStringArray(R.array.alarmLable);
        alarmWeeks = CommonUtil.getWeeksByWeekStartDay(getApplicationContext(),2);
        titlebarTitle.setText(R.string.setting_alarm_tip);
        titleRightTv.setImageResource(R.mipmap.ic_add);
        titleRightTv.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerViewAdapter<PlusAlarmBean>(mActivity, R.layout.activity_alarm_item,
                alarmList) {

            @Override
            protected void convert(CommonRecyclerViewHolder holder, final PlusAlarmBean alarm, final int position) {
                holder.setText(R.id.nameTv, getTimeValue(alarm));
                holder.setText(R.id.lableTv, getAlarmLable(alarm));
                holder.setOnClickListener(R.id.leftLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // list index is shifted by one because of the header view
                        editPosition = position - 1;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmInfo",alarm);
                      startActivityForResult(AddAlarmActivity.class,EDIT_ALARM,bundle);
                    }
                });
                holder.setOnLongClickListener(R.id.leftLayout, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press asks for confirmation, then removes the alarm at position -
                        // 1. It shows the empty text if no alarms remain and marks the list as
                        // changed. The device is only updated later, by save.
                        new CommonDialog.Builder(mActivity)
                                .setMessage(R.string.deleteAlarmTip)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        adapter.notifyDataSetChanged();
                                        alarmList.remove(position - 1);
                                        headerAndFooterWrapper.notifyDataSetChanged();
                                        if (alarmList.size() == 0) {
                                            emptyTv.setVisibility(View.VISIBLE);
                                        }
                                        isUpdate = true;
                                    }
                                }).create().show();
                        return true;
                    }
                });

                SwitchButton switchBtn = (SwitchButton) holder.getView(R.id.alarm_switch);
                switchBtn.setChecked(alarm.getOn_off());
                // Toggling writes straight into the bean held by alarmList, so save sends the new
                // on/off state with no other bookkeeping.
                switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        alarm.setOn_off(isChecked);

                        isUpdate = true;
                    }
                });
            }
        };

        // The wrapper puts one header row above the adapter's items. That is why the click
        // handlers subtract one from position, and why list changes are notified through the
        // wrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<PlusAlarmBean>(adapter);
        headerAndFooterWrapper.addHeaderView(LayoutInflater.from(this).inflate(R.layout.activity_alarm_header,mRecyclerView,false));
        mRecyclerView.setAdapter(headerAndFooterWrapper);

    }

    /**
     * In 24-hour mode this gives zero-padded HH:mm, e.g. hour 7 and minute 5 give 07:05. Otherwise
     * CommonUtil.timeFormatter builds the 12-hour form.
     */
    private String getTimeValue(PlusAlarmBean alarm) {
        String timeMode=null;
        if (CommonUtil.is24Hour()) {
            timeMode= String.format("%02d", alarm.getAlarmHour()) + ":" + String.format("%02d", alarm.getAlarmMinute());
        } else {
            timeMode=CommonUtil.timeFormatter(alarm.getAlarmHour(), alarm.getAlarmMinute(),false,mActivity);
        }
        return timeMode;
    }

    /**
     * Builds the row subtitle: the type label, then the comma-separated weekdays whose repeat flag
     * is set. When all seven days are set, the every-day string replaces the list of days.
     */
    private String getAlarmLable(Alarm mAlarm) {
        String tempLabel;
        // The last entry of the label array is never shown; that type shows the default-type
        // string instead. Other types index alarmLables directly, so the type must lie inside the
        // array.
        if(mAlarm.getAlarmType() == alarmLables.length-1){
            tempLabel = getString(R.string.addAlarmDefaultType);
        }else{
            tempLabel = alarmLables[mAlarm.getAlarmType()];
        }
        StringBuffer label = new StringBuffer();
        label.append(tempLabel).append(",");
        //判断是否为每天
        int count = 0;
        // Expects getWeekRepeat() to have no more entries than alarmWeeks.
        for (int i = 0; i < mAlarm.getWeekRepeat().length; i++) {
            if (mAlarm.getWeekRepeat()[i]) {
                label.append(alarmWeeks[i] + ",");
                count++;
            }
        }
        // Otherwise the trailing comma is cut off. For example, label L with the first and third
        // flags set gives L, alarmWeeks[0] and alarmWeeks[2] joined by commas. With no days set,
        // only L is left.
        return count == 7 ? tempLabel + "," + getString(R.string.everyDay) : label.toString().substring(0, label.length() - 1);
    }

    @Override
    public void initData() {
        // The presenter is created here and reused by save, so initData must have run before the
        // back button is handled.
        deviceConfigPresenterCard=new DeviceConfigPresenterCard();
        alarmList.addAll(deviceConfigPresenterCard.getPlusAlarm());
        headerAndFooterWrapper.notifyDataSetChanged();
        // The empty text shows only when the device returned no alarms.
        emptyTv.setVisibility(alarmList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.titlebar_left_layout, R.id.titlebar_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                save();
                break;
            case R.id.titlebar_right_layout:
                // The list holds at most ten alarms; once it holds ten, the add screen is not
                // opened.
                if (alarmList.size() == 10) {
                    toastMsg(R.string.addAlarmTipMax);
                    return;
                }
                startActivityForResult(AddAlarmActivity.class, ADD_ALARM);
                break;
        }
    }

    /**
     * Before sending, each enabled alarm gets the date on which it will next ring. That is today
     * if DateUtil.isValidDate accepts its HH:mm:00 time against now, otherwise tomorrow. Disabled
     * alarms keep whatever date they already had.
     */
    private void save() {
        if (isUpdate) {
            for (PlusAlarmBean alarm : alarmList) {
                if (alarm.getOn_off()) {
                    //step 1 get current date
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime( new Date());
                    //step 2 combination
                    String startDate = String.format("%02d", alarm.getAlarmHour())
                            + ":" + String.format("%02d", alarm.getAlarmMinute()) + ":00";
                    //step 3 check this date time with the current time
                    boolean isValid = DateUtil.isValidDate(new Date(), startDate);
                    //step 4 if not then set the next day
                    if (!isValid) {
                        // Calendar handles the rollover, so on the last day of a month or year the
                        // date moves into the next one.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    alarm.setYear(calendar.get(Calendar.YEAR));
                    // Calendar.MONTH counts from zero, so one is added to store months as 1 to 12.
                    alarm.setMonth(calendar.get(Calendar.MONTH) + 1);
                    alarm.setDay(calendar.get(Calendar.DAY_OF_MONTH));

                }
            }
            showProgressDialog(R.string.progressMsg);
            // The whole list, disabled alarms included, is sent in one call. Only a success closes
            // the screen, with RESULT_OK.
            deviceConfigPresenterCard.setAlarm(alarmList, new BaseCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    DebugLog.i(alarmList.toString());
                    dissProgressDialog();
                    toastMsg(R.string.setting_success);
                    setResult(RESULT_OK);
                    finish();
                }
                @Override
                public void error(AGException e) {
                    // A failure is handed to deviceSettingFaile. Nothing in this callback closes
                    // the screen or clears isUpdate.
                    deviceSettingFaile(e);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without RESULT_OK or without data, such as a cancelled add screen, changes
        // nothing.
        if (requestCode == ADD_ALARM) {
            if (resultCode == RESULT_OK && data != null) {
                isUpdate = true;
                PlusAlarmBean alarm = (PlusAlarmBean) data.getSerializableExtra("alarmInfo");
                // A new alarm goes to the top of the list unless it matches an existing one; a
                // match only shows a toast.
                if (!isExsit(alarm)) {
                    alarmList.add(0, alarm);
                    headerAndFooterWrapper.notifyDataSetChanged();
                    emptyTv.setVisibility(View.GONE);
                } else {
                    toastMsg(R.string.addAlarmTipRepeat);
                }
            }
        } else if (requestCode == EDIT_ALARM) {
            if (resultCode ==RESULT_OK && data != null) {
                isUpdate = true;
                PlusAlarmBean alarm = (PlusAlarmBean) data.getSerializableExtra("alarmInfo");
                // editPosition is still set at this point, so isExsit skips the edited row. Saving
                // the same alarm without changes is then not treated as a duplicate.
                if (!isExsit(alarm)) {
                    // Fields are copied into the existing bean instead of replacing it, so its
                    // year, month and day keep their values until save sets them again.
                    alarmList.get(editPosition).setWeekRepeat(alarm.getWeekRepeat());
                    alarmList.get(editPosition).setAlarmHour(alarm.getAlarmHour());
                    alarmList.get(editPosition).setAlarmMinute(alarm.getAlarmMinute());
                    alarmList.get(editPosition).setAlarmType(alarm.getAlarmType());
                    alarmList.get(editPosition).setOn_off(alarm.getOn_off());
                    headerAndFooterWrapper.notifyDataSetChanged();
                } else {
                    toastMsg(R.string.addAlarmTipRepeat);
                }
            }
        }
        // Reset after every result, so a later add compares the new alarm against all rows.
        editPosition = -1;
    }

    /**
     * Two alarms count as the same when their type, hour, minute and every weekday flag match; the
     * on/off state is ignored. The row at editPosition is skipped, and the scan stops at the first
     * match.
     */
    private boolean isExsit(PlusAlarmBean alarm) {
        boolean isRepeat = false;
        int size = alarmList.size();
        for (int i = 0; i < size; i++) {
            if (editPosition != -1 && i == editPosition) {
                continue;
            }
            PlusAlarmBean mAlarm = alarmList.get(i);
            if (mAlarm.getAlarmType() == alarm.getAlarmType() && mAlarm.getAlarmMinute() == alarm.getAlarmMinute()
                    && mAlarm.getAlarmHour() == alarm.getAlarmHour() && isEqualWeek(mAlarm.getWeekRepeat(), alarm.getWeekRepeat())) {
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    /**
     * Compares flag by flag over the length of oldWeeks and stops at the first difference, so
     * newWeeks must be at least as long as oldWeeks.
     */
    private boolean isEqualWeek(boolean[] oldWeeks, boolean[] newWeeks) {
        boolean isEqual = true;
        for (int i = 0; i < oldWeeks.length; i++) {
            if (oldWeeks[i] != newWeeks[i]) {
                isEqual = false;
                break;
            }
        }
        return isEqual;
    }
}
