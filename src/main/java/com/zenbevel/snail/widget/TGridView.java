/*
 * A GridView that reports the height of all its rows, so no scrolling is needed inside a popup or
 * another scrolling parent.
 */
package com.zenbevel.snail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：按全部行的高度测量，放在弹出框中时所有格子都显示出来。
 */
public class TGridView extends GridView {

	public TGridView(Context context) {
		super(context);
	}

	public TGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2 fits in MeasureSpec's 30-bit size, so
		// GridView measures every row instead of one.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
