/*
 * Opens each WebBaseActivity subclass with its caller's extras after signIn stores user 10001 and
 * token tk10001, and checks the URL its WebView last loaded. Most screens join P, a path of their
 * own, the ec_url id and the user keys; the banner adds only the token, and the service and
 * licence pages add nothing. follow feeds a link through the WebView client and pushes it to
 * history, so back presses can be tested, and the last test calls the page bridge by reflection.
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
import com.zenbevel.snail.activity.WebBaseActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each web screen, opened with the extras its caller puts, loads its page with the user's id and token. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * Unlike ProjListWebActivityTest's P, this one stops before mobile/, since the screens use
	 * several paths.
	 */
	private static final String P = "http://127.0.0.1:8686/snail/";
	private static final String USER = "userid=10001&token=tk10001";

	@Before
	public void signIn() {
		KxAppConfig.put("currUserId_kx", "10001");
		KxAppConfig.put("token", "tk10001");
	}

	private static <T extends WebBaseActivity> T open(Class<T> cls, Intent extras) {
		T a = Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
		// Idling runs the page load posted during setup before the URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String loaded(WebBaseActivity a) {
		return shadowOf(a.getEcWebView()).getLastLoadedUrl();
	}

	private static boolean toolbarShown(WebBaseActivity a) {
		return a.findViewById(R.id.tool_second_layout).getVisibility() == View.VISIBLE;
	}

	/** A tap on a link in the page, as the WebView hands it to its client. */
	private static void follow(WebBaseActivity a, String url) {
		WebView web = a.getEcWebView();
		// The client decides whether to add the keys and load; pushing the link to history
		// afterwards lets a later back press return to the page before it.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		shadowOf(web).pushEntryToHistory(url);
	}

	@Test
	public void bookReader() {
		assertEquals(P + "ecbook/viewer?bookid=2002&" + USER, loaded(open(BookWebActivity.class, new Intent().putExtra("ec_url", "2002"))));
	}

	@Test
	public void designInstitutesAndTheirLinks() {
		DesignWebActivity a = open(DesignWebActivity.class, new Intent().putExtra("ec_url", "7"));
		assertEquals(P + "factory/institutelist?attid=7&" + USER, loaded(a));
		// A link on P's host gets the user keys appended; one on another host loads as given.
		follow(a, P + "factory/institute?instid=3");
		assertEquals(P + "factory/institute?instid=3&" + USER, loaded(a));
		follow(a, "http://example.org/about");
		assertEquals("http://example.org/about", loaded(a));
	}

	@Test
	public void equipmentMakersAndTheirFilter() {
		EquipmentWebActivity a = open(EquipmentWebActivity.class, new Intent().putExtra("ec_url", "12").putExtra("equiet_more", true));
		assertEquals(P + "factory/factorylist?navid=12&" + USER, loaded(a));
		// With equiet_more set, the right button runs the page's showQuery script.
		a.findViewById(R.id.rightBtn).performClick();
		assertEquals("javascript:showQuery();", loaded(a));
	}

	@Test
	public void bannerGetsTheTokenOnly() {
		// The banner's ec_url is already a full address and gets only the token as its query.
		assertEquals("http://127.0.0.1:8686/img/banner1.png?token=tk10001",
				loaded(open(BannerAppWebActivity.class, new Intent().putExtra("ec_url", "http://127.0.0.1:8686/img/banner1.png"))));
	}

	@Test
	public void myCalculationsAndStoredCalculation() {
		MyCalcsWebActivity mine = open(MyCalcsWebActivity.class, new Intent());
		assertEquals(P + "mobile/scorelist?" + USER, loaded(mine));
		assertFalse(toolbarShown(mine));
		CoreccWebviewActivity stored = open(CoreccWebviewActivity.class, new Intent().putExtra("ec_url", "1091525658"));
		// ec_url fills both projid and storageid, with storageid placed between userid and token.
		assertEquals(P + "mobile/corecc?projid=1091525658&userid=10001&storageid=1091525658&token=tk10001", loaded(stored));
		assertTrue(toolbarShown(stored));
	}

	@Test
	public void onlineServiceAndLicence() {
		assertEquals("http://127.0.0.1:8686/openim", loaded(open(OpenimActivity.class, new Intent())));
		assertEquals("file:///android_asset/license.htm", loaded(open(LincenseActivity.class, new Intent())));
	}

	@Test
	public void projectPageCalculatorBarAndBackThroughHistory() {
		ProjectWebActivity a = open(ProjectWebActivity.class, new Intent().putExtra("ec_url", "1997843974"));
		String start = P + "mobile/corecc?projid=1997843974&channel=wechat&" + USER;
		assertEquals(start, loaded(a));
		assertTrue(toolbarShown(a));
		// Each toolbar button loads a javascript: URL that calls a function of the page.
		a.findViewById(R.id.toolbar_run).performClick();
		assertEquals("javascript:run();", loaded(a));
		a.findViewById(R.id.toolbar_help).performClick();
		assertEquals("javascript:help();", loaded(a));
		a.findViewById(R.id.toolbar_book).performClick();
		assertEquals("javascript:openCalcBook();", loaded(a));

		// The start page is pushed first so back has a page to return to after the list link,
		// which hides the toolbar.
		shadowOf(a.getEcWebView()).pushEntryToHistory(start);
		follow(a, P + "mobile/list?navid=3");
		assertFalse(toolbarShown(a));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back returns to the project page and shows the toolbar again; the second, with
		// no history left, finishes the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(a.isFinishing());
		assertTrue(toolbarShown(a));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	/** A page's script asks the bridge (jsShared.jsMethod) for a page: one of the app's own site loads, one of another site does not. */
	@Test
	public void bridgeLoadsPagesOfTheSiteOnly() throws Exception {
		WebBaseActivity[] screens = {open(ProjectWebActivity.class, new Intent().putExtra("ec_url", "1997843974")),
				open(ProjListWebActivity.class, new Intent().putExtra("ec_url", "3")),
				open(MyCalcsWebActivity.class, new Intent()),
				open(CoreccWebviewActivity.class, new Intent().putExtra("ec_url", "1091525658"))};
		for (WebBaseActivity a : screens) {
			// The bridge is found under the name jsShared and jsMethod is invoked by reflection,
			// as a page script would call it.
			Object bridge = shadowOf(a.getEcWebView()).getJavascriptInterface("jsShared");
			Method jsMethod = bridge.getClass().getMethod("jsMethod", String.class);
			jsMethod.setAccessible(true);
			String start = loaded(a);
			// A page on another host is not loaded, so the last URL is still the start page.
			jsMethod.invoke(bridge, "http://example.org/about");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(start, loaded(a));
			// A page on P's host is loaded as given, without keys added.
			jsMethod.invoke(bridge, P + "mobile/list?navid=4");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(P + "mobile/list?navid=4", loaded(a));
		}
	}
}
