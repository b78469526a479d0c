/*
 * A square press-and-hold control that draws an image scaled to fit. While a finger is down, it
 * grows a clockwise arc from the top by one degree every 5 ms on a Timer thread. When the arc
 * reaches 360 degrees and a listener is set, the UnLockListener is told and the timer stops.
 * Releasing earlier animates the arc back to zero through ObjectAnimator, which drives
 * setProgress. The progress field is shared by the timer thread, the animators and onDraw, and
 * each new press cancels any running animator before restarting the timer.
 */
package com.garmevio.veryfitplus.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garmevio.veryfitplus.R;
import com.solmeza.multi.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class UnlockView extends View {
    private int mRingColor;
    private float mStrokeWidth;
    private Paint mPaint;
    private Bitmap unLockBitmap;
    private int mXCenter, mYCenter;
    /**
     * Sweep of the arc in degrees, where 360 marks a completed unlock.
     */
    private int progress;
    private Timer timer;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator cancelAnimator;

    private long duration;
    private UnLockListener lister;
    private Drawable unLockDrawable;

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取属性值
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UnlockView);
        // Attribute indices follow the order of R.styleable.UnlockView, and the drawable must be a
        // BitmapDrawable because of the cast below.
        unLockDrawable = ta.getDrawable(0);
        // Ring colour defaults to fully transparent and stroke width to 10 pixels.
        mRingColor = ta.getColor(1, 0x00000000);
        mStrokeWidth = ta.getDimension(2, 10);
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        unLockBitmap = ((BitmapDrawable) unLockDrawable).getBitmap();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //MeasureSpec的中包括了mode和大小，所以需要先计算得到宽高的大小
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        DebugLog.d("width =" + width + "      hei=" + height);
        // Keeps the smaller side so the view is square; for example, 300 by 200 becomes 200 by
        // 200.
        width = width>height ? height:width;
        setMeasuredDimension(width, width);
    }

    private int measureWidth(int measureSpec){
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            result = specSize;
        } else {
            // Anything other than EXACTLY, such as wrap_content, falls back to the bitmap's own
            // width.
            result = unLockBitmap.getWidth();
        }
        return result;
    }
    private int measureHeight(int measureSpec){
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            result = specSize;
        } else {
            result = unLockBitmap.getHeight();
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // draw unlock icon
        if (unLockBitmap != null) {
            Matrix matrix = new Matrix();
            float oldWith = unLockBitmap.getWidth();
            float oldHeight = unLockBitmap.getHeight();

            float proportionW=0;
            float proportionH=0;
            // Uses the smaller of the two scale ratios so the whole bitmap fits; for example, a
            // 100 by 50 bitmap in a 200 by 200 view gives ratios 2 and 4, so it scales by 2 to 200
            // by 100.
            if ((getWidth()/oldWith)>(getHeight()/oldHeight)){
                proportionW = getHeight()/oldHeight;
                proportionH = getHeight()/oldHeight;
            }else {
                proportionW = getWidth()/oldWith;
                proportionH = getWidth()/oldWith;
            }

            matrix.postScale(proportionW, proportionH); //长和宽放大缩小的比例
            // The scaled copy replaces the field, so later draws scale from it, and the ratio
            // becomes 1 while the view size stays the same.
            unLockBitmap=Bitmap.createBitmap(unLockBitmap,0,0,unLockBitmap.getWidth(),unLockBitmap.getHeight(),matrix,true);
            // Both offsets evaluate to zero, so the image is drawn from the top-left corner.
            canvas.drawBitmap(unLockBitmap, mXCenter - getWidth() / 2, mYCenter - getHeight() / 2, mPaint);
        }

        // draw circle
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        RectF bounds = new RectF();
        mPaint.setColor(getResources().getColor(R.color.login_hint_color));

        bounds.left = mStrokeWidth / 2;
        bounds.top = mStrokeWidth / 2;
        bounds.right = getWidth() - mStrokeWidth / 2;
        bounds.bottom = getHeight() - mStrokeWidth / 2;
        // draw progress
        mPaint.setColor(mRingColor);
        if (progress >= 0) {
            RectF oval = new RectF();
            // Insetting by half the stroke width keeps the stroke's outer edge inside the view.
            oval.left = mStrokeWidth / 2;
            oval.top = mStrokeWidth / 2;
            oval.right = getWidth() - mStrokeWidth / 2;
            oval.bottom = getHeight() - mStrokeWidth / 2;
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise by progress
            // degrees.
            canvas.drawArc(oval, -90, progress, false, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running rollback so it cannot overwrite progress while the
                // timer counts up.
                if (progressAnimator != null) progressAnimator.cancel();
                if (cancelAnimator != null) cancelAnimator.cancel();
                // closeTimer nulls the field after cancelling, so each press gets a fresh Timer,
                // since a cancelled Timer cannot take new tasks.
                createTimer();
                if (progress <= 360) {
                    // Runs every 5 ms, so a full circle from zero takes about 1.8 seconds of
                    // holding.
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            progress++;
                            // postInvalidate is used because this runs on the Timer's background
                            // thread, not the UI thread.
                            postInvalidate();
                            if (lister != null && progress >= 360) {
                                progress = 360;
                                // lockSuccess is called on the Timer thread, so listeners must
                                // move any UI work to the main thread themselves.
                                lister.lockSuccess();
                                closeTimer();
                                return;
                            }
                        }
                    }, 0, 5);

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                closeTimer();
                // 如果小于120°延长
                if (progress != 360) {
                    if (progress < 120) {
                        // Short presses first rise to 120 and then fall to 0; for example,
                        // progress 40 gives 600 + 80 * 5 = 1000 ms.
                        duration = 600 + (120 - progress) * 5;
                        // The property name "progress" makes ObjectAnimator call setProgress on
                        // each frame.
                        progressAnimator = ObjectAnimator.ofInt(this, "progress", progress, 120, 0).setDuration(duration);
                        progressAnimator.setInterpolator(new LinearInterpolator());
                        progressAnimator.start();
                    } else {
                        // Longer presses fall straight to 0 at 5 ms per degree with the default
                        // interpolator; for example, 200 degrees takes 1000 ms.
                        duration = 5 * progress;
                        cancelAnimator = ObjectAnimator.ofInt(this, "progress", progress, 0).setDuration(duration);
                        cancelAnimator.start();
                    }
                }
                break;
        }
        // Returning true claims the gesture so the view keeps receiving the later move and up
        // events.
        return true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate is enough here because the animators call this on the UI thread.
        invalidate();
    }

    public void setUnLockListener(UnLockListener lister) {
        this.lister = lister;
    }

    private void createTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface UnLockListener {
        void lockSuccess();
    }


}
