/*
 * Acts as a hand-written pager adapter over a fixed fragment list. instantiateItem and destroyItem
 * collect attach, add and detach steps into one shared transaction, and finishUpdate commits it
 * once per pager update. A page added once is found again later by its tag and is reattached
 * instead of added a second time.
 */
package com.zenbevel.snail.activity.comps.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevel.snail.R;

import java.util.ArrayList;

/**
 * 资源库的分页：每页一个 Fragment，按 "android:switcher:<ViewPager id>:<位置>" 加入给定的 FragmentManager，
 * 离开可见范围时 detach。页面在所在页签的 FragmentManager（即 Activity 的）中，页签本身往往正由事务加入，
 * 所以页面的事务只提交、不立即执行，由 FragmentManager 随后依次执行。
 */
public class CompsFragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager fm;
	private final ArrayList<Fragment> fragmentList;
	/**
	 * Open only between the first instantiate or destroy call of an update and finishUpdate; it is
	 * null at other times.
	 */
	private FragmentTransaction transaction;

	public CompsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		this.fm = fm;
		this.fragmentList = fragmentList;
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		// 首页横幅也叫 id_viewpager，FragmentManager 却按 id 在整个 Activity 中找容器：给本容器一个自己的 id
		if (container.getRootView().findViewById(container.getId()) != container) {
			container.setId(R.id.comps_pager);
		}
		// For example, container id 42 and position 2 give android:switcher:42:2; the id must stay
		// the same between updates, or an earlier page is not found and the list's fragment is
		// added again.
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = fragmentList.get(position);
			// On first use the list's instance is added under the tag; later updates find it by
			// that tag.
			transaction.add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fm.beginTransaction();
		}
		transaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// Does not throw if the activity state has already been saved, but those page changes
			// can be lost on restore; the field is cleared so the next update starts a new
			// transaction.
			transaction.commitAllowingStateLoss();
			transaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Until the manager runs the transaction, getView() is null, so no pager view matches a
		// page yet.
		return ((Fragment) object).getView() == view;
	}
}
