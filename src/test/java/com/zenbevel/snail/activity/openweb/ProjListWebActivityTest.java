/*
 * Opens ProjListWebActivity with the extras the home tiles and calculation rows put, then reads
 * the URL its WebView last loaded. The URL joins P, a path chosen by the extras, the ec_url id and
 * the user keys signIn stores before each test; calc_xcbc adds display keys. Links go through the
 * WebView client with history pushed by hand, and back presses walk that history before the screen
 * finishes.
 */
package com.zenbevel.snail.activity.openweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.user.UnitSlidingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator list and project page, opened as the home tiles and the calculation tab's rows open it. */
@RunWith(RobolectricTestRunner.class)
public class ProjListWebActivityTest {

	private static final String P = "http://127.0.0.1:8686/snail/mobile/";
	/**
	 * Must match the user id and token that signIn stores.
	 */
	private static final String USER = "userid=10001&token=tk10001";
	/** The display keys added for the section-steel rows (calc_xcbc). */
	private static final String XCBC = "showcounts=2&showbtn=1&showtype=1&" + USER;

	@Before
	public void signIn() {
		KxAppConfig.put("currUserId_kx", "10001");
		KxAppConfig.put("token", "tk10001");
	}

	private static ProjListWebActivity open(Intent extras) {
		extras.setClass(RuntimeEnvironment.getApplication(), ProjListWebActivity.class);
		ProjListWebActivity a = Robolectric.buildActivity(ProjListWebActivity.class, extras).setup().get();
		// Idling lets the page load posted during setup run before the URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String loaded(ProjListWebActivity a) {
		return shadowOf(a.getEcWebView()).getLastLoadedUrl();
	}

	private static boolean calcBarShown(ProjListWebActivity a) {
		return a.findViewById(R.id.tool_second_layout).getVisibility() == View.VISIBLE;
	}

	@Test
	public void homeTileOpensTheProjectWithItsCalculatorBar() {
		// calc_main_in gives the corecc project page: projid 329555564 followed by the user keys,
		// with the calculator bar shown.
		ProjListWebActivity a = open(new Intent().putExtra("ec_url", "329555564").putExtra("calc_main_in", true));
		assertEquals(P + "corecc?projid=329555564&" + USER, loaded(a));
		assertTrue(calcBarShown(a));
		// a link to another site gets no keys
		WebView web = a.getEcWebView();
		// Only links on P's host get the keys; this one on another host loads unchanged.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/corecc");
		assertEquals("http://example.org/corecc", loaded(a));
	}

	@Test
	public void sectionSteelListItsLinksAndBackThroughHistory() {
		ProjListWebActivity a = open(new Intent().putExtra("ec_url", "1534").putExtra("calc_xcbc", true)
				.putExtra("calc_main_in", false));
		// calc_xcbc switches the path to list with navid and adds XCBC's display keys; the bar
		// stays hidden on a list.
		String list = P + "list?navid=1534&" + XCBC;
		assertEquals(list, loaded(a));
		assertFalse(calcBarShown(a));
		WebView web = a.getEcWebView();
		// The shadow WebView keeps no history by itself, so pages are pushed by hand to give back
		// somewhere to return to.
		shadowOf(web).pushEntryToHistory(list);

		// a project of the list, on the app's own server: the user's keys go along and the bar shows
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, P + "corecc?projid=1401");
		shadowOf(web).pushEntryToHistory(loaded(a));
		assertEquals(P + "corecc?projid=1401&" + XCBC, loaded(a));
		assertTrue(calcBarShown(a));
		// On the project page the right button opens the unit screen.
		a.findViewById(R.id.rightBtn).performClick();
		assertEquals(UnitSlidingActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back returns to the list and hides the bar; the second, with no history left,
		// finishes the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(a.isFinishing());
		assertFalse(calcBarShown(a));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}
}
