/*
 * Draws one day of heart-rate samples as a smooth curve on a 24-hour axis, with dashed zone lines,
 * a strip of short bars along the base, time labels and a marker on one selected sample. setDatas
 * turns the caller's list into HealthHeartRateItem entries with absolute minute offsets, drops
 * out-of-range values, maps each entry to a pixel Point and builds one cubic Path. onSizeChanged
 * repeats the geometry with the real size, since both depend on the same w, h, lineHeight, xOffSet
 * and labelYWidth that minutToX and xToMinute use. A ValueAnimator running from 1 to 0 reveals the
 * path (and a faded fill) through a PathMeasure. Once it ends, or when animation is off, onDraw
 * draws the marker, whose sample is picked by drawTouch from the last touch x.
 */
package com.garmevio.veryfitplus.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.DetailBaseView;
import com.vallelia.library.utils.DensityUtils;
import com.vallelia.library.utils.NumUtil;
import com.vallelia.library.utils.ViewUtil;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as its own touch listener in init, so drags on the chart move the selected
 * sample.
 */
public class HeartRateDetailChart extends DetailBaseView implements View.OnTouchListener {

    private static final String TAG = "Chart";

    private Paint linePaint;
    private Paint fillPaint;
    private Paint xSeparatePaint;
    private Paint maxYSeparatePaint;
    private Paint pointPaint;
    private TextPaint labelXPaint;
    private TextPaint labelYPaint;

    private int textColor;
    private int barColor;
    private int splitLineColor;
    private float textSize;
    private boolean hasYvalue;


    private Paint barPaint;

    private PathMeasure mPathMeasure;
    private Path path;

    /**
     * Cached by onSizeChanged and read by calculate, so all geometry stays zero until the first
     * layout.
     */
    private int w;
    private int h;
    /**
     * The drawing height is cut into splitNum equal bands, and lineHeight[i] is the top offset of
     * band i. Dashed lines use indices 1 to 4, and the base sits near the bottom of band 5.
     */
    private int splitNum = 6;
    private float xOffSet;
    private float[] lineHeight = new float[splitNum];
    private float bottomY;
    /**
     * Count of short strokes in the base strip across chartWidth; barWidth is their pitch and
     * barWid half of it, used as stroke width, strip height and the lift of bottomY.
     */
    private int barNum = 96;
    private float barWidth;
    private float barWid;
    private List<HealthHeartRateItem> datas;
    private float chartWidth;
    /**
     * Pixels per minute of the 1440-minute day.
     */
    private float chartWidthSpan;
    private Point[] points;
    private Paint alphaPaint;
    private float pointHeight;
    /**
     * Index into datas of the marked sample: the first maximum after setDatas, then the sample
     * nearest the touch once isMove is set.
     */
    private int selPosition;
    private float labelYWidth;


    /**
     * Exclusive bounds for accepted heart-rate values; MAX_VALUE is replaced in setDatas.
     */
    private int MIN_VALUE = 30;
    private int MAX_VALUE = 220;
    /**
     * Label values listed top to bottom: limit, aerobic and fat-burn thresholds, then the minimum,
     * matching lineHeight[1] to lineHeight[4].
     */
    private int[] scaleY = new int[]{
            (int) (MAX_VALUE * 0.85),
            (int) (MAX_VALUE * 0.75),
            (int) (MAX_VALUE * 0.6),
            MIN_VALUE
    };
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limintThreshold;

    private boolean playAnim = true;
    private int defaultDuration = 1500;
    private ValueAnimator valueAnimator;
    private float mAnimatorValue;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;
    /**
     * Pixel x of the latest touch, and -1 before any touch; drawTouch overwrites it with the x of
     * the snapped sample.
     */
    float touchX = -1;
    float touchY = -1;
    private int type;
    /**
     * Set on the first ACTION_UP; until then drawTouch keeps the selection made by setDatas.
     */
    private boolean isMove;
    /**
     * True only after the reveal animation ends, which gates drawing the marker.
     */
    private boolean isOver = false;
    private boolean isFillArea = true;
    private boolean fillAreaHasAnim = true;
    private List<String> lableList;


    public HeartRateDetailChart(Context context) {
        this(context, null);
    }

