/*
 * Shows heart-rate detail for one day, week, month or year, starting from a yyyyMMdd date passed
 * in the intent extra "data". Two HeartRateDetailChart pages are reused in a ViewPager that starts
 * at position 100, and page parity picks which chart is visible. Each swipe shifts the calendar or
 * the index offset by one period and asks HeartRatePresenterCard for data through the shared
 * callback. The callback fills the summary texts, the zone pie chart, the zone thresholds and the
 * visible chart. The type, index and calendar fields and the date tag on tvDate are shared by
 * every step, and initData must create the charts before setDefaultValueOfToday indexes into them.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.DateHelper;
import com.garmevio.veryfitplus.presenter.HeartRatePresenterCard;
import com.garmevio.veryfitplus.ui.adapter.StatasDetailAdapter;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.view.HeartPieChart;
import com.garmevio.veryfitplus.ui.view.HeartRateDetailChart;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.vo.HeartDeatilVo;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.util.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 心跳数据查看界面
 */

public class HeartDetailActivity extends BaseActivity {

    @Bind(R.id.title) TitleView title;
    /**
     * Besides the visible date text, its tag holds a dd/MM/yyyy date that isToday and
     * isCanScrollOfLeft parse. Each update*View method keeps the tag in that format.
     */
    @Bind(R.id.date) TextView tvDate;
    @Bind(R.id.pager) CustomerViewpager mPager;
    /**
     * Shows the latest heart value from the callback. Its caption in resetHeartLable switches
     * between two strings depending on whether the day tab is checked.
     */
    @Bind(R.id.rest_heart) TextView restHeart;
    @Bind(R.id.resetHeartLable) TextView resetHeartLable;
    @Bind(R.id.avg_heart) TextView avgHeart;
    /**
     * 记录最大心率值
     */
    @Bind(R.id.max_heart) TextView maxHeart;
    @Bind(R.id.min_heart) TextView minHeart;
    /**
     * Receives the three entries in dataEntities, ordered peak, lung, fat, or an empty list when
     * all three percentages are zero.
     */
    @Bind(R.id.pie_chart) HeartPieChart pieChart;
    @Bind(R.id.peak) TextView peak;
    @Bind(R.id.lung) TextView lung;
    @Bind(R.id.fat) TextView fat;
    @Bind(R.id.day) RadioButton day;
    @Bind(R.id.week) RadioButton week;
    @Bind(R.id.month) RadioButton month;
    @Bind(R.id.year) RadioButton year;
    @Bind(R.id.rg_date) RadioGroup rgDate;
    /**
     * 峰值带数据范围
     */
    @Bind(R.id.peak_range) TextView mPeakRange;
    @Bind(R.id.lung_range) TextView mLungRange;
    @Bind(R.id.fat_range) TextView mFatRange;
    /**
     * Date being displayed. It is rebuilt from the intent on every tab change, then moved by one
     * day, month or year per swipe.
     */
    private Calendar calendar;
    /**
     * Fetched from BusImpl by class name in initData rather than constructed here. Every data
     * request goes through it.
     */
    private HeartRatePresenterCard heartRatePresenterCard;
    StatasDetailAdapter adapter;
    List<HeartPieChart.PieDataEntity> dataEntities;
    /**
     * Colour resources for the three pie slices, indexed in the same order as dataEntities.
     */
    private int[] mColors = new int[]{R.color.heartRatePie_color1, R.color.heartRatePie_color2,
                                      R.color.heartRatePie_color3};
    /**
     * 类型：0表示天，1表示周，2表示月，3表示年
     */
    private int type = 0;
    /**
     * Period offset sent with each request. In day view it is copied from dayIndex but not changed
     * on swipes, while week, month and year swipes add or subtract one.
     */
    private int index = 0;
    /**
     * The displayed day as produced by DateUtil.formatDateToLong. It moves with swipes only in day
     * view, so the other views send the intent date together with the index offset.
     */
    private long data = DateUtil.getCurrentYearMonthDay();
    private boolean is24Hour;
    /**
     * Axis labels passed to both charts through setDatas. The update*View methods clear and refill
     * this list in place rather than replacing it.
     */
    private ArrayList<String> lableList = new ArrayList<>();
    ArrayList<HeartRateDetailChart>  list = new ArrayList();
    private String[] hours = new String[] {"00:00", "06:00", "12:00", "18:00", "24:00"};
    /**
     * Used when is24Hour is false: the afternoon marks repeat 06:00 and 12:00 where the 24-hour
     * set has 18:00 and 24:00.
     */
    private String[] hours2 = new String[] {"00:00", "06:00", "12:00", "06:00", "12:00"};
    /**
     * Shared pattern for the tvDate text and tag. isToday and isCanScrollOfLeft parse with it, so
     * changing the pattern here changes both the writing and the reading side.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * First day of the week from the device configuration, passed to DateUtil.getStartdayThisWeek.
     */
    int weekStart;
    //天、周、月、年视图相对当前日期的偏移量
    int dayIndex = 0;
    int weekIndex = 0;
    int monthIndex = 0;
    int yearIndex = 0;
    List<HealthHeartRateItem> heartRateItems = new ArrayList<HealthHeartRateItem>();
    /**
     * 记录峰值区间范围
     */
    HealthHeartRateDomain healthHeartRateDomain = new HealthHeartRateDomain();
    /**
     * Upper end of the peak range text. It is either the user's configured maximum or derived back
     * from a stored limit threshold.
     */
    int maxHeartRate;

