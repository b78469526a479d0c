/*
 * Shows step, calorie, distance and active-time totals for a day, week, month or year, with a
 * two-page pager of bar charts that the user swipes to step back or forward by one period.
 * initData takes the start date from the intent, works out each period's offset from today, builds
 * the charts and requests the first data set. Radio-group and page changes then update calendar,
 * index, type, the X-axis labels and tvDate, and request again. Results arrive in callback, which
 * fills the chart for the current page and the totals. tvDate's tag holds the period's end date,
 * and that date decides whether further paging is allowed.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.DateHelper;
import com.garmevio.veryfitplus.presenter.StepPresenterCard;
import com.garmevio.veryfitplus.ui.adapter.StatasDetailAdapter;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.view.NewSportBarChart;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.vo.SportDeatilVo;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDetailActivity extends BaseActivity {

    @Bind(R.id.day)
    RadioButton day;
    @Bind(R.id.week)
    RadioButton week;
    @Bind(R.id.month)
    RadioButton month;
    @Bind(R.id.year)
    RadioButton year;
    @Bind(R.id.rg_date)
    RadioGroup rgDate;
    @Bind(R.id.tvStep)
    TextView tvStep;
    @Bind(R.id.tvCal)
    TextView tvCal;
    @Bind(R.id.tvDistance)
    TextView tvDistance;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.pager)
    CustomerViewpager mPager;
    @Bind(R.id.title)
    TitleView mTitle;

    /**
     * Day that weeks begin on, read from preferences with Calendar.SUNDAY as default; passed to
     * DateUtil.getStartdayThisWeek.
     */
    int weekStart;
    private boolean is24Hour;

    DeviceConfigPresenterCard deviceConfigPresenterCard;
    List<HealthSportItem> items = new ArrayList<>();
    /**
     * Distance unit from the stored Units; 1 shows kilometres, any other value miles.
     */
    private int disUnit;
    private int type = 0;// 0:日数据，1:周数据，2月数据，3年数据
    private int index = 0;// 当前day,week,month,year 的下标，往前为负数
    StepPresenterCard stepPresenterCard;
    StatasDetailAdapter adapter;
    Calendar calendar = Calendar.getInstance();
    /**
     * Selected day as a yyyyMMdd number, sent with every data request; after init or a period
     * switch only day paging moves it.
     */
    private long data = DateUtil.getCurrentYearMonthDay();
    //X轴时间刻度
    private ArrayList<String> lableList = new ArrayList<>();
    private String[] hours = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    /**
     * 12-hour labels: the last two ticks restart at 06:00 and 12:00 for the afternoon and
     * midnight.
     */
    private String[] hours2 = {"00:00", "06:00", "12:00", "06:00", "12:00"};

    /**
     * Holds two chart pages; a pager position maps onto one of them by position modulo 2, so the
     * pager can sit far from position 0 while reusing two views.
     */
    ArrayList<NewSportBarChart> list = new ArrayList<>();
    /**
     * Pattern for tvDate text and tags; isCanScrollOfLeft parses the tags back with it, so every
     * tag must follow dd/MM/yyyy.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Offsets of the launch date from today for each period (zero or negative), computed once in
     * initData and restored as index whenever the period type is switched.
     */
    int dayIndex = 0;
    int weekIndex = 0;
    int monthIndex = 0;
    int yearIndex = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sportdetail;
    }

    @Override
    public void initView() {
        // Custom font from assets, applied only to the step total.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.TTF");
        tvStep.setTypeface(typeFace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the data callback once it is destroyed.
        callback = null;
    }

    @Override
    public void initData() {

        // Both calendar and data start from the date passed in the intent.
        calendar = getCalendar();
        data = DateUtil.formatDateToLong(calendar.getTime());

        // Example: launched for the day three days before today, dayIndex is -3; yearIndex is the
        // plain difference of calendar years, so one year back gives -1.
        dayIndex = -DateHelper.getDaysBetweenDate(calendar.getTime(), new Date());
        weekIndex = -DateHelper.getWeekIndex(calendar.getTime());
        monthIndex = -DateHelper.getMonthIndex(calendar.getTime());
        yearIndex = calendar.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR);
        // The screen opens in day mode, so index starts as the day offset.
        index = dayIndex;

        stepPresenterCard = new StepPresenterCard();

        weekStart = (Integer) SPUtils.get("FIRST_DAY_OF_WEEK", Calendar.SUNDAY);

        deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        Units units = SolmeZaPlusDao.getInstance().getUnits();
        disUnit = units.dist;
        is24Hour = CommonUtil.is24Hour();
        // updateDayView runs before prepareData so the charts are first built with the hour labels
        // already in lableList.
        updateDayView();
        prepareData();
    }

    /**
     * Draws value at twice the text size followed by unit at normal size; for "2.34" + "km" only
     * the first four characters are enlarged.
     */
    private void setValue(TextView textView, String value, String unit) {
        String temp = value + unit;
        SpannableString spanText3 = new SpannableString(temp);
        spanText3.setSpan(new RelativeSizeSpan(2f), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText3);
    }

    /**
     * Formats a count of seconds as hours, minutes and seconds with the localized unit strings,
     * enlarging each number twice; span offsets are the summed lengths of the preceding pieces.
     */
    private void setTimeValue(int time) {
        if (time < 60) {// 如果少于一分钟
            String temp = time + getResources().getString(R.string.second);
            String second = time + "";
            SpannableString spanText3 = new SpannableString(temp);
            spanText3.setSpan(new RelativeSizeSpan(2f), 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(spanText3);
        } else if (time >= 60 && time < 60 * 60) {// 大于一分钟小于一小时
            // Example: 125 s shows 2 minutes 5 seconds; the second span starts right after the
            // minute unit.
            String temp = time / 60 + getString(R.string.minute) + time % 60 + getString(R.string.second);
            String minute = time / 60 + "";
            String second = time % 60 + "";
            SpannableString spanText3 = new SpannableString(temp);
            spanText3.setSpan(new RelativeSizeSpan(2f), 0, minute.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText3.setSpan(new RelativeSizeSpan(2f), (minute + getString(R.string.minute)).length(), (minute + getString(R.string.minute) + second).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(spanText3);
        } else {// 大于一小时
            // Example: 3725 s gives h = 1, m = 62 - 60 = 2, s = 5, shown as 1 hour 2 minutes 5
            // seconds.
            int h = time / 60 / 60;
            int m = time / 60 - h * 60;
            int s = time % 60;
            String hour = h + "";
            String minute = m + "";
            String second = s + "";
            String temp = hour + getString(R.string.hour) + minute + getString(R.string.minute) + second + getString(R.string.second);
            SpannableString spanText3 = new SpannableString(temp);
            spanText3.setSpan(new RelativeSizeSpan(2f), 0, hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText3.setSpan(new RelativeSizeSpan(2f), (hour + getString(R.string.hour)).length(), (hour + getString(R.string.hour) + minute).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText3.setSpan(new RelativeSizeSpan(2f), (hour + getString(R.string.hour) + minute + getString(R.string.minute)).length(), (hour + getString(R.string.hour) + minute + getString(R.string.minute) + second).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(spanText3);
        }
    }

    // 准备数据
    private void prepareData() {
        // Builds two chart pages with empty data and the current labels; the pager alternates
        // between them.
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(this, R.layout.view_sportdetailbar, null);
            final NewSportBarChart bar = (NewSportBarChart)view.findViewById(R.id.sport_sportBarChart);
            bar.initDatas(type, new ArrayList<>(), lableList);
            list.add(bar);
        }

        adapter = new StatasDetailAdapter(list);
        mPager.setAdapter(adapter);

        // Starts at page 100 so there are pages on both sides to swipe into; curruntPosition is
        // set before setCurrentItem so a page-selected event for 100 is treated as no move.
        curruntPosition = 100;
        mPager.setCurrentItem(curruntPosition);
        // First request; the result lands in callback.
        stepPresenterCard.getDetailDataByDay(data, callback, type, index);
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

        // Scrolling is limited by whether the shown period already reaches today.
        mPager.setScrollble(isCanScrollOfLeft());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.d("选中位置：" + position);
                updateSelectedView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch restarts from the launch date: calendar, data and index return to
                // their initial values for the new type, and the matching update method rebuilds
                // the labels and tvDate.
                calendar = getCalendar();
                data = DateUtil.formatDateToLong(calendar.getTime());
                lableList.clear();
                if (checkedId == R.id.day) {
                    index = dayIndex;
                    type = 0;
                    updateDayView();
                } else if (checkedId == R.id.week) {
                    index = weekIndex;
                    type = 1;
                    updateWeekView();
                } else if (checkedId == R.id.month) {
                    index = monthIndex;
                    type = 2;
                    updateMonthView();
                } else if (checkedId == R.id.year) {
                    index = yearIndex;
                    type = 3;
                    updateYearView();
                }
                // Keeps the current page, so a type switch is not treated as a swipe by
                // updateSelectedView.
                mPager.setCurrentItem(curruntPosition);
                // Rechecked after the update method has set the new tvDate tag.
                mPager.setScrollble(isCanScrollOfLeft());
                stepPresenterCard.getDetailDataByDay(data, callback, type, index);
            }
        });

    }

    private int curruntPosition;// 当前位置,刚进来的位置。默认100
    /**
     * Turns a page change into a one-period step: a higher position steps forward and a lower one
     * steps back, whatever the distance between the positions.
     */
    private void updateSelectedView(int position) {
        if (position != curruntPosition) {// 滑动成功
            if (type == 0) {// 日期滑动，每次差1天
                DebugLog.d("下一天。。。。");
                // Day mode moves calendar and data by one day; index is left unchanged here.
                calendar.add(Calendar.DAY_OF_MONTH, position > curruntPosition ? 1 : -1);
                data = DateUtil.formatDateToLong(calendar.getTime());
                updateDayView();
            } else {
                // Week, month and year track the step in index while data keeps its value; month
                // and year also move calendar so their labels and tvDate follow.
                if (position > curruntPosition) {
                    index++;
                } else if (position < curruntPosition) {
                    index--;
                }
                if (type == 1) {// 周数据，每次差一周
                    // The week is located from index alone, not from calendar.
                    updateWeekView();
                } else if (type == 2) {// 月数据，每次差一个月
                    calendar.add(Calendar.MONTH, position > curruntPosition ? 1 : -1);
                    updateMonthView();
                } else if (type == 3) {// 年数据，每次差一年
                    calendar.add(Calendar.YEAR, position > curruntPosition ? 1 : -1);
                    updateYearView();
                }
            }
            // Stored so the next page change and callback.success, which picks the chart by
            // curruntPosition % 2, use this page.
            curruntPosition = position;
            mPager.setScrollble(isCanScrollOfLeft());
            stepPresenterCard.getDetailDataByDay(data, callback, type, index);// 根据position算出的type / day / index,获取数据,然后会回调设置值

        }
    }

    private void resetHoursTimeLable() {
        // Five tick labels for a day chart, chosen by the 24-hour setting read in initData.
        lableList.clear();
        lableList.addAll(Arrays.asList(is24Hour ? hours : hours2));
    }

    private void updateDayView() {
        tvDate.setText(simpleDateFormat.format(calendar.getTime()));
        // The tag is the day itself, which isCanScrollOfLeft compares with today.
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
        resetHoursTimeLable();
    }

    private void updateWeekView() {
        // First day of the week that lies index weeks from the current one, honouring weekStart.
        Date date = DateUtil.getStartdayThisWeek(index, weekStart);
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setTime(date);
        lableList.clear();
        // Seven labels of day-of-month numbers that wrap at a month end: a week starting on the
        // 29th of a 30-day month gives 29, 30, 1, 2, 3, 4, 5. After the loop weekCalendar holds
        // the last day.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                lableList.add(weekCalendar.get(Calendar.DAY_OF_MONTH) + "");
            } else {
                weekCalendar.add(Calendar.DAY_OF_MONTH, 1);
                lableList.add(weekCalendar.get(Calendar.DAY_OF_MONTH) + "");
            }
        }
        String startWeekDate = simpleDateFormat.format(date);
        String endWeekDate = simpleDateFormat.format(weekCalendar.getTime());
        tvDate.setText(startWeekDate + "-" + endWeekDate);
        // The tag is the last day of the week.
        tvDate.setTag(endWeekDate);
    }

    /**
     * 当月
     */
    private void updateMonthView() {
        // One label per day of calendar's month, such as 1 to 30 for a 30-day month; the text
        // spans the first to the last day and the tag holds the last day.
        int minxDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        lableList.clear();
        for (int i = minxDay; i <= maxDay; i++) {
            lableList.add(i + "");
        }
        tvDate.setText(String.format("%02d", calendar.getActualMinimum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR) + "-" +
                       String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        tvDate.setTag(String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
    }

    private void updateYearView() {
        lableList.clear();
        for (int i = 1; i <= 12; i++) {
            lableList.add(i + "");
        }
        tvDate.setText(calendar.get(Calendar.YEAR) + getResources().getString(R.string.years));
        // The tag is calendar's full date; isCanScrollOfLeft uses only its year.
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
    }

    /**
     * 判断是否还能往后滑动（未到今天）
     */
    private boolean isCanScrollOfLeft() {
        // Reads the end date stored in tvDate's tag; if parsing fails, tempDate stays at the
        // current time, which in day mode gives false.
        boolean isScroll = true;
        String dateStr = (String)tvDate.getTag();
        Date tempDate = new Date();
        Date today = new Date();
        try {
            tempDate = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 0:// 判断选中日期是否是今天
                isScroll = !DateUtils.isToday(tempDate.getTime());
                break;
            // Week and month may page on only when their last day is before today; a last day of
            // today or later stops paging.
            case 1:// 判断选中日期的最后一天是否是今天
            case 2:// 判断选中日期的最后一天是否是今天
                isScroll = !DateUtils.isToday(tempDate.getTime());
                if (isScroll) {// 不是今天,看是否在今天之前
                    isScroll = tempDate.before(today);
                }
                break;
            case 3:
                // Year mode compares only the year numbers, so paging stops at the current year.
                isScroll = tempDate.getYear() < new Date().getYear();
                break;
        }
        return isScroll;
    }

    private Calendar getCalendar() {
        // Reads the launch date from the intent extra "data" as a yyyyMMdd number, defaulting to
        // today; if parsing fails the calendar keeps the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Long data = getIntent().getLongExtra("data", DateUtil.getCurrentYearMonthDay());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(data + "");
            calendar.setTime(date);
        } catch (Exception e) {
        }
        return calendar;
    }

    BaseCallback callback = new BaseCallback<SportDeatilVo>() {
        @Override
        public void success(SportDeatilVo result) {
            // tvStep is nulled by the view binder's unbind, so results that arrive after that are
            // ignored.
            if (tvStep != null) {
                items.clear();
                items.addAll(result.getSetpList());
                // The chart for the current page gets the data and the other is emptied, so the
                // neighbour seen while swiping shows no old bars; page 100 uses chart 0 and page
                // 101 uses chart 1.
                int tempIndex = curruntPosition % list.size();
                DebugLog.d("tempIndex:" + tempIndex);
                list.get(tempIndex).initDatas(type, items, lableList);
                list.get(tempIndex == 0 ? 1 : 0).initDatas(type, new ArrayList<>(), lableList);
                adapter.notifyDataSetChanged();
                // Totals arrive as integer strings; the step count is formatted by
                // CommonUtil.formatThree.
                tvStep.setText(CommonUtil.formatThree(Integer.parseInt(result.getTotleStep())));
                // The distance total is divided by 1000, so 2340 becomes 2.34, shown with two
                // decimals as km, or converted to miles when disUnit is not 1.
                float distance = Integer.parseInt(result.getTotleDistance()) / (float) 1000;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                if (disUnit == 1) {
                    setValue(tvDistance, decimalFormat.format(distance), getString(R.string.km));
                } else {
                    setValue(tvDistance, decimalFormat.format(UnitUtil.km2mile(distance)), getString(R.string.mi));
                }
                setValue(tvCal, result.getTotleKal(), getString(R.string.cal));
                int time = Integer.parseInt(result.getTotleTime());
                setTimeValue(time);
            }
        }

        @Override
        public void error(AGException e) {
            // A failure only dismisses the progress dialog; the views keep their previous values.
            dissProgressDialog();
        }
    };

}
