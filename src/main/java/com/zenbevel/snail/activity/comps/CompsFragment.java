/*
 * Hosts four tab labels over a ViewPager of four page fragments (BooksFragment,
 * EquietmentFragment, DesignFragment, SpecialFragment), with an indicator bar under the labels.
 * initView builds the pages and wires the listeners, and the pager then drives everything else
 * through this fragment's callbacks. onPageScrolled slides the bar; onPageSelected stores
 * currIndex, recolors the labels and shows or hides the title-bar search button. currIndex is the
 * state the search button reads to choose a search screen. Tab clicks and setCurrent only call
 * setCurrentItem, so they reach those same callbacks.
 */
package com.zenbevel.snail.activity.comps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.SearchBookActivity;
import com.zenbevel.snail.activity.SearchDesignActivity;
import com.zenbevel.snail.activity.SearchEquietmentActivity;
import com.zenbevel.snail.activity.comps.adapter.CompsFragmentPagerAdapter;
import com.zenbevel.snail.fragment.BooksFragment;
import com.zenbevel.snail.fragment.DesignFragment;
import com.zenbevel.snail.fragment.EquietmentFragment;
import com.zenbevel.snail.fragment.SpecialFragment;

import java.util.ArrayList;

public class CompsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
	private TextView pager1, pager2, pager3, pager4;
	private ViewPager mViewpager;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Index of the page last reported by onPageSelected. It starts at 0 to match the first page
	 * and is read by onPageScrolled and by the search button.
	 */
	private int currIndex;
	/**
	 * Indicator bar; its width is set once in initView and its left margin on every scroll step.
	 */
	private View viewbar;

	@Override
	public int getLayoutId() {
		return R.layout.activity_comps;
	}

	@Override
	public void onCreate(Context arg0, Bundle arg1) {
		initView();
		// Hides the inherited back button; the null check skips this when BaseFragment provides
		// none.
		if (btnTitleBack != null) {
			btnTitleBack.setVisibility(View.INVISIBLE);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		pager1 = (TextView) findViewById(R.id.id_page1);
		pager2 = (TextView) findViewById(R.id.id_page2);
		pager3 = (TextView) findViewById(R.id.id_page3);
		pager4 = (TextView) findViewById(R.id.id_page4);
		viewbar = findViewById(R.id.id_bar);
		mViewpager = (ViewPager) findViewById(R.id.id_viewpager);
		// The order of fragmentList fixes the page indexes used everywhere else: 0 to 3 match
		// pager1 to pager4, the PageSwitchListener indexes and both switches on currIndex.
		fragmentList = new ArrayList<>();
		BooksFragment OneFragment = new BooksFragment();
		EquietmentFragment TwoFragment = new EquietmentFragment();
		DesignFragment ThreeFragment = new DesignFragment();
		SpecialFragment FourFragment = new SpecialFragment();
		fragmentList.add(OneFragment);
		fragmentList.add(TwoFragment);
		fragmentList.add(ThreeFragment);
		fragmentList.add(FourFragment);

		mViewpager.setAdapter(new CompsFragmentPagerAdapter(getFragmentManager(), fragmentList));
		mViewpager.setCurrentItem(0);
		mViewpager.setOnPageChangeListener(this);
		// The listener is attached only after setCurrentItem(0), so onPageSelected does not run
		// for the first page and its label is colored here instead.
		pager1.setTextColor(getResources().getColor(R.color.black));
		// 获取屏幕分辨率
		Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		LinearLayout.LayoutParams lp;
		// The bar is an eighth of the screen width, which is half of the quarter-width tab slot
		// that onPageScrolled counts as two bar widths. A 720 px wide screen gives a 90 px bar.
		int tabLineLength = metrics.widthPixels / 8;
		// The cast needs viewbar's parent to be a LinearLayout; any other parent throws
		// ClassCastException here and in onPageScrolled.
		lp = (LinearLayout.LayoutParams) viewbar.getLayoutParams();
		lp.width = tabLineLength;
		viewbar.setLayoutParams(lp);
		pager1.setOnClickListener(new PageSwitchListener(0));
		pager2.setOnClickListener(new PageSwitchListener(1));
		pager3.setOnClickListener(new PageSwitchListener(2));
		pager4.setOnClickListener(new PageSwitchListener(3));
		btnTitleRight.setVisibility(View.VISIBLE);
		btnTitleRight.setBackgroundResource(R.drawable.search_snail);
		btnTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent book = new Intent();
				// currIndex 0, 1 and 2 pick SearchBookActivity, SearchEquietmentActivity and
				// SearchDesignActivity; on page 3 onPageSelected hides this button.
				switch (currIndex) {
				case 0:
					book.setClass(getActivity(), SearchBookActivity.class);
					break;
				case 1:
					book.setClass(getActivity(), SearchEquietmentActivity.class);
					break;
				case 2:
					book.setClass(getActivity(), SearchDesignActivity.class);
					break;
				}
				startActivity(book);
			}
		});
	}

	/**
	 * Lets outside code switch pages. Before initView has run, mViewpager is null and the call
	 * does nothing.
	 */
	public void setCurrent(int page) {
		if (mViewpager != null) {
			mViewpager.setCurrentItem(page);
		}
	}

	/**
	 * This fragment sends no requests, so both response hooks are left empty.
	 */
	@Override
	public void DealData(Response response) {
	}

	@Override
	public void DealDataError(String returnmsg) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The bar's own params are changed and set back. When arg0 is greater than currIndex,
		// neither branch runs and the margin keeps its last value.
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewbar.getLayoutParams();
		// 页面滑动时画线
		if (currIndex == arg0) {
			// Dragging forward from the current page, arg1 moves the bar up to two bar widths, one
			// tab. On tab 0 with arg1 = 0.5 the margin is 135 + 67 = 202.
			ll.leftMargin = (int) (currIndex * viewbar.getWidth() * 2 + viewbar.getWidth() * 2 * arg1 + viewbar.getWidth() / 2);
		} else if (currIndex > arg0) {// 从右边滑回来
			// Dragging back, the bar starts two bar widths, one tab, left of the current tab and
			// moves right as arg1 grows. Tab 1 with arg1 = 0.5 gives 270 - 135 + 67 = 202.
			ll.leftMargin = (int) (currIndex * viewbar.getWidth() * 2 - (1 - arg1) * viewbar.getWidth() * 2 + viewbar.getWidth() / 2);
		}
		viewbar.setLayoutParams(ll);

	}

	@Override
	public void onPageSelected(int arg0) {
		// Stored first because both switches below and the search button read currIndex.
		currIndex = arg0;

		// 重置各个标题颜色
		pager1.setTextColor(getResources().getColor(R.color.grayb4));
		pager2.setTextColor(getResources().getColor(R.color.grayb4));
		pager3.setTextColor(getResources().getColor(R.color.grayb4));
		pager4.setTextColor(getResources().getColor(R.color.grayb4));
		switch (currIndex) {

		case 0:
			pager1.setTextColor(getResources().getColor(R.color.black));
			break;
		case 1:
			pager2.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2:
			pager3.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			pager4.setTextColor(getResources().getColor(R.color.black));
			break;
		}
		// Pages 0 to 2 have a search screen and keep the button visible; page 3 has none and hides
		// it.
		switch (currIndex) {
		case 0:
		case 1:
		case 2:
			if (btnTitleRight.getVisibility() == View.INVISIBLE) {
				btnTitleRight.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			if (btnTitleRight.getVisibility() == View.VISIBLE) {
				btnTitleRight.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Each tab label gets its own instance, holding the page index that a click jumps to.
	 */
	private class PageSwitchListener implements View.OnClickListener {
		private int index = 0;

		public PageSwitchListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			if (mViewpager != null) {
				mViewpager.setCurrentItem(index);
			}
		}
	}

	@Override
	public String setTitle() {
		return "资源库";
	}
}
