/*
 * Drives a ViewPager as an endlessly looping banner over a fixed list of views, with a row of dot
 * indicators below it. The adapter reports Integer.MAX_VALUE pages and maps each position to a
 * view modulo the list size, and the pager starts near the middle so it can scroll both ways. Each
 * page change redraws the dots and resets a static timestamp shared by every instance. With auto
 * scroll on, a Timer task fires every 500 ms and posts to a handler, which advances one page only
 * after more than 6000 ms since the last change. Call showFileMediaView first; stopTask and
 * startTask pause and resume the timer.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbevel.snail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerViewPagerView{

	private Context context;
	/** 数据集合 **/
    private List<View> viewList = new ArrayList<>();
    /** 监听器 **/
	private BannerSelectedListener listener;
	/** 自动滚动 **/
	private boolean isAutoScroll = false;
	/** 切换控件 **/
	private ViewPager filePager;
	/** 适配器 **/
	private ViewPageAdapter pagerAdapter;
	/** 底部控件 **/
	private LinearLayout layoutBottom;
	/** 页面个数  **/
    private int pageCount;
	/** 定时时间 **/
    private Timer time = new Timer();
    private ViewTask task;
	
	public BannerViewPagerView(Context mContext,BannerSelectedListener mlistener, ViewPager mCurPage,LinearLayout mLayoutBottom, List<View> mdata) {
		this.pagerAdapter = new ViewPageAdapter();
		this.context = mContext.getApplicationContext();
		this.listener = mlistener;
		this.layoutBottom = mLayoutBottom;
		this.filePager = mCurPage;
		this.viewList = mdata;
		// The list must not be empty: positions are reduced modulo pageCount, and a zero count
		// would divide by zero.
		this.pageCount = mdata.size();
		this.filePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Maps the virtual page back to a view index; with 3 views, page 1073741825 gives
				// 1073741825 % 3 = 2.
				int positions = arg0 % pageCount;
				setCurPage(positions);
			}

			@Override
			public void onPageScrolled(int position, float offset,
					int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		this.filePager.setAdapter(pagerAdapter);
		// Integer.MAX_VALUE / 2 is 1073741823, leaving about a billion pages each way; with 3
		// views, 1073741823 % 3 = 0, so the first view shows first.
		int curr = Integer.MAX_VALUE/2;
		this.filePager.setCurrentItem(curr);
	}
    
	/**
	 * Sets auto scroll, then refreshes the adapter, starts the timer if enabled and draws the dots
	 * for the current page.
	 */
	public void showFileMediaView(boolean mIsAutoScroll) {
		this.isAutoScroll = mIsAutoScroll;
		showEmojiGridView();
	}
	
	/**
	 * Rebuilds all dot views each call, with ids 0 to pageCount - 1, highlighting the one at
	 * poistion. Setting lasttime here restarts the 6-second wait, so a manual swipe delays the
	 * next automatic advance.
	 */
	private void setCurPage(int poistion) {
		layoutBottom.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView imgCur = new ImageView(context);
			imgCur.setId(i);
			if (i == poistion) {
				imgCur.setBackgroundResource(R.drawable.moon_page_selected);
			} else {
				imgCur.setBackgroundResource(R.drawable.moon_page_unselected);
			}
			layoutBottom.addView(imgCur);
		}

		currenttime = System.currentTimeMillis();
		lasttime = currenttime;
	}
	
	private void showEmojiGridView() {
		
		pagerAdapter.notifyDataSetChanged();
		resetPager();
	}
	
	/**
	 * Does nothing when auto scroll is off; otherwise cancels and drops the task, leaving the
	 * Timer alive for a later startTask.
	 */
	public void stopTask() {
		if (isAutoScroll) {
			if (task != null) {
				task.cancel();
				task = null;
			}
		}
	}

	/**
	 * Cancels any existing task before scheduling a new one, so repeated calls never leave two
	 * tasks posting; the new task runs at once and then every 500 ms.
	 */
	public void startTask() {
		if (isAutoScroll) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			task = new ViewTask();
			time.schedule(task, 0, 500);
		}
	}

	private void resetPager() {
		startTask();
		setCurPage(filePager.getCurrentItem() % pageCount);
	}
	
	
    /**
     * 内部类处理定时
     **/
    class ViewTask extends TimerTask {

        @Override
        public void run() {
        	// Runs on the Timer's own thread, so it only posts a message and leaves pager changes
        	// to the handler.
        	mhand.sendEmptyMessage(0);
        }
    }
   
    /** 当前时间 **/
    private static long currenttime = 0;
    /** 上次时间 **/
    private static long lasttime = 0;
    
    private Handler mhand = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) { 
            super.handleMessage(msg);
            // Example: with lasttime at 10000 and a tick at 16001, 6001 > 6000, so the pager
            // scrolls forward one page with animation; earlier ticks do nothing.
            currenttime = System.currentTimeMillis();
             if(currenttime - lasttime > 6000) {
                 lasttime = currenttime;
                 
                 int curpages = filePager.getCurrentItem() + 1;
                 filePager.setCurrentItem(curpages,true);
             }
        }
    };
    
	private class ViewPageAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			// A near-endless count lets the pager scroll forward or back without reaching an end;
			// the real content comes from the modulo in instantiateItem.
			return Integer.MAX_VALUE;
		}

    	@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int positions) {
			final int position = positions % viewList.size();
			View view = viewList.get(position);
			// One View object serves every virtual position with the same index, so it is removed
			// from any parent it has before being added; Android rejects adding a child that
			// already has a parent.
			ViewParent vp = view.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}

			container.addView(view);
			// The listener gets the list index, not the virtual page position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onBannerSelected(position);
					}
				}
			});
        	
        	return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        
        @Override  
        public int getItemPosition(Object object) {  
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // current ones.
            return POSITION_NONE;  
        }

	}
}
