/*
 * Lays out one month as a grid of day cells for a GridView, and paints each cell with three
 * progress bars and a day label. refreshDays turns the month Calendar and the chosen week start
 * into the days array, where "" marks a blank cell before day 1 or after the last day. It also
 * works out the pixel height of each row. setItems then pads the incoming per-day data with empty
 * MonthDataVO entries so that its positions line up with days, and getView reads both lists by the
 * same position. getCount follows the data list, so the grid shows nothing until setItems has run.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.vo.MonthDataVO;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.NumUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    int FIRST_DAY_OF_WEEK = 0; // Saturday = -1, Sunday = 0, Monday = 1
    /**
     * The month being shown. The constructor moves it to day 1, and refreshDays reads its year,
     * its month and the weekday of day 1 from it, so refreshDays must be called again after it
     * changes.
     */
    public Calendar month;
    /**
     * One label per grid cell, with a length that is a multiple of 7: a day number as text, or ""
     * for a blank cell.
     */
    public String[] days;
    private Context mContext;
    private ArrayList<String> items;
    /**
     * Per-cell data after setItems, including the empty padding entries; its size is what getCount
     * reports.
     */
    private ArrayList<MonthDataVO> dataVOArrayList = new ArrayList<>();
    /**
     * Taken when the adapter is built and used as "today", both for the ring highlight and for
     * dimming the later days of the current month.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Pixel height available to the whole grid, as given by the caller.
     */
    int height;
    /**
     * Height of one row of cells, set by refreshDays; each cell view gets it as its layout height.
     */
    int evgHeight;
    int lastDay;
    int linesSpace;
    /**
     * Scratch calendar. refreshDays points it at the shown year and month, and getView rewrites
     * its day for each non-blank cell before comparing it with today or with the clicked date.
     */
    Calendar tempCalendar = Calendar.getInstance();

    public CalendarAdapter(Context context, Calendar monthCalendar, int startWeek, int height) {
        month = monthCalendar;
        mContext = context;
        this.height = height;
        // Day 1 is what refreshDays uses to find the weekday the month starts on. month holds the
        // caller's own Calendar object, so the caller's Calendar also moves to day 1.
        month.set(Calendar.DAY_OF_MONTH, 1);
        this.items = new ArrayList<String>();
        // The stored preference 0, 1 or 2 becomes the offset -1, 0 or 1 that refreshDays uses; any
        // other value keeps the Sunday offset of 0.
        if (startWeek == 0) {//星期六
            FIRST_DAY_OF_WEEK = -1;
        } else if (startWeek == 1) {//星期日
            FIRST_DAY_OF_WEEK = 0;
        } else if (startWeek == 2) {//星期一
            FIRST_DAY_OF_WEEK = 1;
        }
        refreshDays();
    }

    /**
     * Adds one empty MonthDataVO for every blank cell: at the front when the cell index is below
     * the incoming list size, otherwise at the end. Example: with 31 entries in a 35-cell grid
     * whose blanks are 0–2 and 34, cells 0–2 are below 31 and go in front, cell 34 goes at the
     * end, and the 35 entries match days.
     */
    public void setItems(List<MonthDataVO> items) {
        dataVOArrayList.clear();
        dataVOArrayList.addAll(items);
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals("")) {//填充空缺数据
                if (i < items.size()) {//往前添加
                    dataVOArrayList.add(0, new MonthDataVO());
                } else {//往后添加
                    dataVOArrayList.add(new MonthDataVO());
                }
            }
        }
        DebugLog.d("size:" + dataVOArrayList.size() + "," + dataVOArrayList.toString());
        DebugLog.d("size:" + days.length + "," + Arrays.toString(days));

        // The grid redraws only here; refreshDays alone does not notify it.
        notifyDataSetChanged();
    }

    /**
     * Counts data entries, not days, so after a month change the old count stays until setItems
     * runs again.
     */
    public int getCount() {
        return dataVOArrayList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses a recycled cell when one is given; the code below sets visibility, text and
        // background again because a reused view keeps the state of the cell it last showed.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);
        }

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
        // Every cell gets the row height from refreshDays, so the rows fill the given height.
        AbsListView.LayoutParams parms = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, evgHeight);
        layout.setLayoutParams(parms);
        TextView dayView = (TextView) v.findViewById(R.id.date);
        MonthDataVO mainDataVO = dataVOArrayList.get(position);

        ProgressBar sportProgress = ((ProgressBar) v.findViewById(R.id.progressBar1));
        sportProgress.setProgress(mainDataVO.getStepPresent());
        ProgressBar heartProgress = ((ProgressBar) v.findViewById(R.id.progressBar2));
        heartProgress.setProgress(mainDataVO.getHeartRatePresent());

        ProgressBar sleepProgress = ((ProgressBar) v.findViewById(R.id.progressBar3));
        sleepProgress.setProgress(mainDataVO.getSleepPresent());
        // Skips labelling positions beyond days, which occur while the data list still holds the
        // previous month's count after a swipe; such cells keep only their progress bars.
        if (position < days.length) {
            if (days[position].equals("")) {
                sportProgress.setVisibility(View.INVISIBLE);
                heartProgress.setVisibility(View.INVISIBLE);
                sleepProgress.setVisibility(View.INVISIBLE);
                layout.setBackgroundColor(mContext.getResources().getColor(R.color.calndar_no_day_color));
            } else {
                sportProgress.setVisibility(View.VISIBLE);
                heartProgress.setVisibility(View.VISIBLE);
                sleepProgress.setVisibility(View.VISIBLE);
                layout.setBackgroundColor(mContext.getResources().getColor(R.color.calndar_day_color));
                // tempCalendar already carries the shown year and month from refreshDays, so
                // setting the day makes it this cell's date.
                tempCalendar.set(Calendar.DAY_OF_MONTH, NumUtil.parseInt(days[position]));
                //起始日期晚于今日日期
                if (tempCalendar.getTimeInMillis() > calendar.getTimeInMillis()) {
                    // Only later days of the current month get the hint colour; later days in
                    // other months, and all earlier days, are white.
                    if (tempCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && tempCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                        dayView.setTextColor(mContext.getResources().getColor(R.color.login_hint_color));
                    else dayView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    dayView.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }


            // First pass: puts the ring on the cell whose label equals today's day of month and
            // whose tempCalendar is the same date as today.
            if (days[position].equals("" + calendar.get(Calendar.DAY_OF_MONTH))) {
                if(DateUtil.isEqualDate(calendar.getTime(),tempCalendar.getTime())) {
                    if (!days[position].equals("")) {
                        dayView.setText(days[position]);
                        dayView.setTextColor(mContext.getResources().getColor(R.color.btn_color));
                        dayView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape));
                    } else {
                        dayView.setText(days[position]);
                        dayView.setBackground(null);
                    }
                } else {
                    dayView.setText(days[position]);
                    dayView.setBackground(null);
                }
            } else {
                dayView.setText(days[position]);
                dayView.setBackground(null);
            }

            // This second pass always runs and sets text and background again, so it decides the
            // ring. With no stored click it repeats today's check; otherwise the ring goes to the
            // cell whose date equals the clicked Calendar.
            if (MyApplication.getInstance().clickCalendar == null)
            {
                if (days[position].equals("" + calendar.get(Calendar.DAY_OF_MONTH))) {
                    if(DateUtil.isEqualDate(calendar.getTime(),tempCalendar.getTime())) {
                        if (!days[position].equals("")) {
                            dayView.setText(days[position]);
                            dayView.setTextColor(mContext.getResources().getColor(R.color.btn_color));
                            dayView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape));
                        } else {
                            dayView.setText(days[position]);
                            dayView.setBackground(null);
                        }
                    } else {
                        dayView.setText(days[position]);
                        dayView.setBackground(null);
                    }
                } else {
                    dayView.setText(days[position]);
                    dayView.setBackground(null);
                }
            } else {
                // For a day cell, tempCalendar was just set to this label, so this test passes and
                // the clicked-date comparison decides; a blank label never matches.
                if (days[position].equals("" + tempCalendar.get(Calendar.DAY_OF_MONTH))) {
                    if(DateUtil.isEqualDate(MyApplication.getInstance().clickCalendar.getTime(),tempCalendar.getTime())) {
                        if (!days[position].equals("")) {
                            dayView.setText(days[position]);
                            dayView.setTextColor(mContext.getResources().getColor(R.color.btn_color));
                            dayView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape));
                        } else {
                            dayView.setText(days[position]);
                            dayView.setBackground(null);
                        }
                    } else {
                        dayView.setText(days[position]);
                        dayView.setBackground(null);
                    }
                } else {
                    dayView.setText(days[position]);
                    dayView.setBackground(null);
                }
            }

        }

        return v;
    }

    /**
     * totle counts the leading blank cells plus the days of the month, and the number of rows is
     * totle / 7 rounded up. Example with a Sunday start and a 31-day month whose day 1 is a
     * Wednesday (DAY_OF_WEEK 4): totle = 31 + 4 - 1 = 34, giving 5 rows and 35 cells. Cells 0–2
     * are blank, 3–33 hold 1 to 31, and 34 is blank.
     */
    public void refreshDays() {
        // Reset to now, then moved to the shown year, month and day 1, so the comparisons in
        // getView use the shown month.
        tempCalendar = Calendar.getInstance();
        tempCalendar.set(Calendar.YEAR, month.get(Calendar.YEAR));
        tempCalendar.set(Calendar.MONTH, month.get(Calendar.MONTH));
        tempCalendar.set(Calendar.DAY_OF_MONTH, month.get(Calendar.DAY_OF_MONTH));

        items.clear();

        // 1. Calculate how many rows we need.
        lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);


        int firstDay = month.get(Calendar.DAY_OF_WEEK);
        int totle;
        // Saturday start: a Sunday day 1 needs one blank, a Saturday day 1 needs none, and any
        // other weekday needs firstDay blanks (Monday, which is 2, gives two).
        if (FIRST_DAY_OF_WEEK == -1) {
            if (firstDay == Calendar.SUNDAY) {
                totle = lastDay + 1;
            } else if (firstDay == Calendar.SATURDAY) {
                totle = lastDay;
            } else {
                totle = lastDay + firstDay - (FIRST_DAY_OF_WEEK + 1);
            }
        } else {
            // Sunday or Monday start: a Sunday day 1 gives 0 or 6 leading blanks. Otherwise the
            // count is firstDay - 1 - offset; for example, a Monday start with a Tuesday day 1
            // gives 3 - 1 - 1 = 1.
            if (firstDay == Calendar.SUNDAY) {
                totle = lastDay + FIRST_DAY_OF_WEEK * 6;
            } else {
                totle = lastDay + firstDay - (FIRST_DAY_OF_WEEK + 1);
            }
        }


        int lines = (totle) / 7 + ((totle) % 7 == 0 ? 0 : 1);
        // Each row gives up the x2 dimension as spacing, and the remaining height is split evenly
        // among the rows.
        linesSpace = mContext.getResources().getDimensionPixelOffset(R.dimen.x2) * lines;
        evgHeight = (height - linesSpace) / lines; //实际calendar_item高度

        // 2. Calculate the size of the array days.
        if (((totle) % 7) != 0) {
            // Rounded up to whole weeks so that the trailing cells of the last row exist.
            days = new String[7 - ((totle) % 7) + (totle)];
        } else {
            days = new String[(totle)];
        }


        int j = 1;
        if (FIRST_DAY_OF_WEEK == -1) {

            if (firstDay == Calendar.SUNDAY) {
                days[0] = "";
                j = 2;
            } else if (firstDay == Calendar.SATURDAY) {
                j = 1;
            } else {
                // The loop blanks cells up to index j - 1. The fill below starts at j - 1 and
                // writes "1" there, so the blanks that remain are the ones before day 1.
                for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK; j++) {
                    days[j] = "";
                }
            }
        } else {
            if (firstDay == Calendar.SUNDAY) {
                for (j = 0; j < FIRST_DAY_OF_WEEK * 6; j++) {
                    days[j] = "";
                }
                // j is set one past the last blank so that the fill, which starts at j - 1, begins
                // right after the blanks.
                j = FIRST_DAY_OF_WEEK * 6 + 1;
            } else {
                for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK; j++) {
                    days[j] = "";
                }


            }
        }


        int dayNumber = 1;
        // Writes increasing day numbers from index j - 1; any index at or beyond totle is past the
        // last day and is blanked instead.
        for (int i = j - 1; i < days.length; i++) {
            if (i < days.length) {
                days[i] = "" + (dayNumber);
                if (i >= (totle)) {
                    days[i] = "";
                }
            }
            dayNumber++;
        }

    }

}
