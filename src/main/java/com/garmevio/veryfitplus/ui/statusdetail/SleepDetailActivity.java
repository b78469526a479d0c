/*
 * Shows sleep statistics for one day, week, month or year, starting from the date passed in the
 * intent's "data" extra. A radio group picks the period and a two-page pager steps backwards or
 * forwards through periods; each change updates the calendar or the period offset, rewrites the
 * header date and chart labels, then asks the presenter for data with the current date, type and
 * offset. The presenter answers through a shared callback that fills the totals, percentages,
 * arrows and whichever of the two reused chart pages matches the current pager position. The
 * header date also carries a tag that is parsed again to decide whether the pager may scroll.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.DateHelper;
import com.garmevio.veryfitplus.presenter.SleepPresenterCard;
import com.garmevio.veryfitplus.ui.adapter.StatasDetailAdapter;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.view.SleepBarDetailChart;
import com.garmevio.veryfitplus.ui.view.SleepDetailProgressBar;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.vo.SleepDeatilVo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SleepDetailActivity extends BaseActivity {
    /**
     * Period kinds; the value of type is passed to the presenter with each request and selects
     * which update method builds the header and labels.
     */
    private static final int TYPE_DAY = 0;
    private static final int TYPE_WEEK = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_YEAR = 3;

    /**
     * These view fields are filled by the generated binder and nulled again in its unbind.
     */
    @Bind(R.id.title)
    TitleView mTitle;

    @Bind(R.id.date)
    TextView tvDate;


    @Bind(R.id.pager)
    CustomerViewpager mPager;

    @Bind(R.id.deep_hour)
    TextView mDeepHour;
    @Bind(R.id.deep_minute)
    TextView mDeepMinute;
    @Bind(R.id.light_hour)
    TextView mLightHour;
    @Bind(R.id.light_minute)
    TextView mLightMinute;
    @Bind(R.id.awake_hour)
    TextView mAwakeHour;
    @Bind(R.id.awake_minute)
    TextView mAwakeMinute;
    @Bind(R.id.totle_sleep)
    TextView mTotleSleep;
    @Bind(R.id.deep_sleep_pro)
    TextView mDeepSleepPro;
    @Bind(R.id.light_sleep_pro)
    TextView mLightSleepPro;
    @Bind(R.id.awake_count)
    TextView mAwakeCount;
    @Bind(R.id.day)
    RadioButton mDay;
    @Bind(R.id.week)
    RadioButton mWeek;
    @Bind(R.id.month)
    RadioButton mMonth;
    @Bind(R.id.year)
    RadioButton mYear;
    @Bind(R.id.rg_date)
    RadioGroup mRgDate;
    @Bind(R.id.progressBar)
    SleepDetailProgressBar progressBar;
    @Bind(R.id.deep_sleep_arrow)
    ImageView deepSleepArrow;
    @Bind(R.id.light_sleep_arrow)
    ImageView lightSleepArrow;
    @Bind(R.id.awake_arrow)
    ImageView awakeArrow;
    @Bind(R.id.sleepLable1)
    TextView sleepLable1;
    @Bind(R.id.sleepLable2)
    TextView sleepLable2;
    @Bind(R.id.sleepLable3)
    TextView sleepLable3;
    private SleepPresenterCard sleepPresenterCard;
    /**
     * X-axis labels for week, month and year charts; their count also sets how many blank bars are
     * added when a period has no entries.
     */
    private ArrayList<String> lableList= new ArrayList<String>();
     /**
      * The only two chart pages; they are reused alternately, picked by pager position modulo the
      * list size.
      */
     ArrayList<SleepBarDetailChart> list= new ArrayList<SleepBarDetailChart>();
    private int type =TYPE_DAY;
    StatasDetailAdapter adapter;
    /**
     * Offset of the shown period, sent with each request; it starts from the matching starting
     * offset and moves by one per page swipe in week, month and year mode.
     */
    private int index =0;
    /**
     * Day shown, read as yyyyMMdd by getCalendar; only day mode advances it on swipes, so other
     * modes rely on index instead.
     */
    private long data= DateUtil.getCurrentYearMonthDay();
    /**
     * Anchor date that day, month and year navigation shift; reset to the intent date whenever the
     * period changes.
     */
    private Calendar calendar=Calendar.getInstance();
    /**
     * dd/MM/yyyy is both the header format and the format isCanScrollOfLeft parses the header tag
     * with, so the two must stay the same.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Starting offsets for each period, worked out once from the intent date and restored when
     * that period's button is picked.
     */
    int dayIndex=0;
    int weekIndex=0;
    /**
     * First day of week from stored settings, default 1, passed to DateUtil to find the week
     * start.
     */
    int weekStart;
    int monthIndex=0;
    int yearIndex=0;
    /**
     * Pager position last handled; a page change is compared with it to tell forward from back,
     * and it picks which chart page to fill.
     */
    int curruntPosition;
    public int getContentViewLayoutId() {
        return R.layout.activity_sleepdetail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        calendar=getCalendar();
        // data comes straight from the extra while calendar holds the same day parsed; if parsing
        // failed, calendar is the current time but data keeps the raw extra.
        data=getIntent().getLongExtra("data", DateUtil.getCurrentYearMonthDay());
        dayIndex=-DateHelper.getDaysBetweenDate(calendar.getTime(),new Date());
        weekIndex=-DateHelper.getWeekIndex(calendar.getTime());
        monthIndex=-DateHelper.getMonthIndex(calendar.getTime());
        // Year offset is a plain difference, e.g. an intent date one year back gives -1.
        yearIndex=calendar.get(Calendar.YEAR)-Calendar.getInstance().get(Calendar.YEAR);
        index=dayIndex;
        sleepPresenterCard = (SleepPresenterCard) BusImpl.getInstance().getPresenterById(SleepPresenterCard.class.getName());
        weekStart = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        // updateDayView sets the header tag that isCanScrollOfLeft parses, and prepareData sends
        // the first request with day type and dayIndex.
        updateDayView();
        prepareData();
    }

    /**
     * Parses the intent's data extra as yyyyMMdd, using DateUtil's current day when the extra is
     * missing; any parse failure is swallowed, so the calendar simply stays at the current time.
     */
    private Calendar getCalendar(){
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyyMMdd");
        Long data=  getIntent().getLongExtra("data", DateUtil.getCurrentYearMonthDay());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse("" + data);
            calendar.setTime(date);
        } catch (Exception e) {

        }
        return calendar;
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
        mPager.setScrollble(isCanScrollOfLeft());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.d("选中位置："+position);
                updateSelectedView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setOffscreenPageLimit(0);
        mRgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each period switch starts again from the intent date, not from the day the user
                // swiped to.
                calendar=getCalendar();
                data= DateUtil.formatDateToLong(calendar.getTime());
                // Clearing here matters for day mode, which builds no labels, so no stale week or
                // month labels remain.
                lableList.clear();
                if(checkedId==R.id.day){
                    index=dayIndex;
                    type= TYPE_DAY;
                    updateDayView();
                }else if(checkedId==R.id.week){
                    index=weekIndex;
                    type= TYPE_WEEK;
                    updateWeekView();
                }else if(checkedId==R.id.month){
                    index=monthIndex;
                    type= TYPE_MONTH;
                    updateMonthView();
                }else if(checkedId==R.id.year){
                    index=yearIndex;
                    type= TYPE_YEAR;
                    updateYearView();
                }
                // The position is unchanged, so updateSelectedView ignores any resulting selection
                // and the request below is the only one made.
                mPager.setCurrentItem(curruntPosition);
                mPager.setScrollble(isCanScrollOfLeft());
                sleepPresenterCard.getDetailDataByDay(data, callback,type,index);
                DebugLog.i("index:"+index);

            }
        });

    }
    /**
     * Acts only on a real position change: a higher position moves one period forward, a lower one
     * back. Day mode shifts calendar and data by a day; week mode recomputes from index alone;
     * month and year shift both index and calendar. data is left alone outside day mode, so those
     * requests rely on type and index.
     */
    private void updateSelectedView(int position){
        if(position!=curruntPosition) {
            if (type == TYPE_DAY) {
                DebugLog.d("下一天。。。。");
                // e.g. moving from position 100 to 101 adds one day, and moving to 99 subtracts
                // one.
                calendar.add(Calendar.DAY_OF_MONTH,position>curruntPosition?1:-1);
                data= DateUtil.formatDateToLong(calendar.getTime());
                updateDayView();
            }else{

                if(position>curruntPosition){
                    index++;
                }else if(position<curruntPosition){
                    index--;
                }
                if (type == TYPE_WEEK) {
                    updateWeekView();
                } else if (type == TYPE_MONTH) {
                    calendar.add(Calendar.MONTH,position>curruntPosition?1:-1);
                    updateMonthView();
                } else if (type == TYPE_YEAR) {
                    calendar.add(Calendar.YEAR,position>curruntPosition?1:-1);
                    updateYearView();
                }
            }
            // Stored before the request so success() fills the chart matching this new position.
            curruntPosition=position;
            mPager.setScrollble(isCanScrollOfLeft());
            sleepPresenterCard.getDetailDataByDay(data, callback,type,index);
        }
    }
    /**
     * For each of deep, light and awake: a zero change hides the arrow, a positive one shows the
     * up image and a negative one the down image; a null result leaves all arrows as they were.
     */
    private void updateArrow(SleepDeatilVo deatilVo){
        if(deatilVo!=null){
            if(deatilVo.deepProIncrease==0){
                deepSleepArrow.setVisibility(View.GONE);
            }else{
                deepSleepArrow.setVisibility(View.VISIBLE);
                deepSleepArrow.setImageResource(deatilVo.deepProIncrease>0?R.mipmap.detail_arrow_up:R.mipmap.detail_arrow_down);
            }
            if(deatilVo.lightProIncrease==0){
                lightSleepArrow.setVisibility(View.GONE);
            }else{
                lightSleepArrow.setVisibility(View.VISIBLE);
                lightSleepArrow.setImageResource(deatilVo.lightProIncrease>0?R.mipmap.detail_arrow_up:R.mipmap.detail_arrow_down);
            }
            if(deatilVo.awakeProIncrease==0){
                awakeArrow.setVisibility(View.GONE);
            }else{
                awakeArrow.setVisibility(View.VISIBLE);
                awakeArrow.setImageResource(deatilVo.awakeProIncrease>0?R.mipmap.detail_arrow_up:R.mipmap.detail_arrow_down);
            }
        }

    }
    BaseCallback<SleepDeatilVo> callback=new BaseCallback<SleepDeatilVo>() {
        @Override
        public void success(SleepDeatilVo result) {
            // Durations are in minutes and split into hours and remainder, e.g. 135 shows as 2 and
            // 15.
            mDeepHour.setText(""+result.deepSleep/60);
            mDeepMinute.setText(""+result.deepSleep%60);
            mLightHour.setText(""+result.lightSleep/60);
            mLightMinute.setText(""+result.lightSleep%60);
            mAwakeMinute.setText(""+result.awakeSleep%60);
            mAwakeHour.setText(""+result.awakeSleep/60);
            // e.g. sleepTime 445 gives 7 followed by the hour string, then 25 followed by the
            // minute string.
            mTotleSleep.setText(""+result.sleepTime/60+getResources().getString(R.string.hour)+result.sleepTime%60+getResources().getString(R.string.minute));
            mDeepSleepPro.setText(""+result.deepPro+"%");
            mLightSleepPro.setText(""+result.lightPro+"%");
            mAwakeCount.setText(""+result.awakePro+"%");
            // With no percentages at all, equal thirds are drawn instead of an empty bar.
            if(result.deepPro+result.lightPro+result.awakePro!=0) {
                progressBar.setData(result.deepPro, result.lightPro, result.awakePro);
            }else{
                progressBar.setData(33,33,33);
            }
            updateArrow(result);
            // With two charts this is 0 for even positions and 1 for odd, e.g. 100 gives 0 and 101
            // gives 1.
            int tempIndex = curruntPosition % list.size();
            DebugLog.d("tempIndex:"+tempIndex);
            if(type == TYPE_DAY){
                // Times are minutes of the day shown as hour:minute without padding, e.g. 390
                // gives 6:30 and 425 gives 7:5.
                list.get(tempIndex).setDatas(result.setpList,result.sleepStartTime/60+":"+result.sleepStartTime%60,result.sleepEndTime/60+":"+result.sleepEndTime%60);
            }else {
                // An empty list gets one blank entry per label so the chart still has a slot for
                // each label; a null list is passed on unchanged.
                if(result.healthSleepList!=null&&result.healthSleepList.size()==0){
                    for(int i =0;i<lableList.size();i++){
                        result.healthSleepList.add(new HealthSleepDomain());
                    }
                }
                list.get(tempIndex).setData(type, result.healthSleepList, lableList);
            }
            // The other chart is emptied so the neighbouring page shows no stale data before its
            // own request returns.
            list.get(tempIndex==0?1:0).setData(type,new ArrayList<>(),lableList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void error(AGException e) {
            // Only the bar is reset; the text fields keep whatever the last success wrote.
            progressBar.setData(33,33,33);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * Builds the two chart pages, each starting empty with 00:00 times, and attaches them to the
     * pager before the first request.
     */
    private void prepareData() {
        for (int i = 0; i < 2; i++) {
            SleepBarDetailChart sleepBarDetailChart = (SleepBarDetailChart) View.inflate(this, R.layout.view_sleepdetailbar, null).findViewById(R.id.sleepdetailbar);
            sleepBarDetailChart.setDatas(new ArrayList<>(),"00:00", "00:00");
            list.add(sleepBarDetailChart);
        }
        adapter = new StatasDetailAdapter(list);
        mPager.setAdapter(adapter);
        // Set before setCurrentItem so that any selection event for 100 equals curruntPosition and
        // is ignored by updateSelectedView; 100 % 2 maps it to the first chart.
        curruntPosition=100;
        mPager.setCurrentItem(curruntPosition);
        sleepPresenterCard.getDetailDataByDay(data, callback,type,index);
    }
    /**
     * Header text and tag are the same day string; the tag is what isCanScrollOfLeft parses.
     */
    private void updateDayView(){
        tvDate.setText(simpleDateFormat.format(calendar.getTime()));
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
        sleepLable1.setText(R.string.deep_sleep);
        sleepLable2.setText(R.string.light_sleep);
        sleepLable3.setText(R.string.awake);
    }
    private void updateSleepLable(){
        sleepLable1.setText(R.string.avg_deep_sleep);
        sleepLable2.setText(R.string.avg_light_sleep);
        sleepLable3.setText(R.string.avg_awake_sleep);
    }
    /**
     * Builds seven day-of-month labels from the week start given by index and weekStart, e.g. a
     * start on day 29 of a 30-day month gives 29, 30, 1, 2, 3, 4, 5. weekCalendar ends on the last
     * of those days, which becomes both the end of the header range and the tag.
     */
    private void updateWeekView(){
        updateSleepLable();
        Date date=DateUtil.getStartdayThisWeek(index,weekStart);
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setTime(date);
        lableList.clear();
        for(int i =0;i<7;i++){
            if(i==0){
                lableList.add(""+weekCalendar.get(Calendar.DAY_OF_MONTH));
            }else {
                weekCalendar.add(Calendar.DAY_OF_MONTH, 1);
                lableList.add("" + weekCalendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        String startWeekDate = simpleDateFormat.format(date);
        String endWeekDate =simpleDateFormat.format(weekCalendar.getTime());
        tvDate.setText(startWeekDate+"-"+endWeekDate);
        tvDate.setTag(endWeekDate);
    }
    /**
     * Labels run from the month's first to last day, e.g. 1 to 30 for a 30-day month; the header
     * shows the whole month range and the tag its last day, both zero-padded to match dd/MM/yyyy.
     */
    private void updateMonthView() {
        updateSleepLable();
        int minxDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        lableList.clear();
        for (int i = minxDay; i <= maxDay; i++) {
            lableList.add("" + i);
        }
        tvDate.setText(String.format("%02d", calendar.getActualMinimum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR));
        tvDate.setTag(String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + calendar.get(Calendar.YEAR));
    }
    /**
     * Twelve month labels; the tag keeps the calendar's full date, but isCanScrollOfLeft reads
     * only its year in this mode.
     */
    private void updateYearView(){
        updateSleepLable();
        lableList.clear();
        for(int i = 1; i<=12;i++){
            lableList.add(""+i);
        }
        tvDate.setText(calendar.get(Calendar.YEAR)+getResources().getString(R.string.years));
        tvDate.setTag(simpleDateFormat.format(calendar.getTime()));
    }
    /**
     * Decides whether the pager may scroll from the header tag. Day mode blocks it when the tag is
     * today; week and month modes also block it unless the tag's day lies before now; year mode
     * allows it only for an earlier year. If the tag cannot be parsed, the current time is used,
     * which blocks scrolling in every mode.
     */
    private boolean isCanScrollOfLeft(){
        boolean isScroll=true;
        String dateStr= (String) tvDate.getTag();
        Date tempDate = new Date();
        Date today=new Date();
        try {
            tempDate=simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        switch (type){
            case TYPE_DAY:
                isScroll=DateUtils.isToday(tempDate.getTime())?false:true;
                break;
            case TYPE_WEEK:
            case TYPE_MONTH:
                isScroll=DateUtils.isToday(tempDate.getTime())?false:true;
                if(isScroll){
                    isScroll=tempDate.before(today);
                }
                break;
            case TYPE_YEAR:
                isScroll=tempDate.getYear()<(new Date()).getYear()?true:false;
                break;
        }
        return isScroll;
    }


}
