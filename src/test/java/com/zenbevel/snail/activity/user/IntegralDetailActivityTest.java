/*
 * Tests IntegralDetailActivity's points history. The test signs in, spends 100 points on VIP (call
 * 20), and binds a lucky code (call 13). Then it opens the screen with a curcode extra and waits
 * for the list to load four rows. The rows are newest first. The two made today match a date
 * pattern, and an older row has a fixed timestamp. Gains show in green with a plus sign, and
 * spends in red with a minus sign.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.briribex.appservice.domain.request.BindLuckycodeRq;
import org.briribex.appservice.domain.request.ScoreToVipRq;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Row i: title, signed points in the colour of a gain or a spend, date and time. */
	private static void assertRow(ListView list, int i, String title, String points, int color, String when) {
		// Each row is built fresh through the adapter with no view to reuse, so only this row's
		// data is bound.
		View row = list.getAdapter().getView(i, null, list);
		assertEquals(title, text(row, R.id.title));
		assertEquals(points, text(row, R.id.content));
		// The colour resource is resolved to its int before being compared with the text colour.
		assertEquals(list.getResources().getColor(color), ((TextView) row.findViewById(R.id.content)).getCurrentTextColor());
		// The date is matched as a regular expression, and the actual text is passed as the
		// failure message.
		assertTrue(text(row, R.id.date), text(row, R.id.date).matches(when));
	}

	@Test
	public void listsThePointsChangesNewestFirst() throws Exception {
		TestUser.signIn("13800138000");
		ScoreToVipRq vip = new ScoreToVipRq();
		vip.setAppscore(100);
		assertTrue(TestUser.call(20, vip.toString()).isSuccess());
		BindLuckycodeRq bind = new BindLuckycodeRq();
		bind.setLuckycode("ZB3Q7M");
		assertTrue(TestUser.call(13, bind.toString()).isSuccess());

		// curcode is passed in the intent and shown as is in the curcode view.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailActivity.class).putExtra("curcode", "410");
		IntegralDetailActivity a = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.t_listview);
		// The rows load asynchronously, so the test waits until the adapter holds four of them.
		TestUser.await(() -> list.getAdapter().getCount() == 4);
		assertEquals("410", text(a.getWindow().getDecorView(), R.id.curcode));
		// Today's date plus any time of day, e.g. 2024-06-18 followed by HH:MM:SS digits.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " \\d\\d:\\d\\d:\\d\\d";
		// The invite reward comes from the later call (13), so it is newest and sits above the VIP
		// spend.
		assertRow(list, 0, "邀请好友奖励", "+10积分", R.color.green, today);
		assertRow(list, 1, "兑换全网通VIP", "-100积分", R.color.red, today);
		// Row 2 comes from the server's existing records, with a fixed time. The fourth row is not
		// checked.
		assertRow(list, 2, "活动奖励", "+20积分", R.color.green, "2024-06-18 20:05:11");
	}
}
