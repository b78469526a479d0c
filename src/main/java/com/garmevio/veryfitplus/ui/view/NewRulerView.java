/*
 * Draws a horizontally scrolling ruler whose centre position selects an integer value between
 * minData and maxData, and reports that value as the user drags or flings. Configuration comes
 * from XML attributes or initData; calulateData runs on each size change and after initData, turns
 * the range into a count of tick lines spaced smallStepWidth apart, and replays the stored value
 * through setData, which turns a value into a scroll offset. onDraw paints ticks and labels
 * shifted so that scroll offset 0 puts the first line at the view's centre, then paints the centre
 * marker, which stays fixed on screen. Drags scroll the view directly; on release the endDraw
 * runnable adds a few decaying fling frames and endScroll snaps to the nearest line, while
 * onScrollChanged turns each new scroll position back into a value for the listener.
 */
package com.garmevio.veryfitplus.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.garmevio.veryfitplus.R;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.Calendar;

@SuppressLint("ClickableViewAccessibility")
public class NewRulerView extends View {
    /**
     * Selects label formatting in drawLines: 0 shows tenths, 1 labels only long lines through
     * DateUtil.minFormatStr, any other value shows plain integers.
     */
    int type = 0;

    public void setIsWeight(boolean isWeight) {
        this.isWeight = isWeight;
    }

    public boolean isWeight() {
        return isWeight;
    }

    public String getCurrentUnit() {
        return currentUnit;
    }

    public void setCurrentUnit(String currentUnit) {
        this.currentUnit = currentUnit;
    }

    public boolean ismCurrentLineShow() {
        return mCurrentLineShow;
    }

    public void setmCurrentLineShow(boolean mCurrentLineShow) {
        this.mCurrentLineShow = mCurrentLineShow;
    }

    private String currentUnit;//当前rulerView的单位

    /**
     * Maps null to the empty string so getText can call equals on unit and unitBig; non-empty
     * strings pass through unchanged.
     */
    private String getNewStr(String str) {
        if (str == null || str.equals(""))
            return "";
        else
            return str;
    }


    /**
     * Horizontal velocity in pixels per second taken at ACTION_UP; endDraw keeps flinging only
     * while its magnitude exceeds 5000.
     */
    protected int mVelocity;//手指松开时的速度
    /**
     * 线的宽度
     */
    private static final int LINE_WIDTH = 2;

    private static final float LINE_SCALE_FOR_HIGHT = 0.25f;

    private static final float LONG_LINE_SCALE = 1f;
    private static final float MEDIUM_LINE_SCALE = 0.7f;
    private static final float SHORT_LINE_SCALE = 0.4f;

    private float textSize;

    // 画尺子数值
    private int maxData = 1000;// 最大值
    private int minData = 0;// 最小值
    private int stepData = 10;// 每一个大步骤有多少数值
    private int centerData;//中间值

    private int stepLineNum;// 大刻度中小刻度的数量
    private String content;
    private int w;
    private int h;

    //颜色
    private int mScaleLineColor = 0xFF168AAD;// 线的颜色
    private int mArrowLineColor = 0xFFE25832;// 箭头颜色
    private int mTitleTextColor = 0xFF4B4B4B;// 顶部文字颜色
    private int mTitleDataColor = 0xFFE25832;// 顶部数值颜色
    private boolean isWeight = false;          //是否是计算体重单位是否
    //数据
    private int halfScreenLines;// 半屏刻度数量

    private int maxScreenLineNum;// 一屏显示的刻度数

    private int maxLineNum;// 配置的刻度线总数

    private int defaultOffset;// 默认值偏移距离


    private int maxOffset;// 最大能滑动的距离


    private String unitBig = "";// 单位
    private String unit = "";// 单位

    //距离相关
    private float longLineLength;// 1个大刻度的高度
    private int vWidth;//控件的宽
    private int vHight;//控件的高

