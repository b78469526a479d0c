/*
 * Draws a heart-rate curve against the time of day, or against a given span, with dashed zone
 * lines, axis labels, a strip of ticks and a marker on one selected sample. Either setDatas
 * overload sets the zone thresholds, clears state and filters the samples. initView then turns the
 * samples into pixel points once onSizeChanged has run calculate, so whichever of the two happens
 * second does the build. initPath and initAnimator produce a Path that onDraw reveals as the
 * animation runs from 1 to 0. Touches update touchX, and drawTouch snaps the marker to the nearest
 * sample once the animation has ended.
 */
package com.garmevio.veryfitplus.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DensityUtils;
import com.vallelia.library.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartRateChart extends View implements View.OnTouchListener {
    private static final String TAG = "Chart";
    private int w, h;                           //控件宽高
    private float bottomY;  //图表框的底下的Y
    private float chartWidth;   //图表的宽度
    private float xOffSet;//x坐标轴底下的文字的偏移量
    private float labelYWidth;//y方向文字占的宽度
    private float barWidth;//每个柱状占的宽度
    private float barWid;//柱状的宽度
    private int splitNum = 6;//切割的数量
    /**
     * Y offsets from the top, one per grid step: entry i is i/6 of (h - pointHeight). Entries 1 to
     * 4 carry the dashed zone lines, and entry 1 is also the height of one step.
     */
    private float[] lineHeight = new float[splitNum];  //图表的距离顶部的高度集合
    private float pointHeight;    //标识最大心率的点的大小
    /**
     * 96 ticks, one per quarter hour of a day; also the divisor that gives barWidth.
     */
    private int barNum = 24 * 4;  //所有的黑色条的个数
    private int MIN_VALUE = 30;            //默认的最小心率
    private int MAX_VALUE = 220;           //默认的最大心率
    private float chartWidthSpan;                //点之间的x轴的空隙
    /**
     * Labels from top to bottom for the zone lines at lineHeight[1] to [4]; replaced whenever
     * MAX_VALUE or the thresholds change.
     */
    private int[] scaleY = new int[]{(int) (MAX_VALUE * 0.85), (int) (MAX_VALUE * 0.75), (int) (MAX_VALUE * 0.6), MIN_VALUE};//y方向的刻度值
    private Point[] points;                     //所有点的集合
    private Paint barPaint;
    private Paint linePaint = new Paint();      //画线的画笔
    private Paint fillPaint = new Paint();      //画线下面的区域区域的画笔
    private Paint xSeparatePaint = new Paint();     //x刻度之间的分割线
    private Paint maxYSeparatePaint = new Paint();
    private Paint pointPaint = new Paint();
    private Paint alphaPaint = new Paint();
    private TextPaint labelXPaint = new TextPaint();    //x刻度文字画笔
    private TextPaint labelYPaint = new TextPaint();
    private Path path = null;
    private PathMeasure mPathMeasure;
    private List<HealthHeartRateItem> datas = new ArrayList<>();       //数据的集合
    private boolean playAnim = true;
    private int defaultDuration = 1500;
    /**
     * Current animation value, going from 1 down to 0; it is the share of the path length still
     * hidden.
     */
    private float mAnimatorValue;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;
    /**
     * -1 means no finger position has been seen yet. touchY receives a heart-rate value, not a
     * pixel.
     */
    float touchX = -1;
    float touchY = -1;
    /**
     * Becomes true on the first finger lift; until then the marker stays on the highest sample
     * picked in initView.
     */
    private boolean isMove;
    /**
     * Set when the reveal animation ends; while playAnim is on, the marker is drawn only after
     * that.
     */
    private boolean isOver = false;
    private boolean isFillArea = true;      //是否填充心率区域
    private boolean fillAreaHasAnim = true;     //心率范围区间有没有动画效果

    private int touchX1;
    private int touchX2;
    private ValueAnimator valueAnimator;
    /**
     * isMeasure says calculate has run; isInit says points are built for the current data.
     * initView needs the first and not the second, and reset clears the second.
     */
    private boolean isMeasure = false;
    private boolean isInit = false;
    /**
     * Index into datas of the marked sample; -1 after reset until initView or a touch picks one.
     */
    private int selPosition;
    private TouchOrClickListener clickListener;
    private boolean isOneDay = true;
    /**
     * Axis labels; rebuilt on every draw in one-day mode, otherwise set once by the span overload
     * of setDatas.
     */
    private String[] xtimes;
    private int limintThreshold;        //极限
    private int burnFatThreshold;       //燃脂
    private int aerobicThreshold;       //有氧
    boolean isCubic = true;
    private float textSize;
    private int textColor;
    private int barColor;
    private int splitLineColor;
    private boolean hasNoDataTip;
    private String noDataValue;
    private boolean hasTime;
    private boolean hasYvalue;

    public HeartRateChart(Context context) {
        this(context, null);
    }

    public HeartRateChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from the SportBarChart styleable, so the indices must
        // follow its declared order; textSize defaults to 28 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportBarChart);
        textSize = typedArray.getDimension(0, 28);
        textColor = typedArray.getColor(1, 0xff999999);
        barColor = typedArray.getColor(2, 0xffef5440);
        splitLineColor = typedArray.getColor(3, 0xff603932);
        hasNoDataTip = typedArray.getBoolean(5, false);
        noDataValue = typedArray.getString(6);
        hasTime = typedArray.getBoolean(7, true);
        hasYvalue = typedArray.getBoolean(8, true);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        setOnTouchListener(this);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);

        // 抗锯齿
        linePaint.setAntiAlias(true);
        // 样式
        linePaint.setStyle(Paint.Style.STROKE);
        // 设置样式为图像交汇处为圆弧
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置样式为结合处为圆弧
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setDither(true);
        linePaint.setShader(null);
        // 设置画笔线条粗细
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        linePaint.setColor(getResources().getColor(R.color.heartRateChart_lineColor));

        // 抗锯齿
        fillPaint.setAntiAlias(true);
        // 样式
        fillPaint.setStyle(Paint.Style.FILL);
        // 设置样式为图像交汇处为圆弧
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置样式为结合处为圆弧
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        fillPaint.setColor(getResources().getColor(R.color.heartRateChart_fillColor));

        // 抗锯齿
        pointPaint.setAntiAlias(true);
        // 样式
        pointPaint.setStyle(Paint.Style.FILL);
        // 设置样式为图像交汇处为圆弧
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置样式为结合处为圆弧
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setDither(true);
        pointPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        pointPaint.setColor(getResources().getColor(R.color.heartRateChart_pointColor));

        alphaPaint = new Paint();
        // 抗锯齿
        alphaPaint.setAntiAlias(true);
        // 样式
        alphaPaint.setStyle(Paint.Style.FILL);
        alphaPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        alphaPaint.setColor(getResources().getColor(R.color.heartRateChart_alphaColor));
        alphaPaint.setDither(true);
        // 设置样式为结合处为圆弧
        alphaPaint.setStrokeCap(Paint.Cap.ROUND);

        xSeparatePaint.setAntiAlias(true);
        xSeparatePaint.setStyle(Paint.Style.STROKE);
        xSeparatePaint.setStrokeJoin(Paint.Join.ROUND);
        xSeparatePaint.setStrokeCap(Paint.Cap.ROUND);
        xSeparatePaint.setDither(true);
        xSeparatePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        xSeparatePaint.setColor(splitLineColor);
        // Shared by both dashed paints: 3 px dashes with 5 px gaps.
        PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
        xSeparatePaint.setPathEffect(effects);

        maxYSeparatePaint.setAntiAlias(true);
        maxYSeparatePaint.setStyle(Paint.Style.STROKE);
        maxYSeparatePaint.setStrokeJoin(Paint.Join.ROUND);
        maxYSeparatePaint.setStrokeCap(Paint.Cap.ROUND);
        maxYSeparatePaint.setDither(true);
        maxYSeparatePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        maxYSeparatePaint.setColor(getResources().getColor(R.color.heartRateChart_maxYColor));
        maxYSeparatePaint.setPathEffect(effects);

        labelXPaint.setAntiAlias(true);
        labelXPaint.setColor(textColor);
        labelXPaint.setTextAlign(Paint.Align.CENTER);
        labelXPaint.setTextSize(textSize);

        labelYPaint.setAntiAlias(true);
        labelYPaint.setColor(getResources().getColor(R.color.heartRateChart_splitLineColor));
        labelYPaint.setTextAlign(Paint.Align.LEFT);
        labelYPaint.setTextSize(DensityUtils.dp2px(getContext(), 8));

        // Both equal the width of "100" in the 8 dp label paint: pointHeight is kept free above
        // the chart, and labelYWidth reserves room for the Y labels left of the plot.
        pointHeight = ViewUtil.getTextRectWidth(labelYPaint, "100");
        labelYWidth = ViewUtil.getTextRectWidth(labelYPaint, "100");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs on first layout and on each resize; calculate needs both dimensions.
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        calculate();
    }

    /**
     * 计算有关尺寸
     */
    private void calculate() {
        // Example: h = 300 and pointHeight = 20 give steps of 46.67, so lineHeight is 0, 46.67,
        // 93.33, 140, 186.67 and 233.33.
        for (int i = 0; i < splitNum; i++) {
            lineHeight[i] = (h - pointHeight) / splitNum * i;
        }
        barPaint.setTextSize(textSize);
        // xOffSet is the width of "10" at the bar text size. 1.4 of it is the margin on each side,
        // and labelYWidth is added on the left only.
        xOffSet = ViewUtil.getTextRectWidth(barPaint, "10");
        // Example: w = 1080, xOffSet = 30 and labelYWidth = 24 give chartWidth = 1080 - 84 - 24 =
        // 972, barWidth = 10.125 and barWid about 5.06.
        chartWidth = w - xOffSet * 2.8f - labelYWidth;
        barWidth = chartWidth / barNum;
        barWid = (float) (0.5 * barWidth);
        isMeasure = true;
        // If data arrived before the first layout, its points are built here; after that, isInit
        // makes this call do nothing until the next setDatas.
        initView();
    }

    private void reset() {
        // Must run before filterData, which appends to datas.
        datas.clear();
        isMove = false;
        isOver = false;
        selPosition = -1;
        // initView sets the gradient again.
        fillPaint.setShader(null);
        // Lets the next initView rebuild the points, path and animator.
        isInit = false;
    }

    private void updateScaleYValue() {
        // A zero or negative maximum falls back to 220.
        if (MAX_VALUE <= 0) {
            MAX_VALUE = 220;
        }
        // Thresholds are 60, 75 and 85 percent of MAX_VALUE, truncated: 220 gives 132, 165 and
        // 187.
        burnFatThreshold = (int) (MAX_VALUE * 0.6f);
        aerobicThreshold = (int) (MAX_VALUE * 0.75f);
        limintThreshold = (int) (MAX_VALUE * 0.85f);
        scaleY = new int[]{limintThreshold, aerobicThreshold, burnFatThreshold, MIN_VALUE};
    }

    private void filterData(List<HealthHeartRateItem> list) {
        if (list != null && list.size() > 0) {
            // Each item's offset is the gap from the previous item, and the running sum turns the
            // gaps into absolute minutes, e.g. 10, 5, 5 become 10, 15, 20.
            for (int offTime = 0, i = 0; i < list.size(); i++) {
                HealthHeartRateItem item = list.get(i);
                if (i == 0) {
                    offTime = item.getOffsetMinute();
                } else {
                    offTime += item.getOffsetMinute();
                }
                // The sum is written into the caller's item in place, so a list must reach here
                // only once in its raw gap form.
                item.setOffsetMinute(offTime);
                // Items past 24 hours are dropped, while the sum keeps running for the rest of the
                // list.
                if (item.getOffsetMinute() <= 24 * 60) {
                    datas.add(item);
                }
            }
        }

        List<HealthHeartRateItem> temDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Both bounds are exclusive, so readings equal to MIN_VALUE or MAX_VALUE are removed;
            // this keeps every point inside the four bands that getYValue maps.
            if (datas.get(i).getHeartRaveValue() > MIN_VALUE && datas.get(i).getHeartRaveValue() < MAX_VALUE) {
                temDatas.add(datas.get(i));
            }
        }
        datas.clear();
        datas.addAll(temDatas);
    }

    /**
     * 当天
     */
    public void setDatas(List<HealthHeartRateItem> list, HealthHeartRateDomain healthHeartRateDomain, boolean isToday) {
        // The zones come from one of three sources: the device's configured maximum for today, the
        // thresholds stored with a past day when they are positive, or a default maximum of 220.
        isOneDay = true;
        if (isToday) {
            final DeviceConfigPresenterCard dConPresenter = new DeviceConfigPresenterCard();
            MAX_VALUE = dConPresenter.getHeartRateInterval().userMaxHR;
            burnFatThreshold = (int) (MAX_VALUE * 0.6f);
            aerobicThreshold = (int) (MAX_VALUE * 0.75f);
            limintThreshold = (int) (MAX_VALUE * 0.85f);
            scaleY = new int[]{limintThreshold, aerobicThreshold, burnFatThreshold, MIN_VALUE};
        } else if (healthHeartRateDomain != null && healthHeartRateDomain.getBurnFatThreshold() > 0) {
            burnFatThreshold = healthHeartRateDomain.getBurnFatThreshold();
            aerobicThreshold = healthHeartRateDomain.getAerobicThreshold();
            limintThreshold = healthHeartRateDomain.getLimitThreshold();
            // The maximum is rebuilt by dividing the stored limit threshold by 0.85 and rounding
            // up, so MAX_VALUE is never below limit / 0.85.
            MAX_VALUE = (int) Math.ceil(limintThreshold / 0.85f);
            scaleY = new int[]{limintThreshold, aerobicThreshold, burnFatThreshold, MIN_VALUE};
        } else {
            MAX_VALUE = 220;
            updateScaleYValue();
        }
        // reset only clears data and view state, so running it after the thresholds is fine;
        // filterData then needs the new MAX_VALUE.
        reset();
        filterData(list);
        initView();
    }

    /**
     * 指定时间段的心率
     */
    public void setDatas(List<HealthHeartRateItem> list, int maxHeartRate, int endH, int endM, int totalMinutes) {
        // Span mode: x is scaled so the last sample reaches the right end of the chart, instead of
        // using a 24-hour width.
        isOneDay = false;
        MAX_VALUE = maxHeartRate;
        reset();
        // Runs after MAX_VALUE is set, so a non-positive maxHeartRate becomes 220 before the
        // thresholds and the filter use it.
        updateScaleYValue();
        filterData(list);
        // Two labels only, the start of the span and its end; drawXValue pins the first to the
        // left end and the second to the right.
        xtimes = new String[2];
        xtimes[0] = CommonUtil.timeFormat(endH, endM, totalMinutes, getContext(), true, CommonUtil.is24Hour());
        // In 24-hour mode the end label is plain HH:mm; otherwise that string goes through
        // DateUtil.formatStr with the patterns HH:mm and hh:mm a to get a 12-hour label.
        if (CommonUtil.is24Hour()) {
            xtimes[1] = (String.format("%02d", endH)) + ":" + String.format("%02d", endM);
        } else
            xtimes[1] = DateUtil.formatStr((String.format("%02d", endH)) + ":" + String.format("%02d", endM), "HH:mm", "hh:mm a");
        initView();
    }

    private void initView() {
        // Does nothing until calculate has sized the chart, and does nothing a second time for the
        // same data.
        if (!isMeasure || isInit) {
            return;
        }
        isInit = true;
        if (isOneDay) {
            // chartWidthSpan is pixels per minute: a chartWidth of 972 over 1440 minutes gives
            // 0.675.
            chartWidthSpan = chartWidth / (24.0f * 60);
        } else {
            if (datas.size() > 0) {
                // In span mode the last sample's minute fills the whole chartWidth.
                chartWidthSpan = chartWidth / (datas.get(datas.size() - 1).getOffsetMinute());
            } else {
                chartWidthSpan = chartWidth / (24.0f * 60);
            }
        }
        // bottomY, set just below, sits barWid above the lowest grid position at the top of the
        // tick strip; every y is measured upward from it.
        points = new Point[datas.size()];

        //把有效的点用Path画上去
        bottomY = lineHeight[splitNum - 1] + pointHeight - barWid;
        int max=0;
        for (int i = 0; i < datas.size(); i++) {
            // x = minute × span + left margin, e.g. minute 720 with span 0.675 and margin 66 gives
            // 552. minutToX uses the same formula, so the marker lines up with the curve.
            int x = (int) (datas.get(i).getOffsetMinute() * chartWidthSpan + xOffSet * 1.4f + labelYWidth);
            int y = (int) (bottomY - getYValue(datas.get(i).getHeartRaveValue()));
            points[i] = new Point(x, y);
            // The strict comparison keeps the first of equal maxima; this index is the marker's
            // default until a touch moves it.
            if (max < datas.get(i).getHeartRaveValue()) {
                max = datas.get(i).getHeartRaveValue();
                selPosition = i;
            }
        }
        initPath();
        initAnimator();
        // With playAnim on, the path stays hidden until the animator reveals it; otherwise onDraw
        // draws it whole.
        if (playAnim) {
            valueAnimator.start();
        }
        //设置渐变
        fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), fillPaint.getColor(),
                fillPaint.getColor() & 0x00ffffff, Shader.TileMode.MIRROR));
        // The gradient set just above fades from the fill color at the top of the view to the same
        // color with zero alpha at the view's bottom edge.
        invalidate();
    }

    /**
     * 计算每个点对应Y的值
     */
    private int getYValue(int heartRaveValue) {
        // Piecewise linear: each zone between MIN_VALUE, the three thresholds and MAX_VALUE gets
        // one grid step of height, however many beats it covers. The result is a height above
        // bottomY: MIN_VALUE maps to one step, the burn-fat threshold to two, and MAX_VALUE to
        // five.
        float value;
        if (heartRaveValue < burnFatThreshold) {
            // Example: with a step of 46.67 and thresholds 30 and 132, a rate of 100 gives 46.67 ×
            // 70 / 102 + 46.67 ≈ 78.7.
            value = lineHeight[1] / (burnFatThreshold - MIN_VALUE) * (heartRaveValue - MIN_VALUE) + lineHeight[1];
        } else if (heartRaveValue < aerobicThreshold) {
            value = lineHeight[1] / (aerobicThreshold - burnFatThreshold) * (heartRaveValue - burnFatThreshold) + lineHeight[2];
        } else if (heartRaveValue < limintThreshold) {
            value = lineHeight[1] / (limintThreshold - aerobicThreshold) * (heartRaveValue - aerobicThreshold) + lineHeight[3];
        } else {
            value = lineHeight[1] / (MAX_VALUE - limintThreshold) * (heartRaveValue - limintThreshold) + lineHeight[4];
        }
        return (int) (value);
    }

    private void initPath() {
        path = new Path();
        // The path runs from the last point back to the first. The path therefore ends at the
        // leftmost sample, and the reveal in onDraw grows from left to right.
        if (points.length > 0) {
            Point pre = new Point();
            pre.set(points[points.length - 1].x, points[points.length - 1].y);
            path.moveTo(pre.x, pre.y);
            for (int i = points.length - 2; i >= 0; i--) {
                Point next = new Point();
                next.set(points[i].x, points[i].y);
                if (isCubic) {
                    // Both control points sit at the midpoint x, one at each end's y, which gives
                    // a smooth step with flat tangents at every sample.
                    Point p1 = new Point((pre.x + next.x) / 2, pre.y);
                    Point p2 = new Point((pre.x + next.x) / 2, next.y);
                    path.cubicTo(p1.x, p1.y, p2.x, p2.y, next.x, next.y);
                } else {
                    path.lineTo(next.x, next.y);
                }
                pre = next;

            }
        }
        // Measures the open curve, whose length onDraw slices for the reveal.
        mPathMeasure = new PathMeasure(path, false);
    }

    /**
     * 初始化动画控制器
     */
    private void initAnimator() {
        // Each tick stores the value and redraws; onDraw turns the value into the visible slice of
        // the path.
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        // Listeners are removed before cancel, so the old animator's end callback cannot set
        // isOver for the new data.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        // Runs from 1 down to 0 over 1500 ms.
        valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(defaultDuration);
        valueAnimator.addUpdateListener(mUpdateListener);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Lets onDraw draw the marker once the whole curve is shown.
                isOver = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With clear bits 0 and set bits for anti-aliasing and bitmap filtering, every paint below
        // is drawn with both turned on.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Grid, tick strip and labels are drawn first so the curve lies on top; they are drawn
        // even with no data.
        drawXLine(canvas);
        drawXValue(canvas);
        drawNoDataView(canvas);
        if (datas == null || datas.size() == 0) {
            return;
        }

        if (playAnim) {
            Path dst = new Path();
            // Keeps the part of the path from length × mAnimatorValue to its end. The path ends at
            // the first sample, so a value of 0.25 shows the three quarters nearest the left.
            mPathMeasure.getSegment(mPathMeasure.getLength() * mAnimatorValue,
                    mPathMeasure.getLength(), dst, true);
            canvas.drawPath(dst, linePaint);
            if (fillAreaHasAnim) {
                // currX moves linearly from the first point's x to the last one's; e.g. with x
                // from 100 to 900, a value of 0.25 gives 700.
                float currX = (points[datas.size() - 1].x - points[0].x) * (1.0f - mAnimatorValue)
                        + points[0].x;
                if (isFillArea) {
                    // The slice ends at the first point, so the area closes by dropping to bottomY
                    // there, running along the bottom to currX and joining back to the start of
                    // the slice.
                    dst.lineTo(points[0].x, bottomY);
                    dst.lineTo(currX, bottomY);
                    dst.close();
                    canvas.drawPath(dst, fillPaint);
                }
            }
        } else {
            canvas.drawPath(path, linePaint);
        }

        //绘制触摸及点击的点、线
        if (isOver || (!playAnim)) {
            // While animating, the marker waits for onAnimationEnd; without animation it is drawn
            // at once.
            drawTouch(canvas);
        }
    }

    private void drawNoDataView(Canvas canvas) {
        // Shown only when the tip attribute is set and filtering left no samples.
        if (!hasNoDataTip) return;
        if (datas.size() == 0) {
            Paint p = new Paint();
            p.setColor(Color.GRAY);
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setTextSize(getResources().getDimension(R.dimen.font_16));
            p.setTextAlign(Paint.Align.CENTER);
            float w = ViewUtil.getTextRectWidth(p, "暂");
            // Centered horizontally, and vertically half a grid step below lineHeight[2] plus the
            // top reserve; half of one glyph's width is added to center the baseline.
            canvas.drawText(noDataValue, this.w / 2, lineHeight[2] + pointHeight + ((lineHeight[1] - lineHeight[0]) / 2) + (w / 2f), p);
        }
    }

    /**
     * 绘制显示最高心率
     */
    private void drawMaxHeight(Canvas canvas) {
        // Also runs with the default selPosition from initView, so it marks the highest reading
        // until a touch changes it.
        if (datas.size() == 0) {
            return;
        }
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.white));
        p.setAntiAlias(true);
        p.setTextSize(DensityUtils.dp2px(getContext(), 8));
        p.setTextAlign(Paint.Align.CENTER);

        HealthHeartRateItem selectedValue = datas.get(selPosition);
        String rate = "" + selectedValue.getHeartRaveValue();
        Point selectedPoint = new Point();
        // The position is recomputed with minutToX and getYValue rather than read from points;
        // both use the same formulas as initView.
        selectedPoint.set((int) (minutToX(selectedValue.getOffsetMinute())), (int) (bottomY - getYValue(selectedValue.getHeartRaveValue())));
        float timeHeight = ViewUtil.getTextHeight(p);
        // The value label sits 0.4 of a text height above the point.
        canvas.drawText(rate, selectedPoint.x, selectedPoint.y - timeHeight * 0.4f, p);
        Path dropLine = new Path();
        dropLine.moveTo(selectedPoint.x, selectedPoint.y);
        // Dashed drop line from the point down to the top of the tick strip.
        dropLine.lineTo(selectedPoint.x, bottomY);
        canvas.drawPath(dropLine, maxYSeparatePaint);

        float pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Two discs shifted down by a fifth of the radius: a 4 dp halo and a core 5 px smaller. At
        // density 3 that is 12 px and 7 px, shifted by 2.4 px.
        canvas.drawCircle(selectedPoint.x, selectedPoint.y + pointRadius / 5f, pointRadius, alphaPaint);
        canvas.drawCircle(selectedPoint.x, selectedPoint.y + pointRadius / 5f, pointRadius - 5, pointPaint);
    }

    /**
     * 绘制x坐标轴的黑色横线
     */
    private void drawXLine(Canvas canvas) {
        labelXPaint.setTextAlign(Paint.Align.LEFT);
        //每个块的横线
        for (int i = 1; i < splitNum - 1; i++) {
            // One dashed line for each of lineHeight[1] to [4], one per zone boundary; the top and
            // bottom entries get none.
            Path p = new Path();
            p.moveTo(xOffSet * 1.4f, lineHeight[i] + pointHeight);
            p.lineTo(w - xOffSet * 1.4f, lineHeight[i] + pointHeight);
            canvas.drawPath(p, xSeparatePaint);
        }
        // Y labels appear only when there is data. scaleY[i] goes 10 px above line i+1, so the
        // limit threshold labels the top line and MIN_VALUE the lowest.
        if (hasYvalue && datas.size() > 0) {
            for (int i = 0; i < scaleY.length; i++) {
                canvas.drawText("" + scaleY[i], xOffSet * 1.4f, lineHeight[i + 1] + pointHeight - 10, labelYPaint);
            }
        }
        barPaint.setStrokeWidth(barWid);
        barPaint.setTextAlign(Paint.Align.CENTER);
        //底下的黑色长条
        int addBar = (int) (labelYWidth / barWidth);
        // Extra ticks cover the label column: labelYWidth 24 with barWidth 10.125 adds 2 ticks.
        for (int i = 0; i < barNum + addBar; i++) {
            // Each tick is a vertical stroke barWid high and barWid wide, starting at the left
            // margin rather than at the plot's left edge.
            canvas.drawLine(barWidth * i + barWid + xOffSet * 1.4f, bottomY + barWid,
                    barWidth * i + barWid + xOffSet * 1.4f, bottomY, barPaint);
        }
    }

    /**
     * 绘制x坐标轴的文字
     */
    private void drawXValue(Canvas canvas) {
        if (!hasTime) return;
        // In one-day mode the labels are rebuilt on each draw, so a change of the 24-hour setting
        // shows up. The 12-hour set repeats 06:00 and 12:00 for the afternoon.
        if (isOneDay) {
            if (!CommonUtil.is24Hour()) {
                xtimes = new String[]{"00:00", "06:00", "12:00", "06:00", "12:00"};
            } else
                xtimes = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        }
        // Labels are spread evenly over chartWidth: five labels sit a quarter apart, and two sit
        // at the two ends.
        float xWidthSpace = chartWidth / (xtimes.length - 1);
        float textH = ViewUtil.getTextHeight(barPaint);
        for (int i = 0; i < xtimes.length; i++) {
            float xWidthOffset = i * xWidthSpace + xOffSet * 1.4f + labelYWidth;
            // The end labels are aligned inward so they stay inside the plot.
            if (i == 0) {
                labelXPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == xtimes.length - 1) {
                labelXPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                labelXPaint.setTextAlign(Paint.Align.CENTER);
            }
            // The baseline sits one text height below the tick strip.
            canvas.drawText(xtimes[i], xWidthOffset, bottomY + barWid + textH, labelXPaint);
        }
    }

    /**
     * 绘制触摸的点和线
     */
    private void drawTouch(Canvas canvas) {
        // Snaps the marker to a sample. With one sample it is that sample; otherwise touchX
        // becomes a minute, which is matched to the nearest sample and clamped to the first and
        // last.
        int position = -1;
        if (isMove) {
            if (datas.size() == 1) {
                touchX = minutToX(datas.get(0).getOffsetMinute());
                touchY = datas.get(0).getHeartRaveValue();
                position = 0;
            } else if (datas.size() > 1) {
                if (touchX != -1) {
                    // xToMinute truncates; a touch far enough left of the plot gives a negative
                    // minute and selects the first sample.
                    int temMinute = xToMinute(touchX);
                    if (temMinute >= 0) {
                        if (datas.get(0).getOffsetMinute() >= temMinute) {
                            temMinute = datas.get(0).getOffsetMinute();
                            touchY = datas.get(0).getHeartRaveValue();
                            position = 0;
                        } else if (datas.get(datas.size() - 1).getOffsetMinute() > temMinute) {
                            for (int i = 0; i < datas.size() - 1; i++) {
                                // Finds the pair around the touched minute and takes the nearer
                                // one; a tie goes to the later one. Example: with samples at
                                // minutes 100 and 110, a touch at 104 picks 100 and a touch at 105
                                // picks 110.
                                if (datas.get(i).getOffsetMinute() <= temMinute && datas.get(i + 1).getOffsetMinute() >= temMinute) {
                                    if (Math.abs(datas.get(i).getOffsetMinute() - temMinute) < Math.abs(datas.get(i + 1).getOffsetMinute() - temMinute)) {
                                        temMinute = datas.get(i).getOffsetMinute();
                                        touchY = datas.get(i).getHeartRaveValue();
                                        position = i;
                                    } else {
                                        temMinute = datas.get(i + 1).getOffsetMinute();
                                        touchY = datas.get(i + 1).getHeartRaveValue();
                                        position = i + 1;
                                    }
                                    break;
                                }
                            }
                        } else {
                            temMinute = datas.get(datas.size() - 1).getOffsetMinute();
                            touchY = datas.get(datas.size() - 1).getHeartRaveValue();
                            position = datas.size() - 1;
                        }
                    } else {
                        temMinute = datas.get(0).getOffsetMinute();
                        touchY = datas.get(0).getHeartRaveValue();
                        position = 0;
                    }
                    // touchX is moved onto the chosen sample's x.
                    touchX = minutToX(temMinute);
                } else {
                    // If touchX is still -1, the last sample is used.
                    touchX = minutToX(datas.get(datas.size() - 1).getOffsetMinute());
                    touchY = datas.get(datas.size() - 1).getHeartRaveValue();
                    position = datas.size() - 1;
                }

            }
            // Empty data leaves position at -1; drawMaxHeight returns before using it.
            selPosition = position;
        }
        drawMaxHeight(canvas);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for every event keeps the whole gesture coming to this view, and each
        // event triggers a redraw.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX1 keeps the down position so the release can tell a tap from a drag.
                touchX = motionEvent.getX();
                touchX1 = (int) motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchX2 = (int) motionEvent.getX();
                float moveX = touchX2 - touchX1;
                // Horizontal travel under 10 px counts as a click; vertical travel is not checked.
                if (Math.abs(moveX) < 10 && clickListener != null) {
                    clickListener.doClick();
                }
                // Set on every release, tap or drag; from then on drawTouch follows touchX instead
                // of the highest sample.
                isMove = true;
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }

    /**
     * Registers the tap callback; passing null turns taps off.
     */
    public void doClick(TouchOrClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for a tap on the chart; it carries no position.
     */
    public interface TouchOrClickListener {
        void doClick();
    }


    private float minutToX(int minute) {
        // Inverse of xToMinute: a margin of 66 and a span of 0.675 put minute 1000 at x 741.
        return (float) minute * chartWidthSpan + xOffSet * 1.4f + labelYWidth;
    }

    private int xToMinute(float touchX) {
        // The cast truncates toward zero, so positions between minutes round down, and a small
        // negative offset gives 0 rather than -1.
        return (int) ((touchX - xOffSet * 1.4f - labelYWidth) / chartWidthSpan);
    }


}
