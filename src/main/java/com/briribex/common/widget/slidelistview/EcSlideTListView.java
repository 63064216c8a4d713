/*
 * Turns scroll events into two callbacks for one listener. Every scroll reports the first visible
 * row, for a floating title. When scrolling comes to rest while the last row is in view, it asks
 * for more rows. onScroll records whether the bottom is visible, and onScrollStateChanged reads
 * that flag when the scroll stops. So a load only fires after at least one onScroll has run.
 */
package com.briribex.common.widget.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表：滚动时报告第一个可见行（用于悬浮标题），滚动停在底部时请求加载更多。
 */
public class EcSlideTListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both callbacks go to one object, so a caller that only wants the title still has to
     * implement onLoadMore.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onScrollSuspensionTitle(int firstVisibleItem);
    }

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by each onScroll and read when the scroll goes idle. It stays false until the first
     * onScroll call.
     */
    private boolean atBottom;

    public EcSlideTListView(Context context) {
        super(context);
        // The view is its own scroll listener. A later setOnScrollListener call from outside
        // replaces it, and then neither callback fires.
        setOnScrollListener(this);
    }

    public EcSlideTListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public EcSlideTListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load fires only on the change to idle, not while scrolling, so one fling that ends at
        // the bottom gives one onLoadMore.
        if (scrollState == SCROLL_STATE_IDLE && atBottom && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, 5 visible, 15 in all gives 10 + 5 >= 15, so the bottom is
        // reached. An empty list (0 rows) never counts as the bottom.
        atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onScrollSuspensionTitle(firstVisibleItem);
        }
    }
}
