/*
 * Draws the progress value, clamped to 0..MAX, as a thick filled bar with the percentage text just
 * past its end and a thinner bar for the rest. setProgress stores the value, redraws and then
 * calls the listener.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar (0..100) with the percentage written at the head of the filled part.
 * Progress above 100 stays at 100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(0xffef5440);
        unreachedPaint.setColor(0xff504d4f);
        textPaint.setColor(0xffef5440);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamping means -5 becomes 0 and 150 becomes 100. The listener gets the clamped value on
        // every call, even when it matches the previous one.
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
        if (listener != null) {
            listener.onProgerssChanged(this.progress);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The text size follows the view height, so a taller view gets larger digits.
        textPaint.setTextSize(h * 0.8f);
        String text = progress + "%";
        float textW = textPaint.measureText(text);
        float barH = h / 4;
        float cy = h / 2;
        // The text width is subtracted so that the text, which starts where the filled bar ends,
        // still fits at 100%. With width 300, text 40 and progress 50: usable is 260, the bar ends
        // at 130, the text covers 130..170 and the unreached bar covers 170..300.
        float usable = getWidth() - textW;
        float reachedEnd = usable * progress / MAX;
        canvas.drawRect(0, cy - barH / 2, reachedEnd, cy + barH / 2, reachedPaint);
        // Because ascent is negative, subtracting half of (descent + ascent) moves the baseline so
        // the glyphs sit centred on cy.
        canvas.drawText(text, reachedEnd, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The unreached bar is half as thick as the reached one (barH/2 against barH).
        canvas.drawRect(reachedEnd + textW, cy - barH / 4, getWidth(), cy + barH / 4, unreachedPaint);
    }

    public interface OnProgressBarListener {
        void onProgerssChanged(int progress);
    }
}
