/*
 * Lets the user pick a birth date on three wheels (year, month, day), shows it as year-MM-DD, and
 * saves it to the current user before moving on to the height screen. initData fetches the user
 * presenter and user record, then calls initTimePicker, which sets the wheel ranges and starting
 * positions and attaches change listeners. Each listener rebuilds the month or day range that
 * depends on the changed wheel, then calls setDateValue, which turns wheel indices back into year,
 * month and day values and updates the label. onViewClicked reads the wheels again, writes the
 * date to the user record, saves it and starts SetHeightActivity.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.OnWheelChangedListener;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetBrithActivity extends BaseActivity {


    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.birthdayDate)
    TextView birthdayTv;
    @Bind(R.id.year)
    WheelView mYear;
    @Bind(R.id.month)
    WheelView mMonth;
    @Bind(R.id.day)
    WheelView mDay;
    @Bind(R.id.next)
    TextView mNext;
    /**
     * Date.getYear returns the year minus 1900, so every year field below adds 1900 back. date is
     * read only while these fields are initialised.
     */
    private Date date = new Date();
    /**
     * The default birth year is 25 years before the current year, which is index 75 on the year
     * wheel.
     */
    private int default_year = date.getYear() + 1900 - 25;
    public int year = default_year;
    public int month = 1;
    public int day = 1;
    /**
     * The year wheel runs from 100 years ago up to the current year, which is 101 items. Item i
     * stands for year startYear + i.
     */
    private int startYear = date.getYear() + 1900 - 100;
    private int endYear = date.getYear() + 1900;

    UserPresenterCard card;
    UserInfoDomain domain;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this,0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setbirth;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // The presenter is looked up by its class name string, and the cast assumes the bus has
        // registered a UserPresenterCard under that name.
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        domain = card.getCurrentUser(this) ;
        // These lines give the user record the default date of default_year, January 1 before any
        // wheel moves. onViewClicked overwrites it from the wheels later.
        domain.setYear(year);
        domain.setMonth(month);
        domain.setDay(day);

        // defaultValue holds {year, 1-based month, 1-based day}. initTimePicker turns each entry
        // into a wheel index by subtracting START_YEAR or 1.
        initTimePicker(new int[]{default_year,1, 1},mYear, mMonth, mDay,
                        startYear, endYear,new DialogUtil.OnBirthdaySelectListener() {
                            @Override
                            public void onBirthdaySelect(int Year, int Month, int Day) {
                                domain.setYear(Year);
                                domain.setMonth(Month);
                                domain.setDay(Day);
                            }
                        });
        // These calls run after initTimePicker, which set the month and day wheels to non-cyclic,
        // so the month and day wheels end up cyclic. The year wheel stays non-cyclic.
        mMonth.setCyclic(true);
        mDay.setCyclic(true);
        // The label uses the field defaults rather than the wheels, so it first shows
        // default_year-01-01.
        birthdayTv.setText(year + "-" + String.format("%02d",month) + "-" + String.format("%02d",day));
    }

    /**
     * Maps the wheel indices back to values and refreshes the label. For example, year item 75
     * gives startYear + 75 = default_year, and month item 0 gives 1. Every wheel listener calls it
     * last, after any adapter rebuild, so it reads the final positions.
     */
    private void setDateValue() {
        year = mYear.getCurrentItem()+ startYear;
        month = mMonth.getCurrentItem()+1;
        day = mDay.getCurrentItem()+1;
        birthdayTv.setText(year + "-" + String.format("%02d",month) + "-" + String.format("%02d",day));
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Reads the wheels directly instead of trusting the fields, writes the date into the user
     * record, saves it through the presenter, and only then opens the height screen.
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        year = mYear.getCurrentItem()+ startYear;
        month = mMonth.getCurrentItem()+1;
        day = mDay.getCurrentItem()+1;
        domain.setYear(year);
        domain.setMonth(month);
        domain.setDay(day);
        card.updateUserInfo(this,domain);
        startActivity(SetHeightActivity.class);

    }

    /**
     * Configures the three wheels from defaultValue, where START_YEAR maps to index 0, and
     * installs listeners that keep the month and day ranges valid. wv_day may be null. In that
     * case only the year wheel gets a listener.
     */
    private void initTimePicker(int defaultValue[], final WheelView wv_year, final WheelView wv_month, final WheelView wv_day,
                                final int START_YEAR, final int END_YEAR, DialogUtil.OnBirthdaySelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // month_num is Calendar's 0-based current month and day_num is today's day of month.
        // Together they cap the day wheel when the current year and month are selected.
        final int month_num = calendar.get(Calendar.MONTH);
        final int day_num = calendar.get(Calendar.DAY_OF_MONTH);
        // The 31-day and 30-day months are held as strings, and a month is tested with
        // String.valueOf(month). A month in neither list (February) goes to the leap-year branch.
        final String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] months_little = {"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // 年
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(false);// 不循环滚动
        wv_year.setVisibleItems(5);// 设置显示行数

        // The starting position is the year minus START_YEAR. For the default of 25 years ago,
        // that is item 75.
        wv_year.setCurrentItem(defaultValue[0] - START_YEAR);
        // 月
        final String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = String.format("%02d", i + 1);
        }
        // The month range depends on the year: the current year offers only months up to the
        // present one, and other years offer all 12.
        setYearsMonth(defaultValue[0], wv_month);
        wv_month.setCyclic(false);// 不循环滚动
        wv_month.setVisibleItems(5);// 设置显示行数
        // Month values are 1-based and wheel items are 0-based, so month 1 is item 0.
        wv_month.setCurrentItem(defaultValue[1] - 1);
        if (wv_day != null) {
            // 日
            wv_day.setCyclic(false);
            wv_day.setVisibleItems(5);// 设置显示行数
            // Four label arrays with two-digit labels ("01" and up) of lengths 31, 30, 29 and 28.
            // They serve as day adapters for long months, short months, leap-year February and
            // common-year February.
            String[] bigDays = new String[31];
            for (int i = 0; i < bigDays.length; i++) {
                bigDays[i] = String.format("%02d", i + 1);
            }
            String[] smallDays = new String[30];
            for (int i = 0; i < smallDays.length; i++) {
                smallDays[i] = String.format("%02d", i + 1);
            }
            String[] rDays = new String[29];
            for (int i = 0; i < rDays.length; i++) {
                rDays[i] = String.format("%02d", i + 1);
            }
            String[] nrDays = new String[28];
            for (int i = 0; i < nrDays.length; i++) {
                nrDays[i] = String.format("%02d", i + 1);
            }
            // Both sides of the month comparison are 0-based here. When the current year and month
            // are selected, the day wheel stops at today. For example, if today is the 10th it
            // offers 1 to 10, and a default day above 10 falls back to item 0.
            if (month_num == wv_month.getCurrentItem() && (wv_year.getCurrentItem() + START_YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                wv_day.setAdapter(new NumericWheelAdapter(1, day_num));
                int _Day = defaultValue[2];
                if (_Day <= day_num) {
                    wv_day.setCurrentItem(_Day - 1);
                } else {
                    wv_day.setCurrentItem(0);
                }
            } else {
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(defaultValue[1]))) {
                    wv_day.setAdapter(new ArrayWheelAdapter<String>(bigDays, 25));
                } else if (list_little.contains(String.valueOf(defaultValue[1]))) {
                    wv_day.setAdapter(new ArrayWheelAdapter<String>(smallDays, 25));
                } else {
                    // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by
                    // 400. So a year divisible by 100 but not by 400 gets 28 days.
                    if ((defaultValue[0] % 4 == 0 && defaultValue[0] % 100 != 0)
                            || defaultValue[0] % 400 == 0) {
                        wv_day.setAdapter(new ArrayWheelAdapter<String>(rDays, 25));
                    } else {
                        wv_day.setAdapter(new ArrayWheelAdapter<String>(nrDays, 25));
                    }
                }
                // Day values are 1-based, so day 1 is item 0.
                wv_day.setCurrentItem(defaultValue[2] - 1);
            }
            // When the year changes, this listener first rebuilds the month range for the new
            // year, then rebuilds the day range from the month item that results. The month item
            // moves to 0 when the new year is the current one.
            OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    int year_num = newValue + START_YEAR;
                    setYearsMonth(year_num,wv_month);
                    // currentMonthItem is 1-based, which is why it is compared with month_num + 1
                    // rather than month_num.
                    int currentMonthItem = wv_month.getCurrentItem()+1;
                    if (month_num + 1 == currentMonthItem && year_num == Calendar.getInstance().get(Calendar.YEAR)) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, day_num, "%02d"));
                        DebugLog.i("设置当年当月天数：" + day_num);
                        // Inside the current year and month, the day resets to the first item
                        // rather than keeping its old position.
                        wv_day.setCurrentItem(0);
                    } else {
                        // 判断大小月及是否闰年,用来确定"日"的数据
                        if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                            wv_day.setAdapter(new ArrayWheelAdapter<String>(bigDays, 25));
                        } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                            wv_day.setAdapter(new ArrayWheelAdapter<String>(smallDays, 25));
                        } else {
                            if ((year_num % 4 == 0 && year_num % 100 != 0)
                                    || year_num % 400 == 0) {
                                wv_day.setAdapter(new ArrayWheelAdapter<String>(rDays, 25));
                            } else {
                                wv_day.setAdapter(new ArrayWheelAdapter<String>(nrDays, 25));
                            }
                        }
                    }
                    setDateValue();
                }
            };
            // 月
            OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    int selectMonth = newValue + 1;
                    // 判断大小月及是否闰年,用来确定"日"的数据
                    int currentItem = wv_day.getCurrentItem();
                    int currentYear = wv_year.getCurrentItem() + START_YEAR;
                    if (month_num + 1 == selectMonth && currentYear == Calendar.getInstance().get(Calendar.YEAR)) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, day_num, "%02d"));
                        wv_day.setCurrentItem(0);
                    } else {
                        if (list_big.contains(String.valueOf(selectMonth))) {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
                        } else if (list_little.contains(String.valueOf(selectMonth))) {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
                            if (currentItem >= 30) {
                                wv_day.setCurrentItem(29);
                            }
                        } else {
                            // February's length comes from the year wheel's current value, using
                            // the same leap rule as above.
                            if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0
                                    && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
                                    || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                                wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
                                if (currentItem >= 29) {
                                    wv_day.setCurrentItem(28);
                                }
                            } else {
                                wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
                                if (currentItem >= 28) {
                                    wv_day.setCurrentItem(27);
                                }
                            }
                        }
                    }
                    setDateValue();
                }
            };
            // 日
            OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    setDateValue();
                }
            };
            // The listeners are attached last, after every adapter and starting position is set.
            wv_year.setOnWheelChangedListener(wheelListener_year);
            wv_month.setOnWheelChangedListener(wheelListener_month);
            wv_day.setOnWheelChangedListener(wheelListener_day);
        } else {
            // With no day wheel, a year change only rebuilds the month range and refreshes the
            // values.
            OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    int year_num = newValue + START_YEAR;
                    setYearsMonth(year_num,wv_month);
                    setDateValue();
                }
            };
            wv_year.setOnWheelChangedListener(wheelListener_year);
        }
    }

    /**
     * 设置"月"的数据,当年只显示到当前月
     */
    private static void setYearsMonth(int currentYear,WheelView wv_month) {
        // Builds the month adapter with 12 entries, or only up to the current month when
        // currentYear is this calendar year. For example, Calendar.MONTH 4 gives months 01 to 05.
        // In the current year the month is reset to item 0. For other years the current item is
        // left as it was.
        Calendar calendar = Calendar.getInstance();
        int currentItem = 0;
        int year_num = calendar.get(Calendar.YEAR);
        int currentMonth = 12;
        if (year_num == currentYear) {
            currentMonth = calendar.get(Calendar.MONTH);
            currentMonth = currentMonth + 1;
        }
        wv_month.setAdapter(new NumericWheelAdapter(1, currentMonth, "%02d"));
        if (year_num == currentYear) {
            wv_month.setCurrentItem(currentItem);
        }
    }
}
