/*
 * Builds a fresh MainActivity before each test, taps toolbar tabs and user-centre rows, and checks
 * which page shows or which activity starts. tap clicks a view and idles the main looper so the
 * resulting fragment change or activity start is recorded. shownPage returns the only visible
 * child of the fragment container. Only the unread-count test starts StandInServer, and it signs
 * in before sending chat messages.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.MyCalcsWebActivity;
import com.zenbevel.snail.activity.openweb.OpenimActivity;
import com.zenbevel.snail.activity.qrcode.CalcQRCodeActivity;
import com.zenbevel.snail.activity.user.AboutSnailActivity;
import com.zenbevel.snail.activity.user.UserInfoDetailActivity;
import com.zenbevel.snail.activity.user.collection.CollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The main screen: its toolbar tabs and the user centre page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View tap(int id) {
		View v = main.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return v;
	}

	/** The one page of the fragment container that shows. */
	private View shownPage() {
		ViewGroup content = (ViewGroup) main.findViewById(R.id.main_content);
		View shown = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				// Fails when a second visible child turns up, so the shown page is never
				// ambiguous; returns null when no child is visible.
				assertNull(shown);
				shown = content.getChildAt(i);
			}
		}
		return shown;
	}

	@Test
	public void eachTabShowsItsPageAndIsMarked() {
		// The four arrays are parallel: index 0 is home, 1 find, 2 contact and 3 user, and
		// pages[t] is a view expected inside that tab's page.
		int[] tabs = {R.id.toolbar_home, R.id.toolbar_find, R.id.toolbar_contact, R.id.toolbar_user};
		int[] imgs = {R.id.toolbar_home_img, R.id.toolbar_find_img, R.id.toolbar_contact_img, R.id.toolbar_user_img};
		int[] btns = {R.id.toolbar_home_btn, R.id.toolbar_find_btn, R.id.toolbar_contact_btn, R.id.toolbar_user_btn};
		int[] pages = {R.id.news_layout, R.id.comps_pager, R.id.id_viewpager_calc, R.id.user_info};
		// Tabs are visited out of order and start away from home, so every tap is a real switch
		// and a stale selection would be caught.
		for (int t : new int[] {3, 1, 2, 0}) {
			tap(tabs[t]);
			assertNotNull(shownPage().findViewById(pages[t]));
			for (int i = 0; i < tabs.length; i++) {
				// Only the tapped tab's image and button are selected; for every other index both
				// must be false.
				assertEquals(i == t, main.findViewById(imgs[i]).isSelected());
				assertEquals(i == t, main.findViewById(btns[i]).isSelected());
			}
		}
	}

	@Test
	public void userCentreRowsOpenTheirScreens() {
		// The value 618 must reach NormalActivityActivity as its tag_id extra, which is checked in
		// the loop.
		KxAppConfig.put("activity_618", 618); // stored by the points page from the latest activity
		tap(R.id.toolbar_user);
		// Parallel with screens: tapping rows[i] must start screens[i].
		int[] rows = {R.id.user_info, R.id.user_points, R.id.user_collection, R.id.user_calcs,
				R.id.user_activity, R.id.user_scan, R.id.user_service, R.id.user_about};
		Class<?>[] screens = {UserInfoDetailActivity.class, MyPointsActivity.class, CollectionActivity.class,
				MyCalcsWebActivity.class, NormalActivityActivity.class, CalcQRCodeActivity.class,
				OpenimActivity.class, AboutSnailActivity.class};
		for (int i = 0; i < rows.length; i++) {
			tap(rows[i]);
			// Consumes each started intent, so the next row's check sees only its own.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (screens[i] == NormalActivityActivity.class) {
				// The default of -1 makes a missing extra fail the check.
				assertEquals(618, next.getIntExtra("tag_id", -1));
			}
		}
	}

	/** Back keeps the main screen: its task goes behind, so a new launch brings it back. */
	@Test
	public void backKeepsTheMainScreen() {
		main.onBackPressed();
		assertFalse(main.isFinishing());
	}

	/** Recorded chat messages post the user's unread total (UnReadMsg), shown on the toolbar. */
	@Test
	public void unreadMessagesCountOnToolbar() throws Exception {
		StandInServer.start(8686);
		try {
			// Signs in first so the messages are counted for a current user.
			TestUser.signIn("13800138000");
			TextView count = (TextView) main.findViewById(R.id.msgcount);
			// The last arguments of the two calls, 2 and 1, add up to the 3 awaited on msgcount.
			main.sendMsgToFriend("snail10002", "你好", 1L, "李工", "", 0, 0, 2);
			main.sendMsgToFriend("snail10003", "在吗", 2L, "王工", "", 0, 0, 1);
			TestUser.await(() -> "3".equals(count.getText().toString()));
			assertEquals(View.VISIBLE, count.getVisibility());
		} finally {
			StandInServer.stop();
		}
	}
}
