/*
 * Draws a step-count bar chart. initDatas supplies the items, label list and a type, and sets the
 * bar count: 96 slots for type 0, otherwise one per label. It also finds the largest step count.
 * calculate and initYscale turn the view size and that maximum into row positions, slot widths and
 * a pixels-per-step scale, and both onSizeChanged and initDatas refresh them. onDraw paints the
 * grid rows, then each bar as a thick gradient line rising from the baseline with x-axis labels
 * beneath, and a tap selects the slot under the finger for a value pointer on the next draw.
 */
package com.garmevio.veryfitplus.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garmevio.veryfitplus.R;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.library.utils.ViewUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动
 */
public class NewSportBarChart extends View {

    private Paint barPaint;
    private Paint dataPaint;
    private Paint yLinePaint;
    private Paint timePaint;

    private Paint selectTextPaint;
    /**
     * Number of horizontal rows; lineHeight holds their y positions, and the last entry is the
     * baseline that bars grow up from.
     */
    private int splitNum = 6;
    private float[] lineHeight = new float[splitNum];
    /**
     * Number of slots across the width; initDatas resets it from the type and label count.
     */
    private int barNum = 96;
    /**
     * Width of the text "10" at the axis text size; 1.5 times this is left as a margin on each
     * side.
     */
    private float xOffSet;
    private float barWidth;
    private float barWid;
    /**
     * Pixels per step, so a bar of n steps is n * yScale pixels tall.
     */
    private float yScale;
    private int w, h;
    private int MAX_VALUE;
    private List<HealthSportItem> items;
    private ArrayList<String> lableList;
    /**
     * Slot chosen by the last touch, or -1 before any touch; it is never cleared, so the pointer
     * stays on that slot after new data arrives.
     */
    private int selectedIndex = -1;
    private int barColor;
    private int splitLineColor;
    private int textColor;
    private float textSize;
    /**
     * Two gradient end colours, from the baseline upward.
     */
    int[] colors;
    LinearGradient shaders;
    int type = 0;
    /**
     * Largest step count, used as the top of the shared gradient so every bar uses the same colour
     * scale.
     */
    int maxData = 0;

    ScreenUtils utils;

