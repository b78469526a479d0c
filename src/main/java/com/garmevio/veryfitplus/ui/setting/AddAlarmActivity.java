/*
 * Screen for creating or editing one alarm, with three collapsible sections: time wheels, a list
 * of repeat days and a list of labels. initView reads the week start preference and any alarm
 * passed in, then builds the wheels and both lists. Wheel changes flow through updateTime into the
 * alarm's hour and minute, and day taps flow through updateRepeat into the summary text. The
 * section layouts share a Boolean tag as their open flag, and onViewClicked keeps at most one
 * section open. save copies the chosen days and label into the alarm, marks it on, and finishes
 * with RESULT_OK, carrying the alarm under ALARM_INFO.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.AlarmTypeBean;
import com.garmevio.veryfitplus.bean.WeekBean;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.OnWheelChangedListener;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAlarmActivity extends BaseActivity {

    @Bind(R.id.titlebarLeftTv)
    TextView titlebarLeftTv;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.titlebar_right_tv)
    TextView titlebarRightTv;

    @Bind(R.id.timeLayout)
    ItemCommonLayout timeLayout;
    @Bind(R.id.wheelViewLayout)
    LinearLayout wheelViewLayout;
    @Bind(R.id.point)
    WheelView wheelPoint;
    @Bind(R.id.alarm_set_am_pm)
    WheelView alarmSetAmPm;
    @Bind(R.id.alarm_set_hour)
    WheelView alarmSetHour;
    @Bind(R.id.alarm_set_min)
    WheelView alarmSetMin;
    @Bind(R.id.repeatLayout)
    ItemCommonLayout repeatLayout;
    @Bind(R.id.recyclerViewRepeat)
    RecyclerView recyclerViewRepeat;
    @Bind(R.id.lableLayout)
    ItemCommonLayout typeLayout;
    @Bind(R.id.recyclerViewLable)
    RecyclerView recyclerViewType;

    /**
     * Both adapters render the weeks and types lists directly, so changes to those lists appear
     * after notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<WeekBean> weekAdapter;
    CommonRecyclerViewAdapter<AlarmTypeBean> typeAdapter;
    List<WeekBean> weeks = new ArrayList<>();
    List<AlarmTypeBean> types = new ArrayList<>();
    /**
     * hours and minutes only hold the starting time handed to setTime; later wheel moves are
     * written straight into alarm by updateTime.
     */
    private int hours;
    private int minutes;
    /**
     * The selected label. The type adapter checks the row equal to it, and save stores its type.
     */
    AlarmTypeBean lastType;

    public static final String ALARM_INFO = "alarmInfo";
    /**
     * Starts as a fresh alarm and is replaced by the passed one in edit mode; updateTime and save
     * write into it.
     */
    private PlusAlarmBean alarm = new PlusAlarmBean();
    private boolean isEdit;
    /**
     * First day of the week from preferences. It orders the day names and is passed to both day
     * conversions in CommonUtil.
     */
    int startWeek;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_alarm;
    }

    /***
     * 初始化界面
     */
    @Override
    public void initView() {
        // Falls back to 1 when no preference is stored.
        startWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle switches to edit mode, and the alarm is taken from its ALARM_INFO
        // entry.
        if (bundle != null) {
            alarm = (PlusAlarmBean) bundle.getSerializable(ALARM_INFO);
            isEdit = true;
        }
        initHandler();
        titlebarLeftTv.setBackgroundColor(Color.TRANSPARENT);
        titlebarLeftTv.setText(R.string.cancel);
        titlebarRightTv.setText(R.string.addAlarm_save);
        titlebarRightTv.setVisibility(View.VISIBLE);
        titlebarTitle.setText(isEdit ? R.string.editAlarm : R.string.addAlarm);
        // The tags act as open flags read by onViewClicked, which casts them to boolean, so they
        // must be set before any click. The time section starts open and the other two start
        // closed.
        timeLayout.setTag(true);
        repeatLayout.setTag(false);
        typeLayout.setTag(false);
        initTime();
        initWeekRecyclerView();
        initAlarmTypeRecyclerView();

    }

    private void initTime() {
        String[] amOrpm = getResources().getStringArray(R.array.amOrpm);
        // The middle wheel shows a fixed colon and is disabled so it cannot scroll.
        wheelPoint.setAdapter(new ArrayWheelAdapter<String>(new String[]{":"}, 1));
        wheelPoint.setClickable(false);
        wheelPoint.setEnabled(false);
        wheelPoint.setCyclic(false);
        alarmSetMin.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        alarmSetMin.setOnWheelChangedListener(onWheelScrollListener);
        // In 24-hour mode the hour wheel runs from 0 to 23 and the AM/PM wheel is hidden.
        // Otherwise the hour wheel runs from 1 to 12 next to an AM/PM wheel.
        if (CommonUtil.is24Hour()) {
            //24小时制
            alarmSetHour.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
            alarmSetAmPm.setVisibility(View.GONE);
        } else {
            alarmSetAmPm.setAdapter(new ArrayWheelAdapter<String>(amOrpm, 30));
            alarmSetAmPm.setCyclic(false);
            alarmSetAmPm.setOnWheelChangedListener(onWheelScrollListener);
            alarmSetAmPm.setVisibility(View.VISIBLE);
            alarmSetHour.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        }
        // All visible wheels share one listener, so any change recomputes the time through
        // updateTime.
        alarmSetHour.setOnWheelChangedListener(onWheelScrollListener);

        if (isEdit) {
            hours = alarm.getAlarmHour();
            minutes = alarm.getAlarmMinute();
        } else {
            // A new alarm starts at 9:00.
            hours = 9;
            minutes = 0;
        }
        setTime(hours, minutes);

        timeLayout.setValueText(getTime());
    }

    /**
     * 更新显示的时间
     */
    private void setTime(int hour, int minute) {
        // The AM/PM index is set even when that wheel is hidden; index 0 means AM.
        alarmSetAmPm.setCurrentItem(CommonUtil.isAM(hour) ? 0 : 1);
        // The 24-hour wheel starts at 0, so the index equals the hour. The 12-hour wheel starts at
        // 1, so the index is the 12-hour value minus one; for example, 9 sits at index 8.
        alarmSetHour.setCurrentItem(CommonUtil.is24Hour() ? (hour) : (CommonUtil.format24To12(hour) - 1));
        // The minute wheel starts at 0, so the index equals the minute.
        alarmSetMin.setCurrentItem(minute);
    }


    /**
     * 返回当前选中时间的显示文本
     */
    private String getTime() {
        // Uses the same conversion as updateTime but writes nothing to the alarm. It only supplies
        // the first summary text.
        int hour = alarmSetHour.getCurrentItem();
        int min = alarmSetMin.getCurrentItem();
        int sHour = 0;
        int sMin = 0;
        String timeMode;
        if (CommonUtil.is24Hour()) {
            //24小时制
            sHour = hour;
            sMin = min;
            timeMode = CommonUtil.timeFormatter(hour, min, CommonUtil.is24Hour(), mActivity);
        } else {
            //12小时制
            sHour = CommonUtil.format12To24((hour + 1), alarmSetAmPm.getCurrentItem() == 0);
            sMin = min;
            timeMode = CommonUtil.timeFormatter(sHour, min, CommonUtil.is24Hour(), mActivity);

        }
        DebugLog.d("timeMode=" + timeMode + " Hour=" + sHour + "  Min=" + sMin);
        return timeMode;
    }

    /**
     * Fires for every wheel change, so the time row text and the alarm follow each step of the
     * wheel.
     */
    OnWheelChangedListener onWheelScrollListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateTime();
        }
    };

    /**
     * repeat
     */
    private void initWeekRecyclerView() {
        // Every day starts unselected for a new alarm. In edit mode the stored repeat value is
        // unpacked relative to startWeek.
        boolean[] weekBoolens = new boolean[7];
        StringBuffer defaultWeek = new StringBuffer();
        recyclerViewRepeat.setVisibility(View.GONE);

        if (isEdit) {
            weekBoolens = CommonUtil.alarmToShowAlarm2(alarm.getWeekRepeat(), startWeek);
        }

        // The day names come ordered from startWeek, and each bean's type is its position in that
        // order.
        String[] str = CommonUtil.getWeeksByWeekStartDay(getApplicationContext(), startWeek);

        int count = 0;
        for (int i = 0; i < str.length; i++) {
            WeekBean bean = new WeekBean();
            bean.setName(str[i]);
            bean.setType(i);
            bean.setSelected(weekBoolens[i]);
            if (isEdit) {
                if (weekBoolens[i]) {
                    defaultWeek.append(bean.getName() + ",");
                    count++;
                }
                // count reaches 7 only when all seven days are selected; the joined names are then
                // replaced by the every-day text.
                if (count == 7) {
                    defaultWeek = new StringBuffer();
                    defaultWeek.append(getString(R.string.everyDay) + ",");
                }
            }

            weeks.add(bean);
        }
        // Sorting uses WeekBean's own ordering. save reads selections by list position, so this
        // order is what goes into alarmToShowAlarm.
        Collections.sort(weeks);
        // Edit mode trims the trailing comma. A new alarm shows empty text because no day is
        // selected.
        repeatLayout.setValueText(isEdit ? (defaultWeek.length() > 0 ? defaultWeek.toString().substring(0, defaultWeek.length() - 1) : "") : defaultWeek.toString());
        recyclerViewRepeat.setLayoutManager(new LinearLayoutManager(this));
        weekAdapter = new CommonRecyclerViewAdapter<WeekBean>(mActivity, R.layout.addalarm_child_item_layout, weeks) {

            @Override
            protected void convert(CommonRecyclerViewHolder holder, WeekBean s, int position) {
                holder.setText(R.id.tv_tile, s.getName());
                holder.setImageResource(R.id.iv_arrow, s.isSelected() ? R.mipmap.checked : 0);
                holder.setTextColor(R.id.tv_tile, s.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_text_darkgray));
                // The divider is hidden on the last row only.
                if (position == weeks.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }
            }
        };
        weekAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                WeekBean week = weeks.get(position);
                // Toggles the tapped day and updates the summary at once; the list itself is
                // redrawn after a 300 ms delay through postHandler.
                week.setSelected(!week.isSelected());
                updateRepeat();
                postHandler(new Runnable() {
                    @Override
                    public void run() {
                        weekAdapter.notifyDataSetChanged();
                    }
                }, 300);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerViewRepeat.setAdapter(weekAdapter);

    }


    /**
     * lable
     */
    private void initAlarmTypeRecyclerView() {
        // The label list starts hidden; only onViewClicked opens it.
        recyclerViewType.setVisibility(View.GONE);
        final String[] str = getResources().getStringArray(R.array.alarmLable);
        for (int i = 0; i < str.length; i++) {
            AlarmTypeBean bean = new AlarmTypeBean();
            bean.setName(str[i]);
            bean.setType(i);
            types.add(bean);
        }

        // In edit mode the stored alarm type is used as an index into the label list. This works
        // because each bean's type equals its position.
        lastType = types.get(isEdit ? alarm.getAlarmType() : 0);
        // The last label shows a default-type text instead of its own name, both here and when it
        // is picked.
        typeLayout.setValueText(lastType.getType() == str.length - 1 ? getString(R.string.addAlarmDefaultType) : lastType.getName());
        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new CommonRecyclerViewAdapter<AlarmTypeBean>(mActivity, R.layout.addalarm_child_item_layout, types) {

            @Override
            protected void convert(CommonRecyclerViewHolder holder, AlarmTypeBean s, int position) {
                holder.setText(R.id.tv_tile, s.getName());
                // Only the row equal to lastType gets the check mark and white text; other rows
                // clear the image with resource 0.
                if (lastType.equals(s)) {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.checked);
                    holder.setTextColor(R.id.tv_tile, getResources().getColor(R.color.white));
                } else {
                    holder.setImageResource(R.id.iv_arrow, 0);
                    holder.setTextColor(R.id.tv_tile, getResources().getColor(R.color.color_text_darkgray));
                }
            }
        };
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Replacing lastType is enough to move the selection, and the redraw is delayed
                // 300 ms as in the day list.
                lastType = types.get(position);
                typeLayout.setValueText(position == str.length - 1 ? getString(R.string.addAlarmDefaultType) : lastType.getName());
                postHandler(new Runnable() {
                    @Override
                    public void run() {
                        typeAdapter.notifyDataSetChanged();
                    }
                }, 300);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerViewType.setAdapter(typeAdapter);

    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_left_layout, R.id.titlebar_right_layout, R.id.timeLayout, R.id.repeatLayout, R.id.lableLayout})
    public void onViewClicked(View view) {
        // Each section toggles the same way. If its tag is true it closes; otherwise it opens and
        // closes the other two, so at most one panel is expanded.
        switch (view.getId()) {
            case R.id.timeLayout:
                if ((boolean) view.getTag()) {
                    view.setTag(false);
                    wheelViewLayout.setVisibility(View.GONE);
                } else {
                    view.setTag(true);
                    wheelViewLayout.setVisibility(View.VISIBLE);
                    repeatLayout.setTag(false);
                    recyclerViewRepeat.setVisibility(View.GONE);
                    typeLayout.setTag(false);
                    recyclerViewType.setVisibility(View.GONE);
                }
                break;
            case R.id.repeatLayout:
                if ((boolean) view.getTag()) {
                    view.setTag(false);
                    recyclerViewRepeat.setVisibility(View.GONE);
                } else {
                    view.setTag(true);
                    recyclerViewRepeat.setVisibility(View.VISIBLE);
                    timeLayout.setTag(false);
                    wheelViewLayout.setVisibility(View.GONE);
                    typeLayout.setTag(false);
                    recyclerViewType.setVisibility(View.GONE);
                }
                break;
            case R.id.lableLayout:
                if ((boolean) view.getTag()) {
                    view.setTag(false);
                    recyclerViewType.setVisibility(View.GONE);
                } else {
                    view.setTag(true);
                    recyclerViewType.setVisibility(View.VISIBLE);
                    timeLayout.setTag(false);
                    wheelViewLayout.setVisibility(View.GONE);
                    repeatLayout.setTag(false);
                    recyclerViewRepeat.setVisibility(View.GONE);
                }


                break;
            case R.id.titlebar_left_layout:
                // Cancel asks for confirmation. Yes finishes without calling setResult, so the
                // caller gets the default canceled result.
                new CommonDialog.Builder(mActivity).setMessage(R.string.addAlarmTip)
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }).create().show();
                break;
            case R.id.titlebar_right_layout:
                // Save returns the alarm to the caller and closes the screen.
                save();

                break;
        }
    }

    /**
     * Works out the 24-hour time from the wheels, shows it in the time row and stores hour and
     * minute in the alarm, where save later finds them.
     */
    private void updateTime() {
        int hour = alarmSetHour.getCurrentItem();
        int min = alarmSetMin.getCurrentItem();
        int sHour = 0;
        int sMin = 0;
        String timeMode;
        if (CommonUtil.is24Hour()) {
            //24小时制
            sHour = hour;
            sMin = min;
            timeMode = CommonUtil.timeFormatter(hour, min, CommonUtil.is24Hour(), mActivity);
        } else {
            //12小时制
            sHour = CommonUtil.format12To24((hour + 1), alarmSetAmPm.getCurrentItem() == 0);
            sMin = min;
            timeMode = CommonUtil.timeFormatter(sHour, min, CommonUtil.is24Hour(), mActivity);

        }
        timeLayout.setValueText(timeMode);
        alarm.setAlarmHour(sHour);
        alarm.setAlarmMinute(sMin);
    }

    /**
     * Sorts again before reading so the text follows list order. It joins the selected names with
     * commas and trims the last comma, so days A and B give "A,B". All seven give the every-day
     * text, and none gives an empty string.
     */
    private void updateRepeat() {
        Collections.sort(weeks);
        StringBuffer sb = new StringBuffer();
        int days = 0;
        for (WeekBean s : weeks) {
            if (s.isSelected()) {
                sb.append(s.getName() + ",");
                days++;
            }
        }
        repeatLayout.setValueText(days == 7 ? getString(R.string.everyDay) : (sb.length() > 0 ? sb.substring(0, sb.length() - 1).toString() : ""));

    }

    private void save() {
        boolean[] week = new boolean[7];
        // Selections are copied by list position into seven slots and then converted with
        // startWeek into the stored repeat value.
        for (int i = 0; i < weeks.size(); i++) {
            week[i] = weeks.get(i).isSelected();
        }
        alarm.setWeekRepeat(CommonUtil.alarmToShowAlarm(week, startWeek));
        // Because each label's type equals its index, the saved type is the position of the chosen
        // label.
        alarm.setAlarmType(lastType.getType());
        // A saved alarm is always switched on.
        alarm.setOn_off(true);
        // The launching intent is reused as the result and carries the alarm under ALARM_INFO.
        Intent intent = getIntent();
        intent.putExtra(ALARM_INFO, alarm);
        setResult(RESULT_OK, intent);
        finish();
    }
}
