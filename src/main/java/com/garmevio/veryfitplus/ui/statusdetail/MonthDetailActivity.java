/*
 * Shows a month calendar where the user either picks a day or leaves through one of five
 * navigation buttons, and returns the choice to the caller as an activity result. initData sizes
 * the grid from the screen and builds a CalendarAdapter on a Calendar that it shares with the
 * adapter. It then asks StepPresenterCard for the month's data, which arrives in callback and is
 * passed to setItems. Horizontal swipes on the grid move that shared Calendar back or forward by
 * one month, rebuild the days and fetch the data again. A result carries either SELECT_DATE with
 * the chosen time or FUNC_INDEX with a navigation index.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.StepPresenterCard;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.ScreenUtils;
import com.garmevio.veryfitplus.vo.MonthDataVO;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthDetailActivity extends BaseActivity {


    /**
     * Result extra holding the picked day's time in milliseconds; it is set only when that day is
     * not in the future.
     */
    public static final String SELECT_DATE = "selectdate";
    /**
     * Result extra holding 0–4 for the navigation button that was tapped.
     */
    public static final String FUNC_INDEX = "func_index";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.week)
    LinearLayout mWeek;
    @Bind(R.id.gridview)
    GridView gridview;

    private Calendar calendar;
    private CalendarAdapter adapter;
    public ArrayList<String> items;

    /**
     * Header labels for a Sunday start (stored value 1); the two arrays below serve the values 0
     * and 2, matching the adapter's mapping.
     */
    int[] sundayStrs = new int[]{
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday};

    int[] saturdayStrs = new int[]{
            R.string.saturday,
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday
    };

    int[] mondayStrs = new int[]{
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday,
            R.string.sunday};

    /**
     * Time at which the activity was created; a leftward swipe cannot go past this month.
     */
    Calendar currentCalendar = Calendar.getInstance();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_monthdetail;
    }

    @Override
    public void initView() {
        showGuide();
    }

    /**
     * 展示导引页面
     */
    private void showGuide() {
        // The guide is shown once, because the flag is written as false right after the dialog
        // opens.
        boolean show_guide = (boolean) SPUtils.get("calander_show_guide", true);
        if (show_guide) {
            DialogUtil.showOperateGuideDialog(this, R.layout.dialog_guide_calander, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            SPUtils.put("calander_show_guide",false);
        }
    }

    @Override
    public void initData() {

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mWeek.measure(w, h);
        int weekH = mWeek.getMeasuredHeight();
        // Grid height is the screen minus the status bar, two fixed dimensions and the week
        // header. The header is measured with UNSPECIFIED because it has not been laid out yet.
        int height = ScreenUtils.getScreenHeight(mActivity)-ScreenUtils.getStatusHeight(mActivity) - getResources().getDimensionPixelOffset(R.dimen.x56) -getResources().getDimensionPixelOffset(R.dimen.x50)- weekH;
        DebugLog.d("weekH="+weekH+"   calendarheight="+height);
        stepPresenterCard = new StepPresenterCard();
        calendar = Calendar.getInstance();
        // 0 means Saturday, 1 (the default) Sunday, and 2 Monday; the same value drives both the
        // adapter and the header labels.
        int startWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        //获取到日期
        onNewIntent(getIntent());

        items = new ArrayList<String>();

        // A day clicked earlier reopens the calendar on that day's month.
        if (MyApplication.getInstance().clickCalendar != null)
            calendar.setTimeInMillis(MyApplication.getInstance().clickCalendar.getTimeInMillis());
        // The adapter keeps this same Calendar as its month and moves it to day 1, so later
        // changes to calendar here are also seen by the adapter.
        adapter = new CalendarAdapter(this, calendar, startWeek, height);

        title.setCenterText(DateFormat.format("yyyy年MM月", calendar).toString());


        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Blank cells and positions past days are ignored.
                if (position < adapter.days.length) {
                    String day = adapter.days[position];
                    if (!TextUtils.isEmpty(day)) {
                        // A copy is used, so calendar and adapter.month stay on day 1.
                        Calendar selected = (Calendar) adapter.month.clone();
                        selected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                        // The clicked date is stored even when it is in the future, but only a day
                        // not after now is returned and closes the screen.
                        MyApplication.getInstance().clickCalendar = selected;
                        Intent intent = new Intent();
                        if(selected.getTimeInMillis() <= (Calendar.getInstance()).getTimeInMillis())
                        {
                            intent.putExtra(SELECT_DATE, selected.getTimeInMillis());
                            MonthDetailActivity.this.setResult(RESULT_OK, intent);
                            MonthDetailActivity.this.finish();
                        }
                    }
                }
            }
        });

        // 通过ColorDrawable对象将默认的点击背景颜色消除
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Adding 1 turns the zero-based Calendar.MONTH into a month number from 1 to 12.
        stepPresenterCard.getMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, callback);

        // The header must have seven TextView children; their label order follows startWeek.
        for (int i = 0; i < 7; i++) {
            if (startWeek == 0) {//星期六
                ((TextView) mWeek.getChildAt(i)).setText(saturdayStrs[i]);
            } else if (startWeek == 1) {//星期日
                ((TextView) mWeek.getChildAt(i)).setText(sundayStrs[i]);
            } else if (startWeek == 2) {//星期一
                ((TextView) mWeek.getChildAt(i)).setText(mondayStrs[i]);
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        // The right title icon closes the screen with a slide animation and without setting a
        // result.
        title.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
            }
        });
        // swipe horizontally to switch months
        gridview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Setting both points on down means a tap without movement gives a deltaX of
                    // 0.
                    case MotionEvent.ACTION_DOWN:
                        touchX1 = event.getX();
                        touchX2 = touchX1;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Positive when the finger moved left.
                        float deltaX = touchX1 - touchX2;

                        if (Math.abs(deltaX) > ScreenUtils.dip2px(MonthDetailActivity.this, 50)) {
                            if (deltaX > 0) {//向左
                                // Forward moves stop at the current month. Viewing March when it
                                // is March of the same year blocks the swipe, while December of an
                                // earlier year passes because its year is smaller.
                                if(calendar.get(Calendar.YEAR) >= currentCalendar.get(Calendar.YEAR)&&
                                        calendar.get(Calendar.MONTH) >= currentCalendar.get(Calendar.MONTH))return false;
                                // Calendar rolls December + 1 over into January of the next year.
                                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                                adapter.month = calendar;
                                // The days are rebuilt at once, but the grid redraws only when the
                                // new month's data reaches setItems.
                                adapter.refreshDays();
                                title.setCenterText(
                                        DateFormat.format("yyyy年MM月", calendar).toString());
                                stepPresenterCard.getMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, callback);
                                // Returning true keeps ACTION_UP from reaching the GridView, so a
                                // swipe does not also select a cell.
                                return true;
                            } else if (deltaX < 0) {//向右
                                // Backward swipes have no lower limit.
                                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                                adapter.month = calendar;
                                adapter.refreshDays();
                                title.setCenterText(

                                        DateFormat.format("yyyy年MM月", calendar).toString());
                                stepPresenterCard.getMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, callback);
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchX2 = event.getX();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Start point and latest x of the current touch, shared by the down, move and up events.
     */
    private float touchX1, touchX2;

    /**
     * Results for the shown month go straight to the adapter; an error leaves the grid as it was.
     */
    private BaseCallback<List<MonthDataVO>> callback = new BaseCallback<List<MonthDataVO>>() {
        @Override
        public void success(List<MonthDataVO> result) {
            MonthDetailActivity.this.adapter.setItems(result);
        }

        @Override
        public void error(AGException e) {

        }
    };
    /**
     * Created in initData before the first request.
     */
    StepPresenterCard stepPresenterCard;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }


    /**
     * Each button ends the screen with its own index so that the caller can switch to that
     * section.
     */
    @OnClick({R.id.status, R.id.activity, R.id.record, R.id.challenge, R.id.mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status:
                jump(0);
                break;
            case R.id.activity:
                jump(1);
                break;
            case R.id.record:
                jump(2);
                break;
            case R.id.challenge:
                jump(3);
                break;
            case R.id.mine:
                jump(4);
                break;
        }
    }

    /**
     * RESULT_OK with FUNC_INDEX and no SELECT_DATE, which tells this result apart from a date
     * pick.
     */
    private void jump(int index) {
        Intent intent = new Intent();
        intent.putExtra(FUNC_INDEX, index);
        setResult(RESULT_OK, intent);
        this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
