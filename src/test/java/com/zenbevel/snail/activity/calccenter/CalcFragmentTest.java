/*
 * Drives the calculation tab of the main screen. The @Before step opens MainActivity, taps the
 * toolbar button for this tab and idles one second so the tab's pager exists. tab() switches pages
 * by tapping their labels, and assertOpens taps a row and checks the ec_url and calc_xcbc extras
 * of the started ProjListWebActivity Intent. next() takes the next started activity from the main
 * activity's shadow, so each check consumes exactly one Intent.
 */
package com.zenbevel.snail.activity.calccenter;

import com.zenbevel.snail.activity.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevel.snail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculation tab of the main screen: its rows open their pages, the indicator follows the
 * page, the title button opens the project search. MainActivity comes with the merge (group g1).
 */
@RunWith(RobolectricTestRunner.class)
public class CalcFragmentTest {

	private Activity main;
	private ViewPager pager;

	@Before
	public void openCalcTab() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.toolbar_contact).performClick();
		// A full second of simulated time lets delayed work posted by the tab switch run before
		// the pager is looked up.
		idle();
		pager = (ViewPager) main.findViewById(R.id.id_viewpager_calc);
	}

	@Test
	public void rowsOpenTheirPages() {
		assertOpens(R.id.wx, "1401", false);
		tab(R.id.id_page2_calc);
		assertOpens(R.id.djwt, "1425", false);
		tab(R.id.id_page3_calc);
		// Only this page-3 row sets calc_xcbc to true; assertOpens reads it with a default of
		// false.
		assertOpens(R.id.jht, "1534", true);
		pager.findViewById(R.id.hj).performClick();
		// The hj row opens a list screen instead of a web page.
		assertEquals("com.zenbevel.snail.activity.user.HanBarListActivity", next().getComponent().getClassName());
	}

	@Test
	public void indicatorFollowsPage() {
		TextView first = (TextView) main.findViewById(R.id.id_page1_calc);
		TextView third = (TextView) main.findViewById(R.id.id_page3_calc);
		View bar = main.findViewById(R.id.id_bar_calc);
		assertEquals(main.getResources().getColor(R.color.black), first.getCurrentTextColor());
		tab(R.id.id_page3_calc);
		// computeScroll advances the pager's smooth scroll; without it the current item could
		// still be the old page.
		pager.computeScroll(); // the next frame ends the page scroll
		assertEquals(2, pager.getCurrentItem());
		assertEquals(main.getResources().getColor(R.color.black), third.getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.grayb4), first.getCurrentTextColor());
		// After index 2 is selected the bar's left margin is 4w + w/2 for bar width w; for
		// example, a width of 100 gives a margin of 450.
		assertEquals(bar.getWidth() * 4 + bar.getWidth() / 2, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).leftMargin);
	}

	@Test
	public void titleButtonOpensProjectSearch() {
		View root = pager;
		// Walks up from the pager to the first ancestor that contains the title button, because
		// the button lies outside the pager.
		while (root.findViewById(R.id.rightBtn) == null) {
			root = (View) root.getParent();
		}
		root.findViewById(R.id.rightBtn).performClick();
		assertEquals("com.zenbevel.snail.activity.SearchProjectActivity", next().getComponent().getClassName());
	}

	private void tab(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	private void assertOpens(int row, String id, boolean xcbc) {
		pager.findViewById(row).performClick();
		Intent i = next();
		assertEquals("com.zenbevel.snail.activity.openweb.ProjListWebActivity", i.getComponent().getClassName());
		assertEquals(id, i.getStringExtra("ec_url"));
		assertEquals(xcbc, i.getBooleanExtra("calc_xcbc", false));
	}

	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	private static void idle() {
		// Idles the main looper through one second of simulated time, so delayed posts run as well
		// as immediate ones.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}
}
