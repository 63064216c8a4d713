/*
 * Pages its children side by side, each one view-width wide, and moves between them with scrollX.
 * Touch drags scroll directly. On release, snapToScreen picks the page, animates there with the
 * Scroller and notifies the listener when the page changes, while computeScroll drives the
 * animation frames. mCurScreen is the only page state, and onLayout restores it.
 */
package com.zenbevel.snail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenbevel.snail.conn.onCurrentScreenListener;

/**
 * 横向分屏滑动布局：每个子视图占满一屏，左右拖动后停在最近的一屏，
 * 当前屏改变时通知 onCurrentScreenListener。
 */
public class MyScrollLayout extends ViewGroup {

	private final Scroller mScroller;
	private onCurrentScreenListener mListener;
	private int mCurScreen;
	private float mLastX;

	public MyScrollLayout(Context context) {
		this(context, null);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public void setOnCurrentScreenListener(onCurrentScreenListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the parent's own specs, so each is measured as large as the layout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + getWidth(), getHeight());
			left += getWidth();
		}
		// Any relayout jumps back to the current page without animation.
		scrollTo(mCurScreen * getWidth(), 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// dx is positive when the finger moves left, scrolling toward later pages.
			int dx = (int) (mLastX - event.getX());
			mLastX = event.getX();
			// Clamps scrolling between the first and last page, so the content cannot be dragged
			// past either end.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getWidth() > 0) {
				// Adding half a width rounds to the nearest page: with width 1080 and scrollX 600,
				// (600 + 540) / 1080 = 1, so page 1.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			break;
		}
		// Returning true for every action, DOWN included, keeps the MOVE and UP events coming to
		// this view.
		return true;
	}

	/** 滑到第 whichScreen 屏 */
	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int dx = whichScreen * getWidth() - getScrollX();
		// The duration in milliseconds equals the distance in pixels, so a 540 px snap takes 540
		// ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		// mCurScreen and the listener change when the snap starts, not when the animation ends.
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (mListener != null) {
				mListener.onCurrentListener(whichScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			// postInvalidate schedules another frame, so computeScroll runs again until the
			// Scroller finishes.
			postInvalidate();
		}
	}
}
