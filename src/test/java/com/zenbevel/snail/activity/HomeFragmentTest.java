/*
 * Each test stores a user id and token in KxAppConfig and fetches the adverts with a direct
 * request. It puts them in the static BaseActivity.advList, builds MainActivity, and waits until
 * the news ticker has text. After each test the static list is emptied. text reads a TextView by
 * id. tap clicks a view, idles the main looper so the click's posted work runs, and returns the
 * activity it started, or null if it started none. The tests cover the news ticker and its unread
 * dots, the advert banner, a tile and a shortcut, the logged unit-converter entry, and the
 * activity pop-up with its points reward.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.BannerAppWebActivity;
import com.zenbevel.snail.activity.openweb.ProjListWebActivity;
import com.zenbevel.snail.activity.user.UnitSlidingActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.AppAdvBean;
import com.zenbevel.snail.ecwebview.OpenWebActivity;
import com.zenbevel.snail.utils.ZenbeVelHttpUtils;
import com.zenbevel.snail.widget.AdvertDialog;

import java.util.ArrayList;

import org.briribex.appservice.domain.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The home tab, the first tab of MainActivity, against the stand-in server: news ticker, banner,
 * tiles and shortcuts, the unit converter entry and the activity pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private Activity main;

	@Before
	public void openMain() throws Exception {
		// Keys the app reads for the current user; the token shows up again at the end of the news
		// list URL checked below.
		KxAppConfig.put("currUserId_kx", "10001");
		KxAppConfig.put("token", "tk10001");
		// the adverts the start screen loads (4/28) before the main screen opens
		Request rq = new Request();
		// The service and command bytes select the request; the reply body's ecdics array holds
		// the adverts.
		rq.setService((byte) 4);
		rq.setCommandID((byte) 28);
		// Sends the request's toString() to the app's request URL; the reply text is parsed below
		// with fastjson.
		String reply = ZenbeVelHttpUtils.sendData(new ZenbeVelRequestData().getUrl(), rq.toString());
		// Must be set before MainActivity is built so the home tab's banner is filled with these
		// adverts.
		BaseActivity.advList = JSON.parseObject(reply).getJSONObject("body").getJSONArray("ecdics")
				.toJavaList(AppAdvBean.class);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first headline appearing shows that the home data has arrived.
		TestUser.await(() -> text(R.id.news_txt1).length() > 0);
	}

	@After
	public void stop() {
		// advList is static, so it is replaced with an empty list to keep these adverts out of
		// later tests.
		BaseActivity.advList = new ArrayList<AppAdvBean>();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private Intent tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the tap started nothing; the banner test relies on that.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void newsFlipsAndTheDotClearsAfterOpeningTheList() {
		assertEquals("新版压力容器标准正式实施", text(R.id.news_txt1));
		assertEquals("化工园区安全整治提升方案发布", text(R.id.news_txt2));
		// The flipper must be cycling through the headlines while the screen shows.
		assertTrue(((ViewFlipper) main.findViewById(R.id.news_viewFlipper)).isFlipping());
		// Unread news shows two dots, one on the ticker and one on the home tab; opening the list
		// clears both.
		assertEquals(View.VISIBLE, main.findViewById(R.id.red_point_news).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.red_point_home).getVisibility());

		Intent list = tap(main.findViewById(R.id.news_layout));
		assertEquals(OpenWebActivity.class.getName(), list.getComponent().getClassName());
		// The list URL ends with the token stored in openMain, tk10001.
		assertTrue(list.getStringExtra("ec_url").endsWith("appnews/list?token=tk10001"));
		assertEquals(View.GONE, main.findViewById(R.id.red_point_news).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.red_point_home).getVisibility());
	}

	@Test
	public void bannerShowsTheAdvertsAndATapOpensItsLink() {
		View banner = main.findViewById(R.id.fragment_buy_banner);
		// Three indicator dots, one for each advert the server returned.
		assertEquals(3, ((LinearLayout) main.findViewById(R.id.fragment_buy_banner_viewpager_point)).getChildCount());
		String link2 = "http://127.0.0.1:8686/snail/mobile/adv?id=2";
		// Banner pages are tagged with their link, so findViewWithTag picks the second advert's
		// page.
		Intent web = tap(banner.findViewWithTag(link2));
		assertEquals(BannerAppWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(link2, web.getStringExtra("ec_url"));
		// the third advert has no link: its tap opens nothing
		assertNull(tap(banner.findViewWithTag("")));
	}

	@Test
	public void aTileAndAShortcutOpenTheirScreens() {
		Intent calc = tap(main.findViewById(R.id.layout_title_1));
		assertEquals(ProjListWebActivity.class.getName(), calc.getComponent().getClassName());
		// The default of false in getBooleanExtra makes the check fail if the tile leaves out
		// calc_main_in.
		assertEquals("329555564", calc.getStringExtra("ec_url"));
		assertTrue(calc.getBooleanExtra("calc_main_in", false));

		tap(main.findViewById(R.id.third2));
		// third2 moves the find tab's pager to page 2 instead of starting an activity.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.comps_pager)).getCurrentItem());
	}

	@Test
	public void unitEntryLogsTheOperationAndOpensTheConverter() throws Exception {
		Intent unit = tap(main.findViewById(R.id.unit_btn));
		assertEquals(UnitSlidingActivity.class.getName(), unit.getComponent().getClassName());
		// The operation is logged by its own request, so the test waits for exactly one log entry.
		TestUser.await(() -> StandInServer.operationLog().size() == 1);
		assertEquals("1997843974", StandInServer.operationLog().get(0).getString("projid"));
	}

	@Test
	public void popupShowsTheLatestActivityAndTakingPartEarnsItsPoints() throws Exception {
		// The pop-up opens only after the latest activity has been fetched, so the test waits for
		// an AdvertDialog on the main screen.
		TestUser.await(() -> TestUser.dialogOn(main) instanceof AdvertDialog);
		Dialog popup = TestUser.dialogOn(main);
		assertEquals("新用户礼包", ((TextView) popup.findViewById(R.id.advert_title)).getText().toString());

		popup.findViewById(R.id.advert_ok).performClick();
		// Taking part replaces the pop-up with a result dialog, so the wait is for any dialog
		// other than the first.
		TestUser.await(() -> TestUser.dialogOn(main) != popup);
		// The reward is checked on the server's record for the phone number, not on the screen.
		assertEquals(520, StandInServer.userByPhone("13800138000").getIntValue("score"));
		assertEquals("参与成功，奖励积分已到账",
				((TextView) TestUser.dialogOn(main).findViewById(R.id.advert_title)).getText().toString());
	}
}
