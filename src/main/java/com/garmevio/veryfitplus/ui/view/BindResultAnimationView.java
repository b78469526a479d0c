/*
 * Draws a bind result as a stroked animation: a check mark traced in over 200 ms after
 * loadSuccess, or, after loadFailure, a horizontal line that grows from the centre and then folds
 * into a cross. The public calls only set mStatus and trigger redraws, and onDraw picks the shape
 * from mStatus. The success branch reads successValue, which the animator writes. The failure
 * branch advances its own offset fields on every frame and schedules the next frame itself until
 * the cross is finished.
 */
package com.garmevio.veryfitplus.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.garmevio.veryfitplus.R;
import com.vallelia.library.utils.DensityUtils;
import com.solmeza.multi.util.DebugLog;

public class BindResultAnimationView extends View {
	/**
	 * Fraction of the check mark currently drawn, from 0 to 1; the success animator writes it and
	 * onDraw reads it.
	 */
	private float successValue;
	private Paint mPaint;
	private Path mPathCircle;
	private Path mPathCircleDst;
	private PathMeasure mPathMeasure;
	private Path mPathContentDst;
	// 加载状态
	private StatusEnum mStatus;

	private Path successPath;
	/**
	 * Half-length of the failure line, grown by 3 px per frame; once it is no longer below
	 * radius/2 the cross phase starts.
	 */
	private int line_offsetx;
	private int line_offsety;
	/**
	 * How far each end of the failure line has been pulled inward and shifted up or down to form
	 * the cross, capped at radius/4.
	 */
	private int offset;
	private float paintWidth;

	/**
	 * Frames drawn after the cross is complete; redraw scheduling stops once this reaches 2.
	 */
	private int disturbFreshcount = 0;

	public enum StatusEnum {
		/**
		 * 加载成功
		 */
		LoadSuccess,
		/**
		 * 加载失败
		 */
		LoadFailure
	}

	public BindResultAnimationView(Context context) {
		this(context, null);
	}

	public BindResultAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BindResultAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();

	}

	private void init() {
		paintWidth = DensityUtils.dp2px(getContext(), 10);
		initPaint();
		initPath();
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setColor(getResources().getColor(R.color.app_font));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setDither(true);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(paintWidth);
		mPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆角
		mPaint.setStrokeJoin(Paint.Join.ROUND);// 圆脚接洽处
	}

	private void initPath() {
		mPathCircle = new Path();
		mPathMeasure = new PathMeasure();
		mPathCircleDst = new Path();
		mPathContentDst = new Path();

		successPath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shifts the origin so the shapes below are placed relative to the padded area.
		canvas.translate(getPaddingLeft(), getPaddingTop());

		mPaint.setStyle(Paint.Style.STROKE);
		if (mStatus == StatusEnum.LoadSuccess) {
			DebugLog.d("StatusEnum.LoadSuccess");
			// All check-mark points come from the width with integer division, so the view is
			// treated as square; for example, width 200 gives (75,100) to (100,120) to (132,80).
			successPath.moveTo(getWidth() / 8 * 3, getWidth() / 2);
			successPath.lineTo(getWidth() / 2, getWidth() / 5 * 3);
			successPath.lineTo(getWidth() / 3 * 2, getWidth() / 5 * 2);
			mPathMeasure.nextContour();
			mPathMeasure.setPath(successPath, false);
			// Copies the first successValue share of the path's length into mPathContentDst, so
			// the stroke grows along the check as the animator advances.
			mPathMeasure.getSegment(0, successValue * mPathMeasure.getLength(), mPathContentDst, true);
			mPaint.setColor(getResources().getColor(R.color.btn_color));
			canvas.drawPath(mPathContentDst, mPaint); // 绘制
		} else if (mStatus == StatusEnum.LoadFailure) {
			DebugLog.d("StatusEnum.LoadFail");
			startFailAnim(canvas);
		}

	}

	private void setStatus(StatusEnum status) {
		mStatus = status;
	}

	public void loadSuccess() {
		setStatus(StatusEnum.LoadSuccess);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			// 关闭硬件加速（启用软件加速）
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			DebugLog.d("StatusEnum.LoadSuccess 关闭硬件加速");
		}
		startSuccessAnim();
	}

	public void loadFailure() {
		setStatus(StatusEnum.LoadFailure);
		invalidate();
	}

	private void startSuccessAnim() {
		// Runs from 0 to 1 over 200 ms, set by the AnimatorSet's duration; each update stores the
		// value and invalidates, so onDraw extends the check.
		ValueAnimator success = ValueAnimator.ofFloat(0, 1);
		success.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				successValue = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(success);
		animatorSet.setDuration(200);
		animatorSet.start();
	}

	private void startFailAnim(Canvas canvas) {

		int center = getWidth() / 2;
		int radius = getWidth() / 2;
		mPaint.setColor(getResources().getColor(R.color.btn_color));
		// In phase one, width 200 gives a radius of 100, and the line widens 3 px a frame from 3
		// to 51; it stops after 17 frames because 51 is not below 50.
		if (line_offsetx < radius / 2) {
			line_offsetx += 3;
			line_offsety = getHeight() / 2;
			if (line_offsetx > (radius * 2 / 3)) {
				line_offsetx = (radius * 2 / 3);
			}
			canvas.drawLine(center - line_offsetx, line_offsety, center + line_offsetx, line_offsety, mPaint);
		} else {
			if (offset < radius / 2) {
				offset += 3;
				if (offset > (radius / 4)) {
					offset = (radius / 4);
				}
			}
			// The two diagonals share endpoints pulled in horizontally and shifted vertically by
			// offset, so they cross at the centre; with width 200, offset climbs 3, 6 … 24 and is
			// then clamped to 25.
			canvas.drawLine(center - (line_offsetx) + offset, line_offsety - offset, center + line_offsetx - offset, line_offsety + offset, mPaint);
			canvas.drawLine(center - (line_offsetx) + offset, line_offsety + offset, center + line_offsetx - offset, line_offsety - offset, mPaint);
			if (offset == radius / 4) {
				disturbFreshcount++;
			}
		}

		// 由于失败的动画需要稍微连续刷新，稍加延时，不需要可以不管
		if (disturbFreshcount < 2) {
			postInvalidateDelayed(1);
		}
	}

}
