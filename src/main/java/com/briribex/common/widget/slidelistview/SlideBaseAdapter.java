/*
 * Base adapter whose subclasses give three layout ids per row: the front view, plus the left and
 * right back views. A back id of 0 means that side has no view. The row's slide mode is derived
 * from which back ids are set, and row views are inflated from the front layout.
 */
package com.briribex.common.widget.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * EcSlideTListView 的适配器基类：行视图由 getFrontViewId 的布局生成，
 * 左右背面布局（0 表示没有）决定行的滑动方式。
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    public SlideBaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);

    /**
     * Example: left id set and right 0 gives LEFT; both set gives BOTH; both 0 gives NONE.
     */
    public SlideMode getSlideModeInPosition(int position) {
        boolean left = getLeftBackViewId(position) != 0;
        boolean right = getRightBackViewId(position) != 0;
        return left && right ? SlideMode.BOTH : left ? SlideMode.LEFT : right ? SlideMode.RIGHT : SlideMode.NONE;
    }

    /**
     * 生成行视图（正面布局）
     */
    protected View createConvertView(int position) {
        // No parent is passed, so the front layout's root layout parameters are not applied when
        // it is inflated.
        return inflater.inflate(getFrontViewId(position), null);
    }
}
