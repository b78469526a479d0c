/*
 * Zooms an image with a pinch and pans it with one finger while zoomed in. The pinch listener and
 * the move handler both edit mMatrix, which holds the user's zoom and offset. apply() lays that
 * matrix over a base that fits the image to the view. mScale keeps the total zoom, and both the
 * clamp and the hand-off to the parent read it.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo page that zooms with two fingers (1x to 4x) and pans while zoomed; at 1x the pager
 * keeps the swipes.
 */
public class TouchPhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    public TouchPhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so that mScale times the factor stays between 1 and
                // MAX_SCALE. At mScale 3 a factor of 2 becomes 4/3, and at mScale 1.2 a factor of
                // 0.5 becomes 1/1.2.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the pan offsets are dropped too, so the image returns to its centred
                // fit.
                if (mScale <= 1f) {
                    mMatrix.reset();
                }
                apply();
                return true;
            }
        });
    }

    private void apply() {
        if (mScale > 1f) {
            setScaleType(ScaleType.MATRIX);
            Matrix m = new Matrix();
            if (getDrawable() != null) {
                // The fit placement is worked out again on each call, so it matches the view's
                // current size. With no drawable the base stays the identity matrix.
                m.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            }
            m.postConcat(mMatrix);
            setImageMatrix(m);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
            mLastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one of two fingers lifts, panning goes on from the other finger's position, so
            // the image does not jump.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(remaining);
            mLastY = event.getY(remaining);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && mScale > 1f) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            mLastX = event.getX();
            mLastY = event.getY();
            apply();
        }
        // While the image is zoomed or a pinch is under way, the parent may not take the gesture.
        // At 1x with one finger, the parent gets the swipe.
        getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
