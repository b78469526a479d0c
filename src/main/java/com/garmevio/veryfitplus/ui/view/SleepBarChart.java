/*
 * Draws one night's sleep as a strip of vertical bars. There is a row of small ticks on a bottom
 * baseline, dashed guide lines above it, start and end time labels under it, and coloured bars
 * whose height marks the sleep status. onSizeChanged fixes the line positions and spacing from the
 * view size. setDatas stores the sleep record, builds the time labels and requests a redraw, and
 * onDraw then draws ticks, labels, guide lines and data bars in that order. The sleep segments
 * arrive as a JSON string inside the record and are parsed with Gson on every draw.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSleepDomainItem;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.ViewUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SleepBarChart extends View {


    private Paint yLinePaint;
    // 时间文字的画笔
    private Paint timePaint;
    // 柱状图
    private Paint barPaint;
    // 离散数据线条
    private Paint dataPaint;

    // 宽
    private int w;
    // 高
    private int h;

    // 横向分割数
    private int splitNum = 5;

    /**
     * Y positions of the horizontal lines, computed as (h / splitNum) * i with integer division.
     * For h = 500 they are 0, 100, 200, 300 and 400, and the last one is the baseline the bars
     * grow up from.
     */
    private float[] lineHeight = new float[splitNum];
    // 以96条为上限
    private int barNum = 96;
    /**
     * Indexed by sleep status minus one: status 1 awake, 2 light sleep, 3 deep sleep.
     */
    private int[] colors = new int[]{R.color.awake_sleep_color, R.color.light_sleep_color, R.color.deep_sleep_color};
    // 线之间的间距
    private float barSpace, barWidth;
    private float dataSpace, dataWidth;
    // 距离左边的距离
    private float xOffSet;
    private float xWidth;

    private int totalCount = 96;
    private int maxValue = 120;
    private Gson gson;
    private HealthSleepDomain item;
    private String[] xtimes;
    private String[] xtimesFor24;

    private float textSize;
    private int textColor;
    private int barColor;
    private int splitLineColor;

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gson = new Gson();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportBarChart);
        // Reads the SportBarChart attributes by index: 0 text size, 1 text colour, 2 bar colour, 3
        // split line colour, each with the default shown.
        textSize = typedArray.getDimension(0, 28f);
        textColor = typedArray.getColor(1, 0xff999999);
        barColor = typedArray.getColor(2, 0xffef5440);
        splitLineColor = typedArray.getColor(3, 0xff504d4f);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);

        dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        yLinePaint = new Paint();
        yLinePaint.setStrokeWidth(1);
        yLinePaint.setStyle(Paint.Style.STROKE);
        yLinePaint.setColor(splitLineColor);
        PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
        yLinePaint.setPathEffect(effects);

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(textColor);
        timePaint.setTextSize(textSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        calculate();
    }

    private void calculate() {
        for (int i = 0; i < splitNum; i++) {
            lineHeight[i] = (h / splitNum) * i;
        }
        barPaint.setTextSize(textSize);
        // The width of the text "10" sets the side margin; content starts 1.4 times this width
        // from the left edge.
        xOffSet = ViewUtil.getTextRectWidth(barPaint, "10");
        // The 96 slots share the width left after a margin of 1.4 × xOffSet on each side; with w =
        // 1000 and xOffSet = 30 that is (1000 - 84) / 96 ≈ 9.54 px per slot and a tick width of
        // about 4.77 px.
        barSpace = (w - 2.8f * xOffSet) / barNum;
        barWidth = 0.5f * barSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画刻度线和区间位置线
        drawXBar(canvas);
        drawXTime(canvas);
        drawXLine(canvas);
        drawX(canvas);
    }

    private void drawXLine(Canvas canvas) {
        // Only the first splitNum - 1 lines are dashed; the baseline at lineHeight[splitNum - 1]
        // gets no dashed line, only the ticks drawn on it.
        for (int i = 0; i < splitNum - 1; i++) {
            Path path = new Path();
            path.moveTo(xOffSet * 1.4f, lineHeight[i]);
            path.lineTo(w - xOffSet * 1.4f, lineHeight[i]);
            canvas.drawPath(path, yLinePaint);
        }
    }

    private void drawXBar(Canvas canvas) {
        barPaint.setStrokeWidth(barWidth);
        barPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < barNum; i++) {
            // Each tick is a line barWidth long, drawn up from the baseline with a stroke barWidth
            // wide, which gives a small square mark per slot.
            float startX = barSpace * i + (barWidth) + xOffSet * 1.4f;
            float startY = lineHeight[splitNum - 1];
            float stopX = barSpace * i + (barWidth) + xOffSet * 1.4f;
            float stopY = lineHeight[splitNum - 1] - barWidth;
            canvas.drawLine(startX, startY, stopX, stopY, barPaint);
        }
    }

    private void drawXTime(Canvas canvas) {
        // Set before the null check so the width is current even without data. With two labels the
        // spacing is the full span: the first label is left-aligned at 1.4 × xOffSet and the last
        // right-aligned at w - 1.6 × xOffSet.
        xWidth = w - 3.0f * xOffSet;
        if (item == null) {
            return;
        }
        String[] times;
        if (CommonUtil.is24Hour()) {//24小时制
            times = xtimesFor24;
        } else {
            times = xtimes;
        }
        int xWidthSpace = (int) (xWidth / (times.length - 1));
        // Text height is taken from barPaint, whose text size calculate set to textSize; the
        // labels sit one text height below the baseline.
        float textH = ViewUtil.getTextHeight(barPaint);
        for (int i = 0; i < times.length; i++) {
            float xWidthOffset = xWidthSpace * i + 1.4f * xOffSet;
            if (i == 0) {
                timePaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == times.length - 1) {
                timePaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                timePaint.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(times[i], xWidthOffset, lineHeight[splitNum - 1] + textH, timePaint);
        }
    }

    private void drawX(Canvas canvas) {
        if (item == null) {
            return;
        }

        dataPaint.setTextAlign(Paint.Align.CENTER);
        // Data columns use the same 96 slots but spread over w - 3 × xOffSet, slightly narrower
        // than the tick row.
        dataSpace = (w - 3.0f * xOffSet) / totalCount;
        dataWidth = 0.5f * dataSpace;

        float stopY = 0;
        int count = 0;
        if (item.getItems() == null) {
            return;
        }
        ArrayList<HealthSleepDomainItem> healthSleepDomainItems = gson.fromJson(item.getItems(),
                new TypeToken<List<HealthSleepDomainItem>>() {
                }.getType());

        for (int i = 0; i < healthSleepDomainItems.size(); i++) {
            HealthSleepDomainItem healthSleepDomainItem = healthSleepDomainItems.get(i);
            switch (healthSleepDomainItem.getSleepStatus()) {
                case 1: // 清醒
                    dataPaint.setColor(getResources().getColor(colors[0]));
                    // Bar tops for h = 500: awake ends at 100 - 50 = 50, light at 150 and deep at
                    // 250, so from a baseline of 400 awake bars are tallest and deep ones
                    // shortest. A status other than 1 to 3 keeps the colour and top of the
                    // previous segment, and 0 as the top for the first segment.
                    stopY = h / splitNum - lineHeight[1] / 2;
                    break;
                case 2: // 浅睡
                    dataPaint.setColor(getResources().getColor(colors[1]));
                    stopY = h / splitNum * 2 - lineHeight[1] / 2;

                    break;
                case 3: // 深睡
                    dataPaint.setColor(getResources().getColor(colors[2]));
                    stopY = h / splitNum * 3 - lineHeight[1] / 2;
                    break;
            }

            // 从底部线开始绘制
            float startY = lineHeight[splitNum - 1];
            dataPaint.setStrokeWidth(dataWidth);
            dataPaint.setTextAlign(Paint.Align.CENTER);

            // The number of columns for this segment is its offset minutes as a share of the total
            // minutes, times 96, rounded up; 30 of 480 minutes gives 6 columns.
            int index = (int) Math.ceil((float) healthSleepDomainItem.getOffsetMinute() / item.getTotalMinutes() * totalCount);

            for (int j = 0; j < index; j++) {
                // count runs across all segments, so each segment continues where the previous one
                // ended; columns past w - 1.5 × xOffSet are not drawn but are still counted.
                float startX = dataWidth + 1.4f * xOffSet + dataSpace * (count);
                if (startX <= w - 1.5 * xOffSet) {
                    canvas.drawLine(startX, startY, startX, stopY, dataPaint);
                }
                count++;
            }

        }
    }

    public void setDatas(HealthSleepDomain sleepItem, int maxValue) {
        if (sleepItem != null) {
            item = sleepItem;
            this.maxValue = maxValue;

            // The first label comes from CommonUtil.timeFormat using the end time and the total
            // minutes. The second label is the end time itself, reformatted by DateUtil.formatStr
            // from HH:mm to hh:mm a for 12-hour display.
            xtimes = new String[2];
            xtimes[0] = CommonUtil.timeFormat(sleepItem.getSleepEndedTimeH(), sleepItem.getSleepEndedTimeM(), sleepItem.getTotalMinutes(),
                    getContext(), true, false);

            xtimes[1] = DateUtil.formatStr(String.format("%02d",
                    sleepItem.getSleepEndedTimeH()) + ":" + String.format("%02d", sleepItem.getSleepEndedTimeM()),
                    "HH:mm", "hh:mm a");

            xtimesFor24 = new String[2];
            xtimesFor24[0] = CommonUtil.timeFormat(sleepItem.getSleepEndedTimeH(), sleepItem.getSleepEndedTimeM(),
                    sleepItem.getTotalMinutes(), getContext(), true, true);
            // The 24-hour end label is the zero-padded end time; hour 7 and minute 5 give "07:05".
            xtimesFor24[1] =
                    String.format("%02d", sleepItem.getSleepEndedTimeH()) + ":" + String.format("%02d", sleepItem.getSleepEndedTimeM());

            DebugLog.d(sleepItem.getSleepEndedTimeH() + ":" + sleepItem.getSleepEndedTimeM() + "  " + sleepItem.getTotalMinutes());
        } else {
            // A null record clears item, which makes drawXTime and drawX return early, so only the
            // ticks and guide lines remain.
            xtimes = new String[]{"", ""};
            item = null;
        }
        invalidate();
    }
}
