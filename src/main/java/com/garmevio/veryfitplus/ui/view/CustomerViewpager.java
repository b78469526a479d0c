/*
 * ViewPager that can be locked against paging forward. While scrolling is turned off through
 * setScrollble, touch moves toward the left are consumed before they reach the pager, and all
 * other events pass through unchanged.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewpager extends ViewPager {
	private boolean isCanScroll = true;
	private float beforeX;

	public CustomerViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerViewpager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isCanScroll) {
			return super.dispatchTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each move is compared with the last position let through, starting from the down
				// position.
				beforeX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 禁止滑动时拦截向左的滑动
				if (ev.getX() - beforeX < 0) {
					// Returning true consumes the move, so the pager never sees the leftward drag
					// that would advance a page.
					return true;
				} else {
					beforeX = ev.getX();
				}
				break;
			default:
				break;
			}
			return super.dispatchTouchEvent(ev);
		}
	}

	public boolean isScrollble() {
		return isCanScroll;
	}

	public void setScrollble(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
}