    public NewSportBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.SportBarChart);// 获取属性数组

        textSize = typeArray.getDimension(0, 28f);// x轴和y轴的字体大小
        textColor = typeArray.getColor(1, 0xff999999);// x轴和y轴刻度的颜色
        barColor = typeArray.getColor(2, 0xffef5440);// 柱状颜色
        splitLineColor = typeArray.getColor(3, 0xff504d4f);// 分割线的颜色
        // 释放属性数组
        typeArray.recycle();
        // The context must be an Activity, or this cast throws.
        utils = ScreenUtils.initScreen((Activity) getContext());
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = this.getMeasuredWidth();
        h = this.getMeasuredHeight();
    }

    private void initPaint() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置线条为抗锯齿
        barPaint.setColor(barColor);// 设置颜色
        dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置线条为抗锯齿
        colors = new int[]{getResources().getColor(R.color.sportbarchart_color), getResources().getColor(R.color.sportbarchart_color2)};
        yLinePaint = new Paint();
        yLinePaint.setStrokeWidth(1);//设置画笔的宽度
        yLinePaint.setStyle(Paint.Style.STROKE);//描边
        yLinePaint.setColor(splitLineColor);
        PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
        yLinePaint.setPathEffect(effects);
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(textColor);
        timePaint.setTextSize(textSize);
        selectTextPaint = new Paint();
        selectTextPaint.setColor(getResources().getColor(R.color.white));
        selectTextPaint.setTextSize(getResources().getDimension(R.dimen.font_10));
        selectTextPaint.setTextAlign(Paint.Align.CENTER);//对齐方式
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);//当布局大小改变时会调用
        this.w = w;
        this.h = h;
        // calculate must run first, because initYscale reads the lineHeight values it fills.
        calculate();
        initYscale();
    }


    private void calculate() {
        // h / splitNum is integer division; with h = 500 it gives 83, so the rows sit at 0, 83,
        // 166, 249, 332 and 415.
        for (int i = 0; i < splitNum; i++) {
            //所有y轴刻度值的位置
            lineHeight[i] = h / splitNum * i;
        }
        barPaint.setTextSize(textSize);
        // barPaint gets the text size first so this width and the later label heights match
        // timePaint.
        xOffSet = ViewUtil.getTextRectWidth(barPaint, "10");
        //每个柱状横着占的位置
        barWidth = (w - 3f * xOffSet) / barNum;
        // Each bar is stroked at half its slot width, leaving a gap between neighbours; with w =
        // 1000 and xOffSet = 40, a slot is (1000 - 120) / 96 ≈ 9.17 px and a bar ≈ 4.58 px.
        barWid = barWidth * 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXLine(canvas);
        drawX(canvas);
    }

    //画y轴刻度
    private void drawXLine(Canvas canvas) {
        // Row 0 is the top edge and is skipped; rows 1 to 4 are dashed and the last row, the
        // baseline, is solid.
        splitNum = 6;
        for (int i = 0; i < splitNum; i++) {
            Path path = new Path();
            if (i == 0) {
                continue;
            } else {
                path.moveTo(xOffSet * 1.5f, lineHeight[i]);
                path.lineTo(w - xOffSet * 1.5f, lineHeight[i]);
                // The shared paint's effect is set on every pass, so each line takes the style its
                // row needs, whatever the previous row used.
                if (i == splitNum - 1) {
                    yLinePaint.setPathEffect(null);
                } else {
                    PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
                    yLinePaint.setPathEffect(effects);
                }
                canvas.drawPath(path, yLinePaint);
            }
        }
    }

    //画x轴坐标值
    private void drawXValue(Canvas canvas, int i, float startX) {
        if (lableList != null && i < lableList.size()) {
            // Type 0 labels only slots 0, 24, 48, 72 and 95, taking list entries 0 to 4; the first
            // is left-aligned and the last right-aligned so they stay inside the chart.
            if (type == 0) {
                if (i == 0) {
                    timePaint.setTextAlign(Paint.Align.LEFT);
                    // The label baseline is one text height below the chart baseline.
                    canvas.drawText(lableList.get(0), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                } else if (i == 24) {
                    canvas.drawText(lableList.get(1), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                } else if (i == 48) {
                    canvas.drawText(lableList.get(2), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                } else if (i == 72) {
                    canvas.drawText(lableList.get(3), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                } else if (i == 95) {
                    timePaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(lableList.get(4), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                }
            } else if (type == 2) {

                // Type 2 labels every other slot and right-aligns the final label.
                if (i % 2 == 0) {
                    if (i == lableList.size() - 1) {
                        timePaint.setTextAlign(Paint.Align.RIGHT);
                    }
                    canvas.drawText(lableList.get(i), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
                }
            } else {
                if (lableList.size() == barNum)
                    canvas.drawText(lableList.get(i), startX, lineHeight[splitNum - 1]
                            + ViewUtil.getTextHeight(barPaint), timePaint);
            }
        }
    }

    //画柱状图形
    private void drawX(Canvas canvas) {

        barPaint.setStrokeWidth(barWid);//设置画笔的粗细
        barPaint.setTextAlign(Paint.Align.CENTER);
        dataPaint.setStrokeWidth(barWid);//设置画笔的粗细
        dataPaint.setTextAlign(Paint.Align.LEFT);
        boolean needDraw = false;
        float startY;
        float tempStartY = 0;
        for (int i = 0; i < barNum; i++) {
            // Each bar's x is the left margin plus i slots plus a quarter slot; with the numbers
            // above, bar 0 is at 60 + 2.29 ≈ 62.3 px.
            startY = lineHeight[splitNum - 1];
            float stopX = barWidth * i + 1.5f * xOffSet + barWid / 2.f;
            float stopY = lineHeight[splitNum - 1] - utils.dip2px(1);
            float startX = stopX;
            // In type 0 every slot also gets a 1 dp stub, so empty slots still show a mark on the
            // baseline.
            if (type == 0)
                canvas.drawLine(startX, startY, stopX, stopY, barPaint);
            // The alignment is reset to centre for each slot, because drawXValue changes it only
            // for the end labels.
            timePaint.setTextAlign(Paint.Align.CENTER);
            drawXValue(canvas, i, startX);
            // The gradient always spans from the baseline to the height of maxData, so a short bar
            // shows only the lower colour of the gradient.
            shaders = new LinearGradient(startX, startY, stopX, startY - (int) (yScale * maxData),
                    colors, null,
                    Shader.TileMode.CLAMP);
            dataPaint.setShader(shaders);
            if (items != null && items.size() > 0 && i < items.size()) {
                canvas.drawLine(startX, startY, stopX, startY - (int) (yScale * items.get(i).getStepCount()), dataPaint);

                // A selection counts only when its slot has an item, so tapping past the data
                // draws no pointer.
                if (selectedIndex == i) {
                    DebugLog.i("选中item：" + i);
                    needDraw = true;
                    tempStartY = stopY - ScreenUtils.dip2px(getContext(), 8);
                }
            }
        }
        // The pointer is drawn after all the bars so that no bar paints over it.
        if (needDraw) {
            drawTouchValue(canvas, tempStartY,
                    items.get(selectedIndex).getStepCount(), barWidth * selectedIndex + 1.5f * xOffSet + barWid / 2.f);
        }
    }

    /**
     * 绘制选中后的数据
     *
     * @param canvas      画布
     * @param tempStartY  中线y轴坐标
     * @param step        步数
     * @param startX      中线x轴坐标
     */
    private void drawTouchValue(Canvas canvas, float tempStartY, int step, float startX) {
        Path path = new Path();

        // The triangle uses the app_font colour, then the paint goes back to white for the number,
        // since the same paint serves both.
        selectTextPaint.setColor(getResources().getColor(R.color.app_font));
        path.moveTo(startX - ScreenUtils.dip2px(getContext(), 5),
                tempStartY - (int) (yScale * step));
        path.lineTo(startX + ScreenUtils.dip2px(getContext(), 5),
                tempStartY - (int) (yScale * step));
        // The triangle is 10 dp wide and points down 6 dp, with its top edge at the bar top minus
        // 9 dp.
        path.lineTo(startX, tempStartY - (int) (yScale * step) + ScreenUtils.dip2px(getContext(), 6));
        path.close();
        canvas.drawPath(path, selectTextPaint);
        selectTextPaint.setColor(getResources().getColor(R.color.white));
        float f = tempStartY - ScreenUtils.dip2px(getContext(), 5);
        canvas.drawText("" + step, startX, f - (int) (yScale * step), selectTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only the press is handled; moves and releases leave the selection unchanged.
            case MotionEvent.ACTION_DOWN:

                int x = (int) event.getX();
                int y = (int) event.getY();

                int left = 0, top = 0, right = 0, bottom = h;


                for (int i = 0; i < barNum; i++) {

                    // The first slot's hit area stretches to x = 0, so a press in the left margin
                    // selects bar 0.
                    if (i == 0) {
                        left = 0;
                        right = (int) (barWidth * (i + 1) + xOffSet * 1.5f);
                    } else {
                        left = (int) (barWidth * i + xOffSet * 1.5f);
                        right = (int) (barWidth * (i + 1) + xOffSet * 1.5f);
                    }

                    Rect rect = new Rect(left, top, right, bottom);
                    // Each hit area covers the full view height, so only x decides the slot; a
                    // press in the right margin matches no slot and keeps the old selection.
                    if (rect.contains(x, y)) {
                        selectedIndex = i;//点击矩形区域，重置数据
                        break;
                    }
                }
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }


    private void initYscale() {
        if (MAX_VALUE != 0) {
            // The bar scale spans rows 0 to 4, so with the rows above and a maximum of 10000 steps
            // the scale is 332 / 10000; the largest bar then reaches row 1. If the maximum is 0,
            // yScale keeps its previous value.
            yScale = (lineHeight[splitNum - 2] - lineHeight[0]) / MAX_VALUE;
        }
    }

    public void initDatas(int type, List<HealthSportItem> items,
                          ArrayList<String> lableList) {
        this.items = items;
        this.type = type;

        MAX_VALUE = 0;
        this.lableList = lableList;
        // Type 0 is a fixed 96-slot day; any other type gets one slot per label, so lableList must
        // not be null there.
        if (type != 0) {
            barNum = lableList.size();
        } else {
            barNum = 96;
        }
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                HealthSportItem item = items.get(i);
                MAX_VALUE = Math.max(MAX_VALUE, item.getStepCount());
                maxData = MAX_VALUE;
            }
        }
        // Slot width and scale depend on the new barNum and MAX_VALUE, so both are recomputed
        // before the redraw.
        calculate();
        initYscale();
        invalidate();
    }

}