    BaseCallback callback = new BaseCallback<HeartDeatilVo>() {
        @Override
        public void success(HeartDeatilVo heartDeatilVo) {
            DebugLog.d("心率数据:" + heartDeatilVo.toString());
            // The bound views are null once unbind has run, so a reply that arrives after that
            // skips the whole update, including dissProgressDialog.
            if(avgHeart!=null) {
                 avgHeart.setText(CommonUtil.noHeartRate(heartDeatilVo.avgHeart));
                 maxHeart.setText(CommonUtil.noHeartRate(heartDeatilVo.maxHeart));
                 minHeart.setText(CommonUtil.noHeartRate(heartDeatilVo.minHeart));

                 fat.setText(heartDeatilVo.fatExercise + "%");
                 lung.setText(heartDeatilVo.lungExercise + "%");
                 peak.setText(heartDeatilVo.peakExercise + "%");
                 restHeart.setText(CommonUtil.noHeartRate(heartDeatilVo.lastestHeart));

                // Kept in the field because day view charts these raw items, while the other
                // periods chart heartDeatilVo.valuse.
                heartRateItems.clear();
                heartRateItems.addAll(heartDeatilVo.heartList);

                // The same percentage strings shown above become slice values. For example, 20, 30
                // and 10 give slices of 20, 30 and 10 in peak, lung, fat order.
                float p = Float.parseFloat(heartDeatilVo.peakExercise);
                float l = Float.parseFloat(heartDeatilVo.lungExercise);
                float f = Float.parseFloat(heartDeatilVo.fatExercise);
               if(p + l + f != 0){
                   dataEntities.get(0).setValue(p);
                   dataEntities.get(1).setValue(l);
                   dataEntities.get(2).setValue(f);
                   pieChart.setDataList(dataEntities);
               }else{
                   //当无数据时，显示无数据
                   pieChart.setDataList(new ArrayList<HeartPieChart.PieDataEntity>());
               }
                // Picks which of the two reused charts is on screen: position 100 gives 0, 101
                // gives 1 and 99 gives 1. This local index hides the request-offset field of the
                // same name.
                int index = curruntPosition % list.size();
                healthHeartRateDomain = heartDeatilVo.getHealthHeartRateDomain();
                if (healthHeartRateDomain == null) {
                    healthHeartRateDomain = new HealthHeartRateDomain();
                }

                // True whenever a period other than a day is shown, or when the day shown is
                // today, so only past days keep their stored thresholds. For example, a userMaxHR
                // of 190 gives a limit of 161 (161.5 truncated), an aerobic threshold of 142 and a
                // fat-burn threshold of 114.
                if ((isToday() && type == 0) || type != 0 ) {
                    maxHeartRate = heartRateInterval.userMaxHR;
                    healthHeartRateDomain.setLimitThreshold((int) (maxHeartRate * 0.85F));
                    healthHeartRateDomain.setAerobicThreshold((int) (maxHeartRate * 0.75F));
                    healthHeartRateDomain.setBurnFatThreshold((int) (maxHeartRate * 0.6F));
                } else {
                    // For a past day the maximum is inferred from the stored limit: a limit of 161
                    // gives 161 / 0.85 = 189.4, rounded up to 190.
                    maxHeartRate = (int) Math.ceil(healthHeartRateDomain.getLimitThreshold() / 0.85F);
                }
                if (type == 0) {
                    list.get(index).setDatas(heartRateItems, healthHeartRateDomain, type, lableList);

                } else {
                    list.get(index).setDatas(heartDeatilVo.valuse, healthHeartRateDomain, type, lableList);
                }
                updateHeartRateValue();
                // The other chart, which is the one shown after a swipe in either direction, is
                // given an empty list while its own request is still pending.
                list.get(index == 0 ? 1 : 0).setDatas(new ArrayList<HealthHeartRateItem>(), healthHeartRateDomain, type, lableList);
                adapter.notifyDataSetChanged();
                dissProgressDialog();
            }
        }

        @Override
        public void error(AGException e) {
            DebugLog.d("获取数据错误:" + e.getMessage());
            // The progress dialog is dismissed on error as well as on success.
            dissProgressDialog();
        }
    };
    /**
     * Assigned in setDefaultValueOfToday from the device configuration. success reads its
     * userMaxHR.
     */
    HeartRateInterval heartRateInterval;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_heartdetail;
    }

    @Override
    public void initView() {
        // Loads the custom font from assets on each initView call and applies it only to the four
        // numeric value fields.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.TTF");

        restHeart.setTypeface(typeFace);
        avgHeart.setTypeface(typeFace);
        maxHeart.setTypeface(typeFace);
        minHeart.setTypeface(typeFace);

    }

    /**
     * Pager position shown last. prepareData sets it to 100 so there are pages both before and
     * after it, and updateSelectedView compares it with the new position to tell a forward swipe
     * from a backward one.
     */
    int curruntPosition;

    @Override
    public void initData() {
        // data and the four offsets are all derived from the intent date. The offsets stay fixed
        // afterwards and are reused on each tab change.
        calendar = getCalendar();
        data = DateUtil.formatDateToLong(calendar.getTime());
        dayIndex =-DateHelper.getDaysBetweenDate(calendar.getTime(),new Date());
        weekIndex =-DateHelper.getWeekIndex(calendar.getTime());
        monthIndex =-DateHelper.getMonthIndex(calendar.getTime());
        // The year offset is the plain year difference, so an intent year one below the current
        // year gives -1.
        yearIndex = calendar.get(Calendar.YEAR)-Calendar.getInstance().get(Calendar.YEAR);
        index = dayIndex;
        this.is24Hour = CommonUtil.is24Hour();
        weekStart = new DeviceConfigPresenterCard().getFirstDayOfWeek();
        dataEntities = new ArrayList<>();
        // The starting values 1, 2 and 3 are replaced in success before these entries are ever
        // handed to the pie chart.
        for (int i = 0; i < 3; i++) {
            HeartPieChart.PieDataEntity dataEntity = new HeartPieChart.PieDataEntity("name" + i, i + 1, getResources().getColor(mColors[i]));
            dataEntities.add(dataEntity);
        }
        heartRatePresenterCard = (HeartRatePresenterCard) BusImpl.getInstance().getPresenterById(HeartRatePresenterCard.class.getName());
        tvDate.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        // Replaces the text just set with the dd/MM/yyyy form, sets the tag that
        // setDefaultValueOfToday needs for isToday, and fills the hour labels.
        updateDayView();

        // Must run before setDefaultValueOfToday, which reads list.size(). It also sends the first
        // data request.
        prepareData();
        setDefaultValueOfToday();
    }

    /**
     * 默认初始化今天的峰值心率数据
     */
    private void setDefaultValueOfToday() {
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        heartRateInterval = deviceConfigPresenterCard.getHeartRateInterval();

        // This local domain hides the field. Its thresholds go only to the visible chart, while
        // updateHeartRateValue below reads the field and maxHeartRate.
        HealthHeartRateDomain healthHeartRateDomain = new HealthHeartRateDomain();
        if (isToday()) {
            maxHeartRate = heartRateInterval.userMaxHR;
            healthHeartRateDomain.setLimitThreshold((int) (maxHeartRate * 0.85F));
            healthHeartRateDomain.setAerobicThreshold((int) (maxHeartRate * 0.75F));
            healthHeartRateDomain.setBurnFatThreshold((int) (maxHeartRate * 0.6F));
        }
        // With curruntPosition at 100, this selects the first chart.
        int index = curruntPosition % list.size();
        if (type == 0) {
            list.get(index).setDatas(heartRateItems, healthHeartRateDomain, type, lableList);
        }
        updateHeartRateValue();
    }

    /**
     * 获取范围显示
     */
    private void updateHeartRateValue() {
        // Each range runs from its own threshold up to the next one. For example, thresholds of
        // 114, 142 and 161 with a maximum of 190 give 161～190, 142～161 and 114～142 bpm.
        mPeakRange.setText(healthHeartRateDomain.getLimitThreshold() + "～" + maxHeartRate + "bpm");
        mLungRange.setText(healthHeartRateDomain.getAerobicThreshold() + "～" + healthHeartRateDomain.getLimitThreshold() + "bpm");
        mFatRange.setText(healthHeartRateDomain.getBurnFatThreshold() + "～" + healthHeartRateDomain.getAerobicThreshold() + "bpm");
    }

    private void prepareData() {
        // Exactly two charts are inflated, and the pager's pages share them by the parity of their
        // position.
        for (int i = 0; i < 2; i++) {
            HeartRateDetailChart heartBarChart = (HeartRateDetailChart) View.inflate(this, R.layout.view_heartdetailbar, null).findViewById(R.id.heartBarChart);
            heartBarChart.setDatas(heartRateItems, healthHeartRateDomain, type, lableList);
            list.add(heartBarChart);
        }
        adapter = new StatasDetailAdapter(list);
        mPager.setAdapter(adapter);
        // Setting position 100 before the request means success computes chart index 0 for the
        // reply.
        curruntPosition = 100;
        mPager.setCurrentItem(curruntPosition);
        heartRatePresenterCard.getDetailDataByDay(DateUtil.formatDateToLong(calendar.getTime()), callback, type, index);
    }
    @Override
    public void initListener() {
        super.initListener();
        // The pager's scroll flag comes from isCanScrollOfLeft and is recomputed after each tab
        // change and each swipe.
        mPager.setScrollble(isCanScrollOfLeft());
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
                // Each tab change restarts from the intent date, dropping any swiping done in the
                // previous tab. The offset is taken from the values fixed in initData.
                calendar = getCalendar();
                data = DateUtil.formatDateToLong(calendar.getTime());
                lableList.clear();
                if (checkedId == R.id.day) {
                    index = dayIndex;
                    type = 0;
                    updateDayView();
                    resetHeartLable.setText(R.string.reset_heart2);
                } else if (checkedId == R.id.week) {
                    index = weekIndex;
                    type = 1;
                    updateWeekView();
                    resetHeartLable.setText(R.string.reset_heart);
                } else if (checkedId == R.id.month) {
                    index = monthIndex;
                    type = 2;
                    updateMonthView();
                    resetHeartLable.setText(R.string.reset_heart);
                } else if (checkedId == R.id.year) {
                    index = yearIndex;
                    type = 3;
                    updateYearView();
                    resetHeartLable.setText(R.string.reset_heart);

                }
                // curruntPosition has not changed here, so the pager stays on the page whose chart
                // the reply will fill.
                mPager.setCurrentItem(curruntPosition);
                mPager.setScrollble(isCanScrollOfLeft());
                heartRatePresenterCard.getDetailDataByDay(data, callback, type, index);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * 更改选择view
     *
     * @param position
     */
    private void updateSelectedView(int position) {
        // Re-selecting the current position does nothing. Any other position moves one period
        // forward if it is greater, and one period back otherwise.
        if (position != curruntPosition) {
            if (type == 0) {
                DebugLog.d("下一天。。。。");
                // Day view moves the calendar and data but leaves index unchanged, so data carries
                // the new date to the request.
                calendar.add(Calendar.DAY_OF_MONTH, position > curruntPosition ? 1 : -1);
                data = DateUtil.formatDateToLong(calendar.getTime());
                updateDayView();
            } else {
                // For week, month and year the offset moves by one. Month and year also move the
                // calendar for the label text, while week view recomputes its dates from index
                // alone.
                if (position > curruntPosition) {
                    this.index = index + 1;
                } else if (position < curruntPosition) {
                    this.index = index - 1;

                }
                if (type == 1) {
                    updateWeekView();
                } else if (type == 2) {
                    calendar.add(Calendar.MONTH, position > curruntPosition ? 1 : -1);
                    updateMonthView();
                } else if (type == 3) {
                    calendar.add(Calendar.YEAR, position > curruntPosition ? 1 : -1);
                    updateYearView();
                }
            }
            curruntPosition = position;
            mPager.setScrollble(isCanScrollOfLeft());
            // Week, month and year requests still send data as it was set on the last tab change,
            // and the period is carried by index.
            heartRatePresenterCard.getDetailDataByDay(data, callback, type, index);
        }
    }

    private void resetHoursTimeLable() {
        lableList.clear();
        // Five labels, one every six hours.
        lableList.addAll(Arrays.asList(is24Hour ? hours : hours2));
    }

    /**
     * 更新天数据
     */
    private void updateDayView() {
        tvDate.setText(simpleDateFormat.format(calendar.getTime()));
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
        resetHoursTimeLable();
    }

    private void updateWeekView() {

        //记录一周开始时间
        Date date = DateUtil.getStartdayThisWeek(index, weekStart);
        // The seven labels are the day-of-month numbers counted from the week start, so a week
        // starting on the 29th of a 30-day month gives 29, 30, 1, 2, 3, 4, 5. The tag is the
        // week's last day.
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setTime(date);
        lableList.clear();
        for (int i = 0; i <7; i++) {
            if (i == 0) {
                lableList.add("" + weekCalendar.get(Calendar.DAY_OF_MONTH));
            } else {
                weekCalendar.add(Calendar.DAY_OF_MONTH, 1);
                lableList.add("" + weekCalendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        String startWeekDate = simpleDateFormat.format(date);
        String endWeekDate = simpleDateFormat.format(weekCalendar.getTime());
        tvDate.setText(startWeekDate + "-" + endWeekDate);
        tvDate.setTag(endWeekDate);
    }

    /**
     * 更新月数据
     */
    private void updateMonthView() {
        // Labels run from the first to the last day of the calendar's month, so a 30-day month
        // gives 1 to 30. The tag is the month's last day in dd/MM/yyyy.
        int minxDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        lableList.clear();
        for (int i = minxDay; i <= maxDay; i++) {
            lableList.add("" + i);
        }
        tvDate.setText(String.format("%02d", calendar.getActualMinimum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR) + "-"
                + String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR));
        tvDate.setTag(String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR));

    }

    /**
     * 更新年数据
     */
    private void updateYearView() {
        // Twelve month labels. The tag keeps the full calendar date so isCanScrollOfLeft can
        // compare its year.
        lableList.clear();
        for (int i = 1; i <= 12; i++) {
            lableList.add("" + i);
        }
        tvDate.setText(calendar.get(Calendar.YEAR) + getResources().getString(R.string.years));
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
    }

    /**
     * @return 当前显示的日期是否为今天
     */
    private boolean isToday() {
        // If the tag does not parse, the current date is kept and this reports true.
        String tag = (String) tvDate.getTag();
        Date todayDate = new Date();
        try {
            todayDate = simpleDateFormat.parse(tag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateUtils.isToday(todayDate.getTime());
    }
    private boolean isCanScrollOfLeft() {
        String tag = (String) tvDate.getTag();
        Date todayDate = new Date();
        Date now = new Date();
        boolean isCanScroll = true;
        try {
            todayDate = simpleDateFormat.parse(tag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Day view allows scrolling unless the shown day is today. Week and month views also need
        // the tag date to be before now, and year view needs a tag year below the current one. For
        // example, a week whose tag is tomorrow gives false.
        switch (type) {
            case 0:
                isCanScroll = !DateUtils.isToday(todayDate.getTime());
                break;
            case 1:
            case 2:
                isCanScroll = !DateUtils.isToday(todayDate.getTime());
                if (isCanScroll) {
                    isCanScroll = todayDate.before(now);
                }
                break;
            case 3:
                // getYear carries the same offset on both sides, so only their order matters.
                isCanScroll = (todayDate.getYear() < new Date().getYear());
                break;
        }
        return isCanScroll;
    }

    private Calendar getCalendar() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The extra is a yyyyMMdd number that is turned back into text and parsed. Any parse
        // failure is ignored, and the calendar stays at the current moment.
        Long data = getIntent().getLongExtra("data", DateUtil.getCurrentYearMonthDay());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse("" + data);
            calendar.setTime(date);
        } catch (Exception e) {
        }
        return calendar;
    }

}
