/*
 * Feeds a ViewPager from a fixed fragment list by position, with paging, tagging and attach or
 * detach left to FragmentPagerAdapter. The only override defers the commit of each page
 * transaction to a later message.
 */
package com.zenbevel.snail.activity.calccenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 计算中心的页卡适配器：按列表顺序给出各页的 Fragment。
 */
public class CalcFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentList;

	public CalcFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the list's own instance, so the page count and order follow the list exactly.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	/**
	 * 页卡与宿主 Fragment 同属一个 FragmentManager，而宿主在该管理器执行事务时就设置了适配器，
	 * 所以页卡的事务放到下一轮消息再提交，免得在事务中再执行事务。
	 */
	@Override
	public void finishUpdate(final ViewGroup container) {
		container.post(new Runnable() {
			@Override
			public void run() {
				// Runs the base commit one message later, once the host's current transaction has
				// finished.
				CalcFragmentPagerAdapter.super.finishUpdate(container);
			}
		});
	}
}