    private int smallStepWidth;  // 每个步长的大小
    private int spaceWidth; //两条线之前的空格
    /**
     * Set once calulateData has run; until then setData only records the value, and the scroll is
     * applied when calulateData replays defaultRulerData.
     */
    private boolean isCalculateFinish = false;
    private int defaultRulerScrollX = 0;
    /**
     * Last value given to setData, or line index given to setOffset; calulateData hands it back to
     * setData so a value set before layout or before initData survives the recalculation.
     */
    private int defaultRulerData = 0;
    /**
     * Fling frame counter for endDraw; ACTION_DOWN resets it to 1, so a fling runs at most seven
     * frames.
     */
    protected int drawCount;

    private float startX;
    /**
     * Raw X of the previous touch point; each ACTION_MOVE scrolls by pre minus the new raw X, so
     * dragging left increases scrollX.
     */
    private float pre;

    float touchY;

    private float padding = 15.0f;
    private Paint paint;

    private float lineScale;
    private OnDataSelectedListener listener;
    float downX, downY;

    /**
     * Uses the font's full top-to-bottom extent rather than glyph bounds, so every label row gets
     * the same height whatever its digits.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics m = paint.getFontMetrics();
        return m.bottom - m.top;
    }

    /**
     * Unlike getTextHeight, measures the tight pixel bounds of the given string, so the result
     * depends on its actual characters.
     */
    public static float getTextRectWidth(Paint paint, String content) {
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        return rect.width();
    }

    private boolean mCurrentLineShow = true;// 是否显示 中间线


    private VelocityTracker velocityTracker;
    /**
     * Read only from the is_scroll attribute in the XML constructor, default false; while false,
     * moves are ignored and only setData or setOffset change the position.
     */
    private boolean isScroll;

    // 松手后的惯性滑动，速度足够大时分几帧继续滚动，结束后对齐刻度
    private Runnable endDraw = new Runnable() {
        private int MAX_REDRAW_COUNT = 8;


        @Override
        public void run() {
            // Each frame moves by mVelocity*0.05/8*(8-drawCount+0.5) pixels, so steps shrink
            // linearly: velocity 8000 with drawCount 1 gives 50*7.5 = 375, and drawCount 7 gives
            // 75. The move is negated because a positive velocity means the finger went right,
            // which lowers scrollX just as a drag does.
            if (drawCount < MAX_REDRAW_COUNT && Math.abs(mVelocity) > 5000) {
                int dis = (int) (mVelocity * 0.05 / MAX_REDRAW_COUNT * (MAX_REDRAW_COUNT - drawCount + 0.5));
                scrollBy(-dis, 0);
                drawCount++;
                // Zero delay still queues the next step behind pending work, so each frame can
                // draw before the next move.
                postDelayed(endDraw, 0);
            } else {
                endScroll();
            }
        }
    };


    public NewRulerView(Context context) {
        super(context);
        init();
    }

    public NewRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 读取定义参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        mScaleLineColor = ta.getColor(R.styleable.RulerView_scale_line_color, 0xFF168AAD);
        mArrowLineColor = ta.getColor(R.styleable.RulerView_arrow_line_color, 0xFFE25832);
        mTitleTextColor = ta.getColor(R.styleable.RulerView_title_text_color, 0xFF4B4B4B);
        mTitleDataColor = ta.getColor(R.styleable.RulerView_title_data_color, 0xFFE25832);
        mCurrentLineShow = ta.getBoolean(R.styleable.RulerView_current_line_show, true);
        isScroll = ta.getBoolean(R.styleable.RulerView_is_scroll, false);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // Without attributes the range defaults to the 150 years ending at the current year.
        maxData = ta.getInteger(R.styleable.RulerView_max_data, currentYear);
        minData = ta.getInteger(R.styleable.RulerView_min_data, currentYear - 150);

