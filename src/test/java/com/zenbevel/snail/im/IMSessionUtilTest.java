/*
 * Drives IMSessionUtil through the NIMClient stub after the app and IM logins. A custom
 * notification fed in must leave a status-bar notice with its title and icon, whose tap opens
 * OpenWebActivity for type url and MainActivity for type msg. Logging out and in again must not
 * make notices pile up. A KICKOUT status must show a toast, start LoginActivity, finish
 * MainActivity and clear the saved login keys and IM account.
 */
package com.zenbevel.snail.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briribex.data.localdata.KxAppConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.activity.init.LoginActivity;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IMSessionUtilTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private Application app;

	/** The app's login, then its IM login with the account the server handed out, as LoginActivity does. */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestUser.signIn("13800138000");
		JSONObject user = StandInServer.userByPhone("13800138000");
		IMSessionUtil.getInstance().loginOfIM(app, user.getString("accid"), user.getString("acctoken"), null);
		// The stub answers the IM login on the main looper, so setUp waits until IMCache holds the
		// account snail10001 before any event is fed.
		TestUser.await(() -> "snail10001".equals(IMCache.getAccount()));
	}

	/** Feeds a custom notification and taps the notice it leaves: the screen that opens. */
	private Intent noticeTap(String json) throws Exception {
		CustomNotification n = new CustomNotification();
		n.setContent(json);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Counting first lets the wait below end on the notice this call adds, not on an older
		// one.
		int before = shadowOf(nm).size();
		NIMClient.feedCustomNotification(n);
		TestUser.await(() -> shadowOf(nm).size() > before);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		Notification notice = all.get(all.size() - 1);
		// Inflates the notice's RemoteViews into a throwaway parent so its title, text and icon
		// can be read as ordinary views.
		View v = notice.contentView.apply(app, new FrameLayout(app));
		assertEquals(JSONObject.parseObject(json).getString("title"), ((TextView) v.findViewById(R.id.notification_name)).getText().toString());
		assertEquals("查看详情", ((TextView) v.findViewById(R.id.notification_content)).getText().toString());
		// the icon is the one downloaded from iconurl (96 px), else the launcher icon (48 px)
		int icon = ((BitmapDrawable) ((ImageView) v.findViewById(R.id.imageView1)).getDrawable()).getBitmap().getWidth();
		assertEquals(json.contains("iconurl") ? 96 : 48, icon);
		// Sending the content intent starts the tapped screen, which the shadow application keeps
		// as its next started activity.
		notice.contentIntent.send();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void customNotification_noticeOpensItsPage() throws Exception {
		// This notice carries iconurl, so the icon must be the 96 px download.
		Intent tap = noticeTap("{\"type\":\"url\",\"title\":\"新活动上线\",\"iconurl\":\"http://127.0.0.1:8686/img/act.png\",\"url\":\"http://127.0.0.1:8686/act.html\"}");
		assertEquals(OpenWebActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8686/act.html", tap.getStringExtra("ec_url"));
		// There is no iconurl here, so the launcher icon is expected.
		tap = noticeTap("{\"type\":\"msg\",\"title\":\"积分到账\"}");
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}

	/** A logout and a new login leave the observers as they were: a notification leaves as many notices each time. */
	@Test
	public void logoutAndLoginAgain_noticesDoNotPileUp() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int[] added = new int[2];
		// If each login added observers without removing the old ones, the second round would
		// leave more notices than the first.
		for (int i = 0; i < 2; i++) {
			IMSessionUtil.getInstance().logoutOfNIM();
			setUp();
			int before = shadowOf(nm).size();
			noticeTap("{\"type\":\"msg\",\"title\":\"积分到账\"}");
			added[i] = shadowOf(nm).size() - before;
		}
		assertEquals(added[0], added[1]);
	}

	@Test
	public void kickOut_loginScreenWithKeysCleared() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops what MainActivity started while setting up, so the next started activity is the
		// answer to the kick-out.
		shadowOf(app).clearNextStartedActivities();
		// Robolectric runs the test on the main thread, which the stub asks for.
		NIMClient.feedOnlineStatus(StatusCode.KICKOUT);
		assertEquals("您的账号已在其他地方登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals("", KxAppConfig.getLastUserId());
		assertEquals("", KxAppConfig.get("token"));
		assertEquals("", KxAppConfig.get("currUserId_kx"));
		assertNull(IMCache.getAccount());
	}
}
