/*
 * Signs in and builds MainActivity, which sets up push. It then checks that the server records a
 * device token and that a tapped push opens the screen its custom JSON names.
 */
package com.zenbevel.snail.utils.umeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briribex.common.util.StringUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Push registration and taps, as the main screen sets them up after the app's login. */
@RunWith(RobolectricTestRunner.class)
public class UMengPushUtilTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private static final String PHONE = "13800138000";
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestUser.signIn(PHONE);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Clears what MainActivity started, so tap() reads only the screen a push opens.
		shadowOf(app).clearNextStartedActivities();
	}

	@Test
	public void registration_serverRecordsDeviceToken() throws Exception {
		// Registration answers asynchronously, so the test passes once the server's record for the
		// phone holds a non-empty devicetoken.
		TestUser.await(() -> !StringUtil.isEmpty(StandInServer.userByPhone(PHONE).getString("devicetoken")));
	}

	/** Delivers a push with that custom JSON and taps it: the screen that opens. */
	private Intent tap(String custom) {
		UMessage msg = new UMessage();
		msg.title = "易算宝";
		msg.text = "新消息";
		msg.custom = custom;
		// The message arrives first and is then tapped, and the tap starts the screen returned
		// below.
		PushAgent.getInstance(app).deliverMessage(msg);
		PushAgent.getInstance(app).openMessage(msg);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void messageTap_opensItsPage() {
		// Type url opens OpenWebActivity with the url as ec_url, and type main opens MainActivity.
		Intent page = tap("{\"type\":\"url\",\"url\":\"http://127.0.0.1:8686/news.html\"}");
		assertEquals(OpenWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8686/news.html", page.getStringExtra("ec_url"));
		// No clearing is needed between taps, since getNextStartedActivity removes the intent it
		// returns.
		assertEquals(MainActivity.class.getName(), tap("{\"type\":\"main\"}").getComponent().getClassName());
	}
}