        stepData = ta.getInteger(R.styleable.RulerView_step_data, 10);
        halfScreenLines = ta.getInteger(R.styleable.RulerView_half_screen_line_num, 20);
        stepLineNum = ta.getInt(R.styleable.RulerView_big_step_line_num, 5);

        unit = ta.getString(R.styleable.RulerView_unit);
        unitBig = ta.getString(R.styleable.RulerView_unitBig);
        // Missing string attributes come back as null and are normalised so getText's equals calls
        // have a string to work on.
        unit = getNewStr(unit);
        unitBig = getNewStr(unitBig);
        ta.recycle();
        init();
    }


    public NewRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 尺子移动回调
     */
    public interface OnDataSelectedListener {
        void OnDataSelected(int data);
    }


    /**
     * 计算相关参数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("ywx", "onSizeChanged(" + w + "," + h + "," + oldw + "," + oldh + ")");
        Log.d("ywx", "pLeft:" + getPaddingLeft() + " pRight:" + getPaddingRight() + " pBottom:" + getPaddingBottom() + " pTop:" + getPaddingTop());
        Log.d("ywx", "getWidth:" + getWidth() + " getHeight:" + getHeight());
        // Stored for calulateData, which reads w and h rather than getWidth.
        this.w = w;
        this.h = h;
        calulateData();
    }


    /**
     * 设置数据相关参数
     */
    public void calulateData() {

        // 宽度 = 父布局宽度 - 左右padding值
        vWidth = w - getPaddingLeft() - getPaddingRight();
        // 高度 = 父布局高度 - 上下padding值
        vHight = h - getPaddingBottom() - getPaddingTop();
        // 长刻度
        longLineLength = dpToPx(48);
        // 最大刻度线数量（有大刻度和小刻度）
        // 根据最大值减去最小值，除以每一个步骤有多少数值，再乘以大刻度中小刻度的值
        maxLineNum = (int) ((maxData - minData) / (stepData * 1.0f) * (stepLineNum * 2) + 1);
        // 一屏显示的刻度数
        maxScreenLineNum = halfScreenLines * 2 + 1;

        // 线间的空格值(总宽度减去线的宽度 再除以间隔数量)
        spaceWidth = (vWidth - (maxScreenLineNum * 2)) / (maxScreenLineNum - 1);
        // With halfScreenLines 20, maxScreenLineNum is 41; a 1000 px content width gives
        // spaceWidth (1000-82)/40 = 22 by integer division, so lines sit 24 px apart.
        smallStepWidth = spaceWidth + 2;
        // 默认刻度的偏移值

        defaultOffset = w / 2 - LINE_WIDTH / 2;

        // maxLineNum lines span maxLineNum-1 gaps, so the last line reaches the centre at this
        // scroll; range 0..100, stepData 10, stepLineNum 5 gives 101 lines and maxOffset 100*24 =
        // 2400.
        maxOffset = (maxLineNum - 1) * smallStepWidth;

        // Labels scale with the 48 dp long tick; at density 3 that is 144 px and text size 28.8
        // px.
        textSize = longLineLength * 0.2f;

        isCalculateFinish = true;

        // Reset to minData, then setData overwrites it with the restored value and, now that
        // isCalculateFinish is true, also scrolls.
        centerData = minData;

        // 恢复默认值
        setData(defaultRulerData);
    }

    /**
     * 初始化尺子
     *
     * @param unit        单位
     * @param unitBig     单位model
     * @param maxData     尺子最大值
     * @param minData     尺子最小值
     * @param stepData    大刻度之间步长值
     * @param stepLineNum 大刻度之间小刻度数量
     */
    public void initData(String unit, String unitBig, int maxData, int minData, int stepData, int stepLineNum) {
        // Recalculates at once using the size stored by the last onSizeChanged.
        this.maxData = maxData;
        this.minData = minData;
        this.stepData = stepData;
        this.stepLineNum = stepLineNum;
        this.unit = unit;
        this.unitBig = unitBig;

        calulateData();
        invalidate();
    }

    /**
     * Same as the other initData but also sets type, which selects how drawLines formats labels.
     */
    public void initData(String unit, String unitBig, int maxData, int minData, int stepData, int stepLineNum, int type) {
        this.maxData = maxData;
        this.minData = minData;
        this.stepData = stepData;
        this.stepLineNum = stepLineNum;
        this.unit = unit;
        this.unitBig = unitBig;
        this.type = type;
        calulateData();
        invalidate();
    }

    public void init() {
        // Anti-aliased paint shared by every draw call; each drawing step sets its own colour and
        // stroke width before use.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks first, then the centre marker, so the marker is painted over them.
        drawLines(canvas);
        drawTitle(canvas);
    }

    /**
     * 画线条和文字
     *
     * @param canvas
     */
    public void drawLines(Canvas canvas) {
        paint.setStrokeWidth(LINE_WIDTH);

        //向右滚动为负
        int scrollX = getScrollX();
        //滚动距离小于默认偏移距离时 从第0条开始
        int itemRecordX = defaultOffset > scrollX ? 0 : (scrollX - defaultOffset) / smallStepWidth + 1;
        //偏移满能显示到的最后一条
        int itemAppendX = Math.max(maxScreenLineNum + itemRecordX, maxLineNum);
        //结束位置超过 最大不能超过maxLineNum
        itemAppendX = itemAppendX < maxLineNum ? itemAppendX : maxLineNum;
        canvas.save();

        //画布位置 向左滑后偏移
        int translate = defaultOffset - scrollX;
        // This shift, combined with the canvas's own scroll, puts line i on screen at
        // defaultOffset + i*smallStepWidth - scrollX, so when scrollX equals i*smallStepWidth line
        // i sits under the centre marker.
        canvas.translate(translate, 0);

        lineScale = LONG_LINE_SCALE;
        for (int i = itemRecordX; i < itemAppendX; i++) {
            int x = smallStepWidth * i + scrollX;
            // x is the drawing coordinate on the shifted canvas; sreenX is the same point on
            // screen, used only for the visibility test.
            int sreenX = translate + smallStepWidth * i;

            if (sreenX >= getPaddingLeft() && sreenX <= getWidth() - getPaddingRight()) {
                paint.setColor(mScaleLineColor);
                paint.setTextSize(textSize);
            } else {
                // Lines and labels outside the padded area are still drawn, in a transparent
                // colour.
                paint.setColor(Color.TRANSPARENT);
            }

            // 实际数值
            String value = getText(i);

            if (i % stepLineNum == 0) {

                if (i % (stepLineNum * 2) != 0) {
                    lineScale = MEDIUM_LINE_SCALE;
                    if (type == 0) {
                        // Float division shows tenths, so 605 becomes 60.5, while the long-line
                        // branch divides as integers, so 600 shows as 60. Type 1 leaves medium
                        // lines unlabelled.
                        canvas.drawText("" + (float) Integer.parseInt(value) / 10, x, vHight + getTextHeight(paint), paint);
                    } else if (type != 1) {
                        canvas.drawText("" + Integer.parseInt(value), x, vHight + getTextHeight(paint), paint);
                    }
                } else {
                    lineScale = LONG_LINE_SCALE;
                    paint.setTextAlign(Paint.Align.CENTER);
                    if (type == 0) {
                        canvas.drawText("" + Integer.parseInt(value) / 10, x, vHight + getTextHeight(paint), paint);

                    } else if (type == 1) {
                        DebugLog.i("绘制分钟value：" + value + "    DateUtil.minFormatStr:" + DateUtil.minFormatStr(Integer.parseInt(value)));

                        // Long-line labels for type 1 go through DateUtil.minFormatStr on the
                        // integer value.
                        canvas.drawText("" + DateUtil.minFormatStr(Integer.parseInt(value)), x, vHight + getTextHeight(paint), paint);
                    } else {
                        canvas.drawText("" + Integer.parseInt(value), x, vHight + getTextHeight(paint), paint);
                    }

                }

            } else {
                lineScale = SHORT_LINE_SCALE;
            }

            // Stroke 6 applies both to the base segment joining this line to the previous one and
            // to the tick itself, replacing the LINE_WIDTH set at the top.
            paint.setStrokeWidth(6);
            if (i > 0) {
                canvas.drawLine((i - 1) * smallStepWidth + scrollX, vHight, x, vHight, paint);
            }

            //注意画线的时候的坐标 （超出部分不会被画上去）
            canvas.drawLine(x, vHight, x, vHight - longLineLength * lineScale, paint);
        }
        canvas.restore();
    }

    /**
     * 画标题
     *
     * @param canvas
     */
    private void drawTitle(Canvas canvas) {
        // 位置的关系 不符合的话可以修改本地滚动值 最好能够关联到数值
        int x = getWidth() / 2 - LINE_WIDTH / 2 + getScrollX();
        // x matches defaultOffset on screen, so the marker stands over the line whose index is
        // scrollX / smallStepWidth.
        int y = (int) (vHight - longLineLength * LONG_LINE_SCALE);

        // 箭头下面的线
        paint.setColor(mArrowLineColor);
        paint.setStrokeWidth(5);
        canvas.drawLine(x, vHight, x, y, paint);
        //圆点的半径
        float radius = longLineLength * 0.1f;
        // The dot is centred one radius above the top of the marker line, so its lower edge
        // touches the line.
        canvas.drawCircle(x, vHight - longLineLength - radius, radius, paint);
    }

    /**
     * 设置当前数值并滚动到对应位置
     *
     * @param data
     */
    public void setData(int data) {
        defaultRulerData = data;
        centerData = data;
        // Values below minData clamp to the first line; values above maxData are not clamped here,
        // but endScroll, reached through endDraw, pulls the scroll back within range.
        int actualData = defaultRulerData - minData;
        if (actualData < 0) {
            actualData = 0;
        }
        // 当前数值位于第几条刻度线 每条刻度线代表 stepData / (stepLineNum * 2) 的数值
        int value = actualData / (stepData / (stepLineNum * 2));
        // 滑动的上的距离
        defaultRulerScrollX = smallStepWidth * value;

        if (isCalculateFinish) {
            scrollTo(defaultRulerScrollX, 0);
        }

        // endDraw ends in endScroll, which snaps and clamps the position and releases the velocity
        // tracker.
        postDelayed(endDraw, 50);

        invalidate();
    }

    public void setOffset(int offset) {
        // Takes a line index rather than a value and scrolls without snapping; the index is also
        // stored in defaultRulerData, which the next calulateData passes to setData as a value.
        defaultRulerData = offset;
        if (isCalculateFinish) {
            defaultRulerScrollX = smallStepWidth * offset;
            scrollTo(defaultRulerScrollX, 0);
        }
    }

    public int getCenterData() {
        return centerData;
    }

    private void drawShader(Canvas canvas) {
        int x = computeHorizontalScrollOffset();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        //colors是着色的颜色int数组，
        int[] colors = new int[]{0xff000000, 0x4b000000, Color.TRANSPARENT, 0x4b000000, 0xff000000};

        //positions是colors数组里的颜色在什么位置开始渐变，为null表示平均分布，范围0到1
        float[] positions = new float[]{0f, 0.3f, 0.5f, 0.7f, 1.0f};
        //positions 是colors数组里的颜色分布，用0~1表示数组colors里面的第i种颜色应分布在了哪个位置。
        Shader shader = new LinearGradient(paddingLeft / 2 + x, 0, vWidth + x + paddingRight / 2 + paddingLeft, 0, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRect(x, vHight - (longLineLength * 1.5f), getWidth() + x, vHight, paint);
        paint.setShader(null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Uses the clamped offset, so overscroll reports minData or the value at the last line
        // instead of values outside the range.
        centerData = getDataByOffsetX(getRealOffset(getScrollX()));
        if (listener != null) {
            listener.OnDataSelected(centerData);
        }
    }

    public int getDataByOffsetX(int offset) {

        //偏移距离/smallStepWidth*一个步长有几条线=offset处的数据值
        return offset / smallStepWidth * (stepData / (stepLineNum * 2)) + minData;
    }

    public int getRealOffset(int scrollX) {
        return Math.min(maxOffset, Math.max(0, scrollX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the view keeps the gesture after ACTION_DOWN.
        switch (event.getAction() & event.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                endScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending fling or setData snap so the finger takes over from the
                // current position.
                removeCallbacks(endDraw);
                initOrResetVelocityTracker(event);
                getParent().requestDisallowInterceptTouchEvent(true);
                startX = event.getRawX();
                pre = startX;
                touchY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                // Starts the fling frame count at 1 for the next release.
                drawCount = 1;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Pixels per second, capped at the platform's maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000,
                        ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                mVelocity = (int) velocityTracker.getXVelocity();
                postDelayed(endDraw, 50);

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);

                getParent().requestDisallowInterceptTouchEvent(true);
                // Counts as horizontal when horizontal drift since ACTION_DOWN exceeds half the
                // vertical drift: 10 px across and 15 px down still qualifies, as 10 > 7.5.
                // Otherwise the parent may intercept.
                if ((Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY) / 2f)) {
                    if (isScroll) {
                        //跟随手指水平滚动
                        int offsetX = (int) (pre - event.getRawX());
                        scrollBy(offsetX, 0);
                        pre = event.getRawX();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    public void initOrResetVelocityTracker(MotionEvent event) {
        // The first call also records the down event; later calls only clear the reused tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * 释放滑动帧速组件
     */
    public void releaseVelocityTracker() {
        // endScroll calls this, so the next ACTION_DOWN obtains a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 滑动停止
     */
    public void endScroll() {

        // 对齐到最近的刻度并限制在可滑动范围内
        int scroll = getScrollX();
        // Rounds to the nearest line: with 24 px lines, 1570 leaves 10 and rounds down to 1560,
        // 1580 leaves 20 and rounds up to 1584. A negative scroll leaves a negative remainder,
        // which moves it toward zero before the clamp.
        int i = scroll % smallStepWidth;
        scroll += (i > smallStepWidth * 0.5f ? smallStepWidth - i : -i);
        // For the unit "lbs" the end stop is four lines before the last line; otherwise it equals
        // maxOffset. Range 0..100, stepData 10, stepLineNum 5 and 24 px lines give 2400, or 2304
        // for lbs.
        int smallStep = "lbs".equals(unit) ? 4 : 0;
        int MaxScroll = (int) ((maxData - minData) / (stepData * 1.0f) * stepLineNum * 2.0f * smallStepWidth - smallStepWidth * smallStep);
        if (scroll < 0) {
            scroll = 0;
        } else if (scroll >= MaxScroll) {
            scroll = MaxScroll;
        }
        scrollTo(scroll, 0);

        releaseVelocityTracker();
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    public String getText(int index) {

        if (!unitBig.equals("") && !unit.equals("")) {
            // Each line is worth stepData/(stepLineNum*2) by integer division; with both unit
            // labels set the value is divided by stepData again, so stepData 10, stepLineNum 5,
            // minData 0 and index 25 give 2.
            return "" + ((stepData / (stepLineNum * 2) * index + minData) / stepData);
        } else
            return "" + (stepData / (stepLineNum * 2) * index + minData);
    }

    public void setListener(OnDataSelectedListener listener) {
        // Called from onScrollChanged with every new centre value, including during drags and
        // fling frames; null stops notifications.
        this.listener = listener;
    }


    private int dpToPx(int dp) {
        // Get the screen's density scale
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * scale);
    }

}
