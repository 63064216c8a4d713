/*
 * Stacks two full-size layers, the menu behind and the content above, and opens by shifting the
 * content layer right rather than moving the menu. The shift depends on the view's width, so it is
 * redone on toggle, on an offset change and on resize. While the menu is open, touches on the
 * visible strip of content are taken over to close it.
 */
package com.briribex.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在内容之下靠左，toggle() 时内容右移露出菜单。behindOffset 是菜单打开时内容仍露出的宽度，
 * 点击露出的内容即关闭菜单。
 */
public class SlidingMenu extends FrameLayout {

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(View.INVISIBLE);
    }

    FrameLayout getAbove() {
        return above;
    }

    void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param offset 菜单打开时内容露出的宽度（像素）
     */
    public void setBehindOffset(int offset) {
        // The right margin narrows the menu to the width minus the offset, so its right edge meets
        // the shifted content's left edge.
        behindOffset = offset;
        ((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
        slide();
    }

    /**
     * 打开或关闭菜单
     */
    public void toggle() {
        menuShowing = !menuShowing;
        behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
        slide();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    private void slide() {
        // Example: a width of 1080 and an offset of 200 shift the content 880 px, leaving 200 px
        // of it visible; an offset wider than the view clamps the shift to 0.
        above.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        slide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touches right of the content's edge are taken, so menu items still get theirs.
        return menuShowing && ev.getX() >= above.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuShowing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        return true;
    }
}
