/*
 * Tests the points screen against StandInServer: showing a user's points and prices, buying VIP
 * and the study pack, and refusing a purchase when points run short. open signs in by phone,
 * builds the activity and waits for the VIP price, which shows the data has loaded. buy taps a
 * button and confirms the dialog. Results are checked on the screen, in the member JSON stored
 * under lst_member_kx, and in the server's user record.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;

import org.briribex.appservice.domain.request.DeductScoreRq;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyPointsActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	/**
	 * The toast expected when points are short; the server's refusal and the screen's own check
	 * both show it.
	 */
	private static final String TIPS = "积分不足，请多多努力分享、邀请";

	private static ActivityController<MyPointsActivity> open(String phone) throws Exception {
		TestUser.signIn(phone);
		MyApplication.getInstance().initPhotoImageLoader(); // as InitActivity does at the start
		final ActivityController<MyPointsActivity> c = Robolectric.buildActivity(MyPointsActivity.class).setup();
		// The VIP price text stays empty until the price reply arrives, so non-empty text means
		// the data has loaded.
		TestUser.await(() -> text(c.get(), R.id.vipcode).length() > 0);
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a buy button and confirms the dialog. */
	private static void buy(Activity a, int id) {
		a.findViewById(id).performClick();
		// The confirm dialog is the latest one shown after the tap.
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
	}

	@Test
	public void showsPointsAndPricesAndBuysVip() throws Exception {
		final MyPointsActivity a = open("13800138000").get();
		// The user starts with 500 points; VIP costs 100, the study pack 200 and super VIP 300.
		assertEquals("我的积分：500", text(a, R.id.txtPoints));
		assertEquals("100积分", text(a, R.id.vipcode));
		assertEquals("200积分", text(a, R.id.bookcode));
		assertEquals("300积分", text(a, R.id.supervipcode));
		assertEquals(View.VISIBLE, a.findViewById(R.id.act_layout).getVisibility());

		buy(a, R.id.btn_calcall);
		// Buying VIP costs 100, so 500 − 100 = 400.
		TestUser.await(() -> text(a, R.id.txtPoints).equals("我的积分：400"));
		assertEquals("已兑换", text(a, R.id.btn_calcall));
		// The bought button is relabelled and stops taking clicks.
		assertFalse(a.findViewById(R.id.btn_calcall).isClickable());
		assertEquals(1, JSON.parseObject(KxAppConfig.get("lst_member_kx")).getIntValue("isallpass"));
		assertEquals(1, StandInServer.userByPhone("13800138000").getIntValue("isallpass"));

		a.findViewById(R.id.integralLayout).performClick();
		// Tapping the points row passes the current total, 400, as the curcode extra.
		assertEquals("400", shadowOf(a).getNextStartedActivity().getStringExtra("curcode"));
	}

	@Test
	public void seedUserStartsUnpaid() throws Exception {
		// 13700137000 has bought nothing, so none of the three buttons may read as bought.
		MyPointsActivity a = open("13700137000").get();
		for (int id : new int[] {R.id.btn_calcall, R.id.btn_bookcall, R.id.btn_supervip}) {
			assertFalse(text(a, id).equals("已兑换"));
		}
	}

	@Test
	public void studyPackGivesDownloadLink() throws Exception {
		final MyPointsActivity a = open("13800138000").get();
		buy(a, R.id.btn_bookcall);
		// The study pack reply gives a download link on the local server, with a password on a
		// second line.
		TestUser.await(() -> text(a, R.id.weblink).startsWith("下载链接:http://127.0.0.1:8686/"));
		assertTrue(text(a, R.id.weblink).contains("\n密码:"));
		assertEquals("已兑换", text(a, R.id.btn_bookcall));
		assertEquals(1, JSON.parseObject(KxAppConfig.get("lst_member_kx")).getIntValue("isbuybook"));
		// 500 − 200 = 300 once the points refresh.
		TestUser.await(() -> text(a, R.id.txtPoints).equals("我的积分：300"));
	}

	@Test
	public void tooFewPointsIsRefused() throws Exception {
		ActivityController<MyPointsActivity> c = open("13800138000");
		final MyPointsActivity a = c.get();
		// the points are spent elsewhere (super VIP 300, study pack 200) while the screen still shows 500
		DeductScoreRq rq = new DeductScoreRq();
		rq.setAppscore(300);
		rq.setMethod(2);
		// Sent straight to the server, outside the screen, so the screen still shows the old
		// total; both calls must succeed for the later refusal to mean anything.
		assertTrue(TestUser.call(21, rq.toString()).isSuccess());
		rq.setMethod(1);
		assertTrue(TestUser.call(21, rq.toString()).isSuccess());

		// The screen still shows 500, so it asks and sends the purchase, and the server's refusal
		// shows the toast.
		buy(a, R.id.btn_calcall);
		TestUser.await(() -> TIPS.equals(ShadowToast.getTextOfLatestToast()));
		// Nothing was bought: the server flag stays 0 and the button stays clickable.
		assertEquals(0, StandInServer.userByPhone("13800138000").getIntValue("isallpass"));
		assertTrue(a.findViewById(R.id.btn_calcall).isClickable());

		// back on the screen the points read 0, and the app's own check refuses without asking
		c.pause().resume();
		TestUser.await(() -> text(a, R.id.txtPoints).equals("我的积分：0"));
		// Reset so the toast checked next can only come from this tap.
		ShadowToast.reset();
		// Dialog count before the tap; if it is the same afterwards, no confirm dialog opened.
		int shown = ShadowDialog.getShownDialogs().size();
		a.findViewById(R.id.btn_calcall).performClick();
		assertEquals(TIPS, ShadowToast.getTextOfLatestToast());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
