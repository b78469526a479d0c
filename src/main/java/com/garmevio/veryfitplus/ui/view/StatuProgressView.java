/*
 * Draws a horizontal progress bar over the view: the whole view is filled with the btn_color
 * resource, then a filled rectangle in the app_font colour covers a share of the width equal to
 * progress percent. onMeasure fixes the rectangle's left, top and bottom edges, and onDraw
 * computes its right edge from the latest progress.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garmevio.veryfitplus.R;

/**************************************************************************************
 * 作用：用于显示进度
 **************************************************************************************/

public class StatuProgressView extends AppCompatTextView {

    /**
     * Fill paint for the bar; its colour is set once by setColor during construction.
     */
    private Paint paint = new Paint();
    private ColorStateList textColor;
    private int width,height;
    private int progress;

    public StatuProgressView(Context context) {
        super(context);
        init(context,null);
    }

    public StatuProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public StatuProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setColor();
    }

    /**
     * Progress is read as a percentage and is not clamped, so values above 100 draw past the right
     * edge and negative values give an empty bar; postInvalidate lets this be called off the UI
     * thread.
     */
    public void setProgress(int progress){
        this.progress =  progress;
        postInvalidate();
    }

    public void setColor(){
        textColor = ColorStateList.valueOf(getResources().getColor(R.color.app_font));
        // Resolved for the drawable state at the time of the call only, with 0 as fallback; later
        // state changes do not recolour the paint.
        int color = textColor.getColorForState(getDrawableState(), 0);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Only the vertical extent and the left edge depend on size, so they are refreshed here;
        // the right edge depends on progress and is set at draw time.
        rect.left = 0;
        rect.top = 0;
        rect.bottom = height;
    }

     RectF rect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.btn_color));

        // Example: width 200 and progress 45 give right = 200 × 0.45 = 90.
        rect.right = width * (progress * 0.01f);
        canvas.drawRect(rect,paint);
    }
}
