/*
 * Tests the find tab of the main screen. The @Before step opens MainActivity, taps the find
 * toolbar button, takes the visible child of main_content as the tab's view and then finds its
 * pager. open() taps a page button, idles, taps a view on that page and returns the Intent that
 * tap started, so every call switches page before tapping. The server rule serves port 8686 around
 * each test.
 */
package com.zenbevel.snail.activity.comps;

import com.zenbevel.snail.activity.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BooksActivity;
import com.zenbevel.snail.activity.SearchEquietmentActivity;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.activity.YQTXActivity;
import com.zenbevel.snail.activity.openweb.DesignWebActivity;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find tab of the main screen: its page buttons, its search button and a row of each page. */
@RunWith(RobolectricTestRunner.class)
public class CompsFragmentTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private Activity main;
	private ViewPager pager;
	private View comps;

	@Before
	public void open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.toolbar_find).performClick();
		idle();
		// the find tab is the shown one; its pager has its own id beside the home banner's
		ViewGroup content = (ViewGroup) main.findViewById(R.id.main_content);
		// Keeps the last visible child; if no child were visible, comps would stay null and the
		// pager lookup below would fail.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				comps = content.getChildAt(i);
			}
		}
		pager = (ViewPager) comps.findViewById(R.id.comps_pager);
	}

	private static void idle() {
		// Runs only the tasks due now, unlike the one-second idle used in the calc tab test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a page button, then a view on that page, and returns the screen it opened. */
	private Intent open(int pageButton, int view) {
		comps.findViewById(pageButton).performClick();
		idle();
		comps.findViewById(view).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void pageButtonsSwitchPagesAndSearchFitsThePage() {
		comps.findViewById(R.id.id_page2).performClick();
		idle();
		// Page buttons map to zero-based pager items, so id_page2 gives item 1 and id_page4 gives
		// item 3.
		assertEquals(1, pager.getCurrentItem());
		comps.findViewById(R.id.rightBtn).performClick();
		// On page 2 the title button opens the equipment maker search.
		assertEquals(SearchEquietmentActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		comps.findViewById(R.id.id_page4).performClick();
		idle();
		assertEquals(3, pager.getCurrentItem());
		// On page 4 the search button is hidden but keeps its space (INVISIBLE, not GONE).
		assertEquals(View.INVISIBLE, comps.findViewById(R.id.rightBtn).getVisibility());
	}

	@Test
	public void aRowOfEachPageOpensItsPage() {
		Intent books = open(R.id.id_page1, R.id.wenxianimg);
		assertEquals(BooksActivity.class.getName(), books.getComponent().getClassName());
		// book_type is read with a default of 0, so the value 2 shows the screen set it.
		assertEquals(2, books.getIntExtra("book_type", 0));
		Intent maker = open(R.id.id_page2, R.id.guandao);
		assertEquals(EquipmentWebActivity.class.getName(), maker.getComponent().getClassName());
		assertEquals("1", maker.getStringExtra("ec_url"));
		// Here equiet_more is read with a default of false, the reverse of the topic tests, so
		// true shows the screen set it.
		assertEquals(true, maker.getBooleanExtra("equiet_more", false));
		Intent design = open(R.id.id_page3, R.id.beijing);
		assertEquals(DesignWebActivity.class.getName(), design.getComponent().getClassName());
		assertEquals("3", design.getStringExtra("ec_url"));
		// Page 4's row opens a topic screen instead of a web page.
		assertEquals(YQTXActivity.class.getName(),
				open(R.id.id_page4, R.id.yanqituoxiao).getComponent().getClassName());
	}
}
