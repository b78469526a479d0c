/*
 * Holds a checked flag drawn as a coloured rounded track with a white thumb at one end.
 * performClick flips the flag through setChecked, which redraws and then calls the listener unless
 * a notification is already running. The default size is 50×28 dp, resolved against the parent's
 * spec.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round thumb at its left (off) or right (on) end. A
 * click toggles it. Every change of state, from a click or from setChecked, is reported to the
 * listener, except a change made by the listener itself while it is being told.
 */
public class SwitchButton extends View {

    private static final int ON_COLOR = 0xff4cd964;
    private static final int OFF_COLOR = 0xffcccccc;

    private boolean checked;
    private boolean broadcasting;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any OnClickListener already sees the new
        // value.
        setChecked(!checked);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value does nothing: no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // While the listener runs, a setChecked call from inside it still changes and redraws the
        // switch but sends no nested callback. Example: the user turns it on, the listener calls
        // setChecked(false), and the switch ends off while the listener heard only true.
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or a smaller AT_MOST. At
        // density 2 the default is 100×56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // A corner radius of half the height gives the track fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // The thumb leaves a gap of h/14 around it: with h = 56 the radius is 24 and the gap is 4.
        float radius = h / 2 - h / 14;
        // The thumb centre sits half a height in from either end, so it is concentric with the
        // track's rounded end.
        float cx = checked ? left + w - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
