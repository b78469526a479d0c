/*
 * Runs one ValueAnimator for SCAN_TIME, whose value, phase, counts the waves elapsed. Each frame
 * onDraw draws WAVES circles spaced a third of a cycle apart, each growing and fading as its
 * fraction of the cycle rises. startRippleAnimation cancels any earlier animator first, so only
 * one runs at a time. Each run's end listener hides the view, and it calls animationEnd only if
 * that run was not cancelled.
 */
package com.garmevio.veryfitplus.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning waves: circles that grow from the centre and fade out, one after another, for a
 * fixed time (one scan). When the time is up the listener hears animationEnd; stopping it earlier
 * ends it silently.
 */
public class RippleAnimationView extends View {

    private static final long SCAN_TIME = 10000;
    private static final long WAVE_TIME = 2000;
    private static final int WAVES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private RippleImageView.WaveCallBcak listener;

    public RippleAnimationView(Context context) {
        this(context, null);
    }

    public RippleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setAnimationListen(RippleImageView.WaveCallBcak listener) {
        this.listener = listener;
    }

    public void startRippleAnimation() {
        // This must come before setVisibility(VISIBLE). Cancelling the old animator runs its end
        // callback, which sets INVISIBLE, and the new run then shows the view again.
        stopRippleAnimation();
        setVisibility(VISIBLE);
        // 10000 / 2000 = 5, so phase runs from 0 to 5, one unit per WAVE_TIME.
        animator = ValueAnimator.ofFloat(0, SCAN_TIME / (float) WAVE_TIME);
        animator.setDuration(SCAN_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd. The flag
            // tells onAnimationEnd that the end was a cancellation. Each run gets its own
            // listener, so runs share no flag.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (!cancelled && listener != null) {
                    listener.animationEnd();
                }
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After stopRippleAnimation, animator is null, so nothing is drawn until the next start.
        if (animator == null) {
            return;
        }
        float maxR = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVES; i++) {
            // Wave i is shifted by i/3 of a cycle. At phase 1.2 the fractions are 0.2, 0.533 and
            // 0.867, so the circles sit at a fifth, about half and most of maxR.
            float f = (phase + i / (float) WAVES) % 1f;
            // Alpha starts at 40% of opaque (102) when a wave is born and falls to 0 at full size.
            // For example, f = 0.5 gives (int) 51.
            paint.setAlpha((int) (255 * 0.4f * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxR * f, paint);
        }
    }
}
