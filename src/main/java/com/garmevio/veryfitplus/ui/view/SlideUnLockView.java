/*
 * Implements slide-to-unlock: a knob bitmap is dragged across a background bitmap, and the track
 * to the knob's left shows an "under" bitmap cropped to the knob's centre. The view sizes itself
 * to the background bitmap. A drag counts only if it begins on the knob's starting area. Reaching
 * the right end sets isLock and calls SlideUnLockListener.unLock; releasing earlier snaps the knob
 * back, and reset() returns it from code.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.garmevio.veryfitplus.R;
import com.vallelia.library.utils.ViewUtil;
import com.solmeza.multi.util.DebugLog;

public class SlideUnLockView extends LinearLayout {

    private float x;//位图左侧距离

    private int w, h;
    private Drawable slideDrawable;
    private Drawable slideBgDrawable;
    private Drawable slideUnderBgDrawable;

    private int textNormalColor;
    private int textGradientColor;
    private float textSize;
    private String text;
    private Paint textPaint;
    private SlideUnLockListener listener;
    private Bitmap slideBitmap;
    private Bitmap slideBgBitmap;
    private Bitmap slideUnderBgBitmap;
    private int slideMinWidth;
    private int slideMaxWidth;
    private float startX;
    private float startY;
    private boolean isLock = false;
    private int slideWidth;
    private boolean startLocationEffective = false;

    public SlideUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // By index: 0 knob, 1 background and 2 under-background drawables; 3 text, 4 text size, 5
        // and 6 text colours.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideUnLockView);
        slideDrawable = ta.getDrawable(0);
        slideBgDrawable = ta.getDrawable(1);
        slideUnderBgDrawable = ta.getDrawable(2);
        textNormalColor = ta.getColor(5, 0x000000);
        textGradientColor = ta.getColor(6, 0x000000);
        textSize = ta.getDimension(4, 16);
        text = ta.getString(3);
        ta.recycle();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // Each drawable is cast to BitmapDrawable: another drawable type throws
        // ClassCastException, and a missing attribute gives null and a NullPointerException.
        slideBitmap = drawable2Bitmap(slideDrawable);
        slideBgBitmap = drawable2Bitmap(slideBgDrawable);
        slideUnderBgBitmap = drawable2Bitmap(slideUnderBgDrawable);

        slideMinWidth = 0;
        // The furthest left edge for the knob, where its right edge meets the background's: 600 −
        // 120 = 480.
        slideMaxWidth = slideBgBitmap.getWidth() - slideBitmap.getWidth();
        slideWidth = slideBitmap.getWidth();
        // The finger holds the knob's centre, so half the knob width (integer division, 120 → 60)
        // is subtracted from the touch x.
        startX = slideWidth / 2;
        startY = 0;
        // LinearLayout, as a ViewGroup, skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is replaced by the background bitmap's size, whatever the parent
        // allows.
        setMeasuredDimension(slideBgBitmap.getWidth(), slideBgBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (x > 0 && slideUnderBgBitmap != null) {

            // The fill is cropped from the left edge to the knob's centre (x=200 with a 120 px
            // knob gives 260 px), and a new bitmap is made on each draw.
            Bitmap greenBitmap = Bitmap.createBitmap(slideUnderBgBitmap, 0, 0, (int) (x + slideBitmap.getWidth() / 2.0f), slideUnderBgBitmap.getHeight());
            canvas.drawBitmap(greenBitmap, startY, startY, textPaint);
        }

        // The knob is drawn last so it sits on top of the fill.
        canvas.drawBitmap(slideBitmap, x, startY, textPaint);

    }


    /**
     * 获取文本真实高度
     */
    private float getTextHeight() {

        // Knob height minus text height is the spare space; subtracting half of it from the knob
        // height gives a baseline that centres the text, e.g. 100 and 30 give 65.
        float surplusHeight = slideBitmap.getHeight() - ViewUtil.getTextRectHeight(textPaint, text);

        float textHeight = slideBitmap.getHeight() - surplusHeight / 2.0f;

        return textHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DebugLog.d("按钮按下的位置="+event.getX());
                // The test uses the knob's starting span 0..slideWidth, not its current position.
                if (event.getX() >= slideMinWidth && event.getX() <= slideWidth) {
                    isLock = false;
                    startLocationEffective = true;
                } else {
                    startLocationEffective = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startLocationEffective) {
                    // The knob's left edge follows the finger minus half the knob width, clamped
                    // between min and max.
                    x = event.getX() - startX;
                    if (x <= slideMinWidth) {
                        x = slideMinWidth;
                    }
                    if (x >= slideMaxWidth) {
                        x = slideMaxWidth;
                        // unLock is called again on every further move event while the finger
                        // stays at the end.
                        isLock = true;
                        if (listener != null) {
                            listener.unLock();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release short of the end snaps the knob to 0; a knob at the end stays there
                // until reset().
                if (x < slideMaxWidth) {
                    x = 0;
                }
                break;
        }
        postInvalidate();

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }


    public void reset() {
        x = slideMinWidth;
        postInvalidate();
    }

    private Shader getShader() {
        // The gradient runs across the view width taken from onSizeChanged, from the normal colour
        // to the gradient colour.
        return new LinearGradient(0, 0, w, 0, new int[]{textNormalColor, textGradientColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
    }


    /**
     * drawable 转换为 bitmap
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }


    public void setSlideUnLockListener(SlideUnLockListener listener) {
        this.listener = listener;
    }

    public interface SlideUnLockListener {

        void unLock();
    }
}
