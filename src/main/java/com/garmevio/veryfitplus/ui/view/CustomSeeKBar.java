/*
 * SeekBar that paints its current value as text on the thumb. The constructor reads the text size
 * and colour from the CustomSeekBar attributes. onDraw draws the stock bar first and then the
 * number over it, placed by the progress fraction. setMix changes the offset added to the shown
 * number.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.garmevio.veryfitplus.R;

public class CustomSeeKBar extends SeekBar {
	private TextPaint mTextPaint;
	private int textColor;// 字体颜色
	private float textSize;// 字体大小
	private int mThumbSize;
	/**
	 * Only its magnitude is used: both -5 and 5 make the shown number progress plus 5.
	 */
	private  int mSeekBarMin=0;

	public CustomSeeKBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//获取自定义属性的界面
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
		// Styleable index 0 is the text size (default 10, truncated to whole pixels) and index 1
		// is the colour (default black).
		textSize = (int) ta.getDimension(0, 10);
		textColor = ta.getColor(1, Color.BLACK);
		//回收
		ta.recycle();
		//将dp转化px
		mThumbSize = getResources().getDimensionPixelSize(
				com.garmevio.veryfitplus.R.dimen.x25);
		//设置画笔
		mTextPaint = new TextPaint();
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	public CustomSeeKBar(Context context) {
		this(context, null);
	}
	public CustomSeeKBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int toIntPun=mSeekBarMin < 0 ? mSeekBarMin*-1 : mSeekBarMin;
		String text = String.valueOf(getProgress() + toIntPun);
		Rect bounds = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), bounds);
		// The paddings minus the thumb offset bound the span the thumb centre travels, which is
		// stored in width.
		int paddingHtemp = getPaddingLeft() - getThumbOffset();
		int paddingWtemp = getPaddingRight() - getThumbOffset();
		int width = getWidth() - paddingHtemp - paddingWtemp;
		float scale = getProgress() / (float) getMax();
		// Corrects by half a thumb at the ends: with a 50 px thumb the text moves 25 px right at
		// progress 0, not at all at the halfway point, and 25 px left at max.
		float thumbWtemp = mThumbSize * (0.5f - scale);
		float x2 = paddingHtemp + width * scale + thumbWtemp;
		// The baseline is set half the text height below the vertical centre, so the digits appear
		// centred on the bar.
		float y2 = getHeight() / 2f + bounds.height() / 2f;
		canvas.drawText(text, x2, y2, mTextPaint);
	}

	public void setMix(int i) {
		mSeekBarMin=i;
	}
}