    public HeartRateDetailChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateDetailChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from the SportBarChart styleable, so the indices must
        // follow that declaration's order; the defaults are in pixels and ARGB.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportBarChart);
        textSize = typedArray.getDimension(0, 28);
        textColor = typedArray.getColor(1, 0xff999999);
        barColor = typedArray.getColor(2, 0xffef5440);
        splitLineColor = typedArray.getColor(3, 0xff504d4f);
        hasYvalue = typedArray.getBoolean(8, true);
        typedArray.recycle();
        init();
    }


    private void init() {
        setOnTouchListener(this);
        lableList = new ArrayList<>();
        datas = new ArrayList<>();
        path = new Path();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setDither(true);
        linePaint.setShader(null);
        // Stroke widths are given in dp and converted to pixels for the current display.
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        linePaint.setColor(getResources().getColor(R.color.heartRateChart_lineColor));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        fillPaint.setColor(getResources().getColor(R.color.heartRateChart_fillColor));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setDither(true);
        pointPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        pointPaint.setColor(getResources().getColor(R.color.heartRateChart_pointColor));

        alphaPaint = new Paint();
        alphaPaint.setAntiAlias(true);
        alphaPaint.setStyle(Paint.Style.FILL);
        alphaPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        alphaPaint.setColor(getResources().getColor(R.color.heartRateChart_alphaColor));
        alphaPaint.setDither(true);
        alphaPaint.setStrokeCap(Paint.Cap.ROUND);

        xSeparatePaint = new Paint();
        xSeparatePaint.setAntiAlias(true);
        xSeparatePaint.setStyle(Paint.Style.STROKE);
        xSeparatePaint.setStrokeJoin(Paint.Join.ROUND);
        xSeparatePaint.setStrokeCap(Paint.Cap.ROUND);
        xSeparatePaint.setDither(true);
        xSeparatePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, getResources().getDisplayMetrics()));
        xSeparatePaint.setColor(splitLineColor);
        // A 3-pixel-on, 5-pixel-off dash shared by the zone lines and the marker's vertical line.
        PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
        xSeparatePaint.setPathEffect(effects);
        maxYSeparatePaint = new Paint();
        maxYSeparatePaint.setAntiAlias(true);
        maxYSeparatePaint.setStyle(Paint.Style.STROKE);
        maxYSeparatePaint.setStrokeJoin(Paint.Join.ROUND);
        maxYSeparatePaint.setStrokeCap(Paint.Cap.ROUND);
        maxYSeparatePaint.setDither(true);
        maxYSeparatePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, getResources().getDisplayMetrics()));
        maxYSeparatePaint.setColor(getResources().getColor(R.color.heartRateChart_maxYColor));

        maxYSeparatePaint.setPathEffect(effects);

        labelXPaint = new TextPaint();
        labelXPaint.setAntiAlias(true);
        labelXPaint.setColor(textColor);
        labelXPaint.setTextAlign(Paint.Align.CENTER);
        labelXPaint.setTextSize(textSize);

        labelYPaint = new TextPaint();
        labelYPaint.setAntiAlias(true);
        labelYPaint.setColor(getResources().getColor(R.color.heartRateChart_splitLineColor));
        labelYPaint.setTextAlign(Paint.Align.LEFT);
        labelYPaint.setTextSize(DensityUtils.dp2px(getContext(), 8));

        // Both are the text width of "100" in the y-label paint; pointHeight serves as the top
        // margin of every band offset, and labelYWidth as the left label column.
        pointHeight = ViewUtil.getTextRectWidth(labelYPaint, "100");
        labelYWidth = ViewUtil.getTextRectWidth(labelYPaint, "100");

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        calculate();
        if (points != null) {
            bottomY = lineHeight[splitNum - 1] + pointHeight - barWid;
            for (int i = 0; i < points.length; i++) {
                points[i] = new Point((int) minutToX(datas.get(i).getOffsetMinute()), (int) (bottomY - getYValue(datas.get(i).getHeartRaveValue())));
            }
            initPath();
            // The gradient fades from the fill colour at the top to the same colour with its alpha
            // bits cleared at height h.
            fillPaint.setShader(new LinearGradient(0, 0, 0, h, fillPaint.getColor(), fillPaint.getColor() & 0x00FFFFFF, Shader.TileMode.MIRROR));
        }
    }

    /**
     * Worked example: w=1080, xOffSet=30, labelYWidth=20 gives chartWidth=1080-90-20=970, about
     * 0.674 px per minute, barWidth about 10.1 and barWid about 5.05.
     */
    private void calculate() {
        for (int i = 0; i < splitNum; i++) {
            // For h=600 and pointHeight=20 each band is 580/6, about 96.7 px, so lineHeight[5] is
            // about 483.3.
            lineHeight[i] = (h - pointHeight) / splitNum * i;
        }

        barPaint.setTextSize(textSize);
        xOffSet = ViewUtil.getTextRectWidth(barPaint, "10");
        chartWidth = w - xOffSet * 3 - labelYWidth;
        chartWidthSpan = chartWidth / (24 * 60);
        barWidth = chartWidth / barNum;
        barWid = barWidth * 0.5F;
        DebugLog.d("w= " + w + ",xOffSet= " + xOffSet + ",(w - 2 * xOffSet)= " + (w - 2 * xOffSet) + ",barWidth= " + barWidth + ",barWid= " + barWid);
    }

    /**
     * For type 0 the list holds HealthHeartRateItem with minute deltas; for other types it holds
     * heart-rate values spaced evenly over the labels. It resets thresholds, data, points, path
     * and animation, then redraws.
     */
    public void setDatas(List list, HealthHeartRateDomain healthHeartRateDomain, int type, List<String> lableList) {
        this.type = type;
        this.lableList.clear();
        this.lableList.addAll(lableList);
        datas.clear();
        // Zone thresholds come from the domain only when its fat-burn threshold is positive;
        // otherwise fixed fractions of 220 are used.
        if (healthHeartRateDomain != null && healthHeartRateDomain.getBurnFatThreshold() > 0) {
            //Y轴赋值
            burnFatThreshold = healthHeartRateDomain.getBurnFatThreshold();
            aerobicThreshold = healthHeartRateDomain.getAerobicThreshold();
            limintThreshold = healthHeartRateDomain.getLimitThreshold();
            // The limit threshold becomes 85% of the top, so limit 170 gives MAX_VALUE
            // ceil(200.0)=200.
            MAX_VALUE = (int) Math.ceil(limintThreshold / 0.85f);
            scaleY = new int[]{
                    limintThreshold,
                    aerobicThreshold,
                    burnFatThreshold,
                    MIN_VALUE
            };

        } else {
            // Defaults: MAX 220, fat-burn 132, aerobic 165, limit 187.
            MAX_VALUE = 220;
            burnFatThreshold = (int) (MAX_VALUE * 0.6F);
            aerobicThreshold = (int) (MAX_VALUE * 0.75F);
            limintThreshold = (int) (MAX_VALUE * 0.85F);
            scaleY = new int[]{
                    limintThreshold,
                    aerobicThreshold,
                    burnFatThreshold,
                    MIN_VALUE
            };
        }


        if (list != null && list.size() > 0) {

            int offTime = 0;
            for (int i = 0; i < list.size(); i++) {
                if (type == 0) {
                    //处理dao
                    HealthHeartRateItem item = (HealthHeartRateItem) list.get(i);
                    // Offsets are running sums of deltas written back into the caller's items, so
                    // deltas 0, 5, 5 become 0, 5, 10.
                    if (i == 0) {
                        offTime = item.getOffsetMinute();
                    } else {
                        offTime += item.getOffsetMinute();
                    }
                    item.setOffsetMinute(offTime);
                    // Samples past the end of the day (1440 minutes) are left out.
                    if (item.getOffsetMinute() <= 1440) {
                        datas.add(item);
                    }

                } else {
                    HealthHeartRateItem item = new HealthHeartRateItem();
                    item.setHeartRaveValue((int) list.get(i));
                    item.setOffsetMinute(offTime);
                    // Spacing is the day split by the label gaps, truncated: 25 labels give
                    // 1440/24 = 60 minutes.
                    offTime += (int) (24 * 60 / (lableList.size() - 1f));
                    datas.add(item);
                }

            }

        }
        //去掉小于最小值或者大于最大值的异常数据
        List<HealthHeartRateItem> temDatas = new ArrayList<>();
        for (int j = 0; j < datas.size(); j++) {
            // Both bounds are strict, so values equal to MIN_VALUE or MAX_VALUE are removed too.
            if (datas.get(j).getHeartRaveValue() > MIN_VALUE && datas.get(j).getHeartRaveValue() < MAX_VALUE) {
                temDatas.add(datas.get(j));
            }
        }


        //重新计算线高度
        calculate();

        datas.clear();
        datas.addAll(temDatas);

        points = new Point[datas.size()];
        // Bottom of the plotting area: the base of band 5 plus the top margin, raised by barWid so
        // the curve sits above the bar strip.
        bottomY = lineHeight[splitNum - 1] + pointHeight - barWid;
        int maxValue = 0;
        for (int i = 0; i < datas.size(); i++) {
            // Same mapping as minutToX.
            int x = (int) (datas.get(i).getOffsetMinute() * chartWidthSpan + xOffSet * 1.5f + labelYWidth);
            int y = (int) (bottomY - getYValue(datas.get(i).getHeartRaveValue()));
            points[i] = new Point(x, y);

            // Strict comparison keeps the first of equal maxima.
            if (maxValue < datas.get(i).getHeartRaveValue()) {
                maxValue = datas.get(i).getHeartRaveValue();
                selPosition = i;
            }
        }

        initPath();
        // Any running reveal is stopped before a fresh animator is built for the new data.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        isOver = false;
        initListener();
        initAnimator();

        if (playAnim) {
            valueAnimator.start();
        }

        // Uses getHeight here; onSizeChanged rebuilds the gradient with its h parameter.
        fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), fillPaint.getColor(), fillPaint.getColor() & 0x00FFFFFF, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * Returns pixels above bottomY. Each zone gets one band height, and a threshold lands on its
     * dashed line. With defaults and a band of 96.7, value 150 gives 96.7*18/33 + 193.3, about
     * 246.
     */
    private int getYValue(int data) {
        float y = 0;
        if (data < burnFatThreshold) {
            y = lineHeight[1] / (float) (burnFatThreshold - MIN_VALUE) * (data - MIN_VALUE) + lineHeight[1];
        } else if (data < aerobicThreshold) {
            y = lineHeight[1] / (float) (aerobicThreshold - burnFatThreshold) * (data - burnFatThreshold) + lineHeight[2];
        } else if (data < limintThreshold) {
            y = lineHeight[1] / (float) (limintThreshold - aerobicThreshold) * (data - aerobicThreshold) + lineHeight[3];
        } else {
            y = lineHeight[1] / (float) (MAX_VALUE - limintThreshold) * (data - limintThreshold) + lineHeight[4];
        }

        return (int) y;
    }


    /**
     * The path starts at the last point and ends at the first; onDraw's segment reveal relies on
     * this order.
     */
    private void initPath() {
        if (points.length == 0) {
            return;
        }

        //先把结束点放进去
        Point pre = new Point();
        pre.set(points[points.length - 1].x, points[points.length - 1].y);
        path = new Path();
        path.moveTo(pre.x, pre.y);
        for (int i = points.length - 2; i >= 0; i--) {
            Point next = new Point();
            next.set(points[i].x, points[i].y);
            // Both control points sit at the horizontal midpoint, at the start and end heights, so
            // each segment leaves and enters with a flat tangent. It also stays between the two
            // sample heights: (300,100) to (200,150) uses controls (250,100) and (250,150).
            int c_w = (pre.x + next.x) / 2;

            Point p1 = new Point(c_w, pre.y);
            Point p2 = new Point(c_w, next.y);
            path.cubicTo(p1.x, p1.y, p2.x, p2.y, next.x, next.y);
            pre = next;
        }
        // Measures the new path so onDraw can cut partial segments from it.
        mPathMeasure = new PathMeasure(path, false);
    }


    private void initListener() {
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
    }


    private void initAnimator() {
        // Runs from 1 to 0; mAnimatorValue is the fraction of path length still hidden.
        valueAnimator = ValueAnimator.ofFloat(1, 0).setDuration(defaultDuration);
        valueAnimator.addUpdateListener(mUpdateListener);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lets onDraw show the marker after the reveal finishes.
                isOver = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXLine(canvas);
        // Adds anti-aliasing and bitmap filtering to later draws on this canvas; the grid is drawn
        // before it is set.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawXValue(canvas);
        // Grid and time labels are drawn even without data; curve and marker need points.
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (playAnim) {

            Path dst = new Path();
            // Takes the part of the path from length*value to the end, which finishes at the first
            // point, so as the value falls from 1 to 0 the curve grows from the first sample
            // toward the last.
            mPathMeasure.getSegment(mPathMeasure.getLength() * mAnimatorValue, mPathMeasure.getLength(), dst, true);
            canvas.drawPath(dst, linePaint);

            if (fillAreaHasAnim) {
                // Estimates the x where the visible curve begins by sliding from the first toward
                // the last point's x: at value 0.25 it is three quarters of the way.
                float currX = (points[datas.size() - 1].x - points[0].x) * (1 - mAnimatorValue) + points[0].x;
                if (isFillArea) {
                    // Closes the partial curve down to bottomY at both ends to form the filled
                    // area under it.
                    dst.lineTo(points[0].x, bottomY);
                    dst.lineTo(currX, bottomY);
                    dst.close();
                    canvas.drawPath(dst, fillPaint);
                }
            }
        } else {
            canvas.drawPath(path, linePaint);
        }
        // The marker appears once the reveal has ended, or at once when there is no animation.
        if (isOver || !playAnim) {
            drawTouch(canvas);
        }
    }

    /**
     * Labels datas[selPosition] with its value and draws a dashed drop line to bottomY plus two
     * stacked circles; datas must be non-empty and selPosition a valid index.
     */
    private void drawMaxHeight(Canvas canvas) {
        if (datas.size() == 0) {
            return;
        }
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.white));
        p.setAntiAlias(true);
        p.setTextSize(DensityUtils.dp2px(getContext(), 8));
        p.setTextAlign(Paint.Align.CENTER);
        HealthHeartRateItem selectedValue = datas.get(selPosition);
        String rate = selectedValue.getHeartRaveValue() + "";
        Point selectedPoint = new Point();
        selectedPoint.set((int) minutToX(selectedValue.getOffsetMinute()), (int) (bottomY - getYValue(selectedValue.getHeartRaveValue())));
        float timeHeight = ViewUtil.getTextHeight(p);
        // Text sits above the point by 40% of the text height.
        canvas.drawText(rate, selectedPoint.x, selectedPoint.y - timeHeight * 0.4f, p);

        Path path = new Path();
        path.moveTo(selectedPoint.x, selectedPoint.y);
        path.lineTo(selectedPoint.x, bottomY);
        canvas.drawPath(path, maxYSeparatePaint);
        float pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Outer circle is 4dp, inner one 5 px smaller, both nudged down by a fifth of the radius.
        canvas.drawCircle(selectedPoint.x, selectedPoint.y + pointRadius / 5, pointRadius, alphaPaint);
        canvas.drawCircle(selectedPoint.x, selectedPoint.y + pointRadius / 5, pointRadius - 5, pointPaint);
    }

    private void drawXLine(Canvas canvas) {
        labelXPaint.setTextAlign(Paint.Align.LEFT);
        // Only the four inner band edges get dashed lines; the top edge and the base do not.
        for (int i = 1; i < splitNum - 1; i++) {
            Path path = new Path();
            path.moveTo(xOffSet * 1.5F, lineHeight[i] + pointHeight);
            path.lineTo(w - xOffSet * 1.5F, lineHeight[i] + pointHeight);
            canvas.drawPath(path, xSeparatePaint);
        }

        if (hasYvalue && datas.size() > 0) {
            for (int i = 0; i < scaleY.length; i++) {
                // Label i sits 10 px above line i+1, so scaleY[0] labels the top dashed line.
                canvas.drawText(scaleY[i] + "", xOffSet * 1.5F, lineHeight[i + 1] + pointHeight - 10, labelYPaint);
            }
        }


        barPaint.setStrokeWidth(barWid);

        barPaint.setTextAlign(Paint.Align.CENTER);
        // Extra strokes that cover the label column, since the strip starts at 1.5*xOffSet, left
        // of the chart origin.
        int addBar = (int) (labelYWidth / barWidth);
        for (int i = 0; i < barNum + addBar; i++) {
            // Each stroke runs barWid high from bottomY to bottomY+barWid.
            canvas.drawLine(barWidth * i + barWid + xOffSet * 1.5F, bottomY + barWid, barWidth * i + barWid + xOffSet * 1.5F, bottomY, barPaint);
        }
    }

    private void drawXValue(Canvas canvas) {
        // Labels are spread evenly over chartWidth, so n labels give n-1 gaps.
        float xWidthSpace = (chartWidth / (lableList.size() - 1));
        float textH = ViewUtil.getTextHeight(barPaint);
        for (int i = 0; i < lableList.size(); i++) {
            float xWidthOffset = i * xWidthSpace + xOffSet * 1.5f + labelYWidth;
            // End labels align inward so their text stays within the chart bounds.
            if (i == 0) {
                labelXPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == lableList.size() - 1) {
                labelXPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                labelXPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (type == 2) {
                // For type 2 only labels whose parsed number is odd are drawn.
                if (NumUtil.parseInt(lableList.get(i)) % 2 != 0) {
                    canvas.drawText(lableList.get(i), xWidthOffset, bottomY + barWid + textH, labelXPaint);
                }

            } else {
                canvas.drawText(lableList.get(i), xWidthOffset, bottomY + barWid + textH, labelXPaint);
            }
        }
    }

    /**
     * Picks the sample nearest the touch and stores its index in selPosition, then draws the
     * marker. touchY ends up holding a heart-rate value, not a pixel.
     */
    private void drawTouch(Canvas canvas) {
        int position = -1;
        if (isMove) {
            if (datas.size() == 1) {
                touchX = minutToX(datas.get(0).getOffsetMinute());
                touchY = datas.get(0).getHeartRaveValue();
                position = 0;
            } else if (datas.size() > 1) {
                if (touchX != -1) {

                    //对应的值
                    int touchedMinute = xToMinute(touchX);

                    //查找对应的x值或最接近的值
                    if (touchedMinute >= 0) {
                        // Touches at or before the first sample select that sample.
                        if (datas.get(0).getOffsetMinute() >= touchedMinute) {
                            touchedMinute = datas.get(0).getOffsetMinute();
                            touchY = datas.get(0).getHeartRaveValue();
                            position = 0;
                        } else if (datas.get(datas.size() - 1).getOffsetMinute() > touchedMinute) {
                            for (int i = 0; i < datas.size() - 1; i++) {
                                if (datas.get(i).getOffsetMinute() <= touchedMinute && datas.get(i + 1).getOffsetMinute() >= touchedMinute) {
                                    // Picks the closer neighbour; an exact tie goes to the later
                                    // sample. Minute 12 between samples at 10 and 15 selects 10.
                                    if (Math.abs(datas.get(i).getOffsetMinute() - touchedMinute) < Math.abs((datas.get(i + 1).getOffsetMinute()) - touchedMinute)) {
                                        touchedMinute = datas.get(i).getOffsetMinute();
                                        touchY = datas.get(i).getHeartRaveValue();
                                        position = i;
                                    } else {
                                        touchedMinute = datas.get(i + 1).getOffsetMinute();
                                        touchY = datas.get(i + 1).getHeartRaveValue();
                                        position = i + 1;
                                    }
                                    break;
                                }
                            }
                        } else {
                            //在最后一个点右边
                            touchedMinute = datas.get(datas.size() - 1).getOffsetMinute();
                            touchY = datas.get(datas.size() - 1).getHeartRaveValue();
                            position = datas.size() - 1;
                        }
                    } else {
                        //在图表起点左边
                        touchedMinute = datas.get(0).getOffsetMinute();
                        touchY = datas.get(0).getHeartRaveValue();
                        position = 0;
                    }
                    // Snaps touchX to the selected sample, so the next draw starts from a sample
                    // x.
                    touchX = minutToX(touchedMinute);
                } else if (touchX == -1) {
                    //未触摸时选中最后一个点
                    touchX = minutToX(datas.get(datas.size() - 1).getOffsetMinute());
                    touchY = datas.get(datas.size() - 1).getHeartRaveValue();
                    position = datas.size() - 1;
                }
            }
            // Stays -1 only when datas is empty; onDraw returns before this in that case.
            selPosition = position;
        }
        // 画选中点
        drawMaxHeight(canvas);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE only record x; UP turns on snapping, and every event triggers a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                isMove = true;
                break;
        }
        invalidate();
        // Returns the view's own onTouchEvent result; whether MOVE and UP of the gesture arrive
        // depends on its answer to DOWN.
        return super.onTouchEvent(event);
    }

    /**
     * Chart origin is 1.5*xOffSet + labelYWidth; with span 0.674, xOffSet 30 and labelYWidth 20,
     * minute 600 maps to about 469.
     */
    private float minutToX(int x) {
        return x * chartWidthSpan + xOffSet * 1.5f + labelYWidth;
    }

    /**
     * Inverse of minutToX, truncated toward zero, so a round trip can land one minute early.
     */
    private int xToMinute(float x) {
        return (int) ((x - xOffSet * 1.5f - labelYWidth) / chartWidthSpan);
    }
}
