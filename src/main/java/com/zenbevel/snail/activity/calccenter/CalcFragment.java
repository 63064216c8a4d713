/*
 * Shows three calculator pages in a ViewPager beneath three tab labels and a sliding indicator
 * bar. initView adds CalcAllFragment, MetalFragment and SectionSteelCalcFragment in that order. So
 * tab label i, PageSwitchListener(i) and page i all refer to the same fragment. Tapping a label
 * jumps the pager, and onPageSelected records currIndex and highlights that label. onPageScrolled
 * moves the bar and uses currIndex to tell which way the user is dragging. The right title button
 * opens SearchProjectActivity.
 */
package com.zenbevel.snail.activity.calccenter;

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
import com.zenbevel.snail.activity.SearchProjectActivity;
import com.zenbevel.snail.activity.calccenter.adapter.CalcFragmentPagerAdapter;

import java.util.ArrayList;

public class CalcFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
	private ViewPager mViewpager;
	private TextView pager1,pager2,pager3;
	private View viewbar;
	private int currIndex;
	private ArrayList<Fragment> fragmentList;//页卡内容

	@Override
	public int getLayoutId() {
		return R.layout.activity_calccenter;
	}
	@Override
	public void onCreate(Context context,Bundle savedInstanceState){
		initView();
		
		if(btnTitleBack !=null){
			// INVISIBLE hides the button but keeps its space, so the title bar layout does not
			// shift.
			btnTitleBack.setVisibility(View.INVISIBLE);
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(){
		pager1=(TextView)findViewById(R.id.id_page1_calc);
		pager2=(TextView)findViewById(R.id.id_page2_calc);
		pager3=(TextView)findViewById(R.id.id_page3_calc);

		viewbar=findViewById(R.id.id_bar_calc);
		mViewpager = (ViewPager)findViewById(R.id.id_viewpager_calc);
		fragmentList = new ArrayList<Fragment>();
		
        Fragment OneFragment = new CalcAllFragment();
        Fragment TwoFragment = new MetalFragment();
        Fragment ThreeFragment = new SectionSteelCalcFragment();


        fragmentList.add(OneFragment);
        fragmentList.add(TwoFragment);
        fragmentList.add(ThreeFragment);
        
        
		mViewpager.setAdapter(new CalcFragmentPagerAdapter(getFragmentManager(), fragmentList));
		// Page 0 is shown first and pager1 is turned black by hand, because the listener is
		// attached afterwards and onPageSelected does not run for this first item.
		mViewpager.setCurrentItem(0);
		mViewpager.setOnPageChangeListener(this);
		
		pager1.setTextColor(getResources().getColor(R.color.black));
		
		Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		// Each of the three tabs is a third of the width, which is twice the bar width. On a
		// 1080-pixel screen the bar is 180 and each tab is 360.
		int tabLineLength = displayWidth / 6;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewbar.getLayoutParams();
		lp.width = tabLineLength;
		viewbar.setLayoutParams(lp);
		
		pager1.setOnClickListener(new PageSwitchListener(0));
		pager2.setOnClickListener(new PageSwitchListener(1));
		pager3.setOnClickListener(new PageSwitchListener(2));
		
		btnTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent project = new Intent(getActivity(), SearchProjectActivity.class);
    			startActivity(project);
			}
		});
	}
	@Override
	public void DealData(Response response) {
		
	}
	@Override
	public String setTitle() {
		return getString(R.string.toolbar_text_home);
	}
	@Override
	public void DealDataError(String returnmsg) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewbar.getLayoutParams();
		// position is the page at the left edge of the screen. It equals currIndex while dragging
		// toward the next page and is lower while dragging toward the previous one; no other case
		// changes the margin.
		if (currIndex == position) {
			// With bar width w, the resting margin for tab i is 2·w·i + w/2, which centres the bar
			// in its tab. With w = 180 this gives 90, 450 and 810. During the drag, positionOffset
			// adds up to 2·w more, one tab.
			ll.leftMargin = (int) ((viewbar.getWidth()*currIndex*2)+ (viewbar.getWidth() * 2 * (positionOffset)) + (viewbar.getWidth() / 2));
		} else if (currIndex > position) {
			// Here position is the page to the left, so the bar eases back from its current spot
			// by (1 − offset)·2·w.
			ll.leftMargin = (int) ((viewbar.getWidth()*currIndex*2) -(1-positionOffset)*viewbar.getWidth()*2+ (viewbar.getWidth() / 2));
		}
		
		// The params are written back even when neither branch ran, and then the margin is
		// unchanged.
		viewbar.setLayoutParams(ll);
	}
	@Override
	public void onPageSelected(int position) {
		// currIndex must change here, because onPageScrolled compares each new position against
		// it.
		currIndex=position;
		// All three labels are reset to gray first, so only the selected one ends up black.
		pager1.setTextColor(getResources().getColor(R.color.grayb4));
		pager2.setTextColor(getResources().getColor(R.color.grayb4));
		pager3.setTextColor(getResources().getColor(R.color.grayb4));
		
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
		}
	}
	/**
	 * Each label gets its own listener that holds a fixed page index.
	 */
	private class PageSwitchListener implements View.OnClickListener {
		private int index = 0;
		public PageSwitchListener(int position) {
			index = position;
		}
		@Override
		public void onClick(View v) {
			// The null check lets a click arrive before the pager exists without crashing.
			if (mViewpager != null) {
				mViewpager.setCurrentItem(index);
			}
		}
	}
}
