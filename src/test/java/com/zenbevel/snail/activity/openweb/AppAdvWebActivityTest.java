/*
 * Starts the splash with the guide marked as seen, waits for the start page, taps it to open
 * AppAdvWebActivity, then taps the advert's back button and checks where the app goes. The next
 * screen depends on KxAppConfig: with nothing remembered it is registration, with a remembered
 * user the user is signed in and sent to the main screen, with or without the member record.
 */
package com.zenbevel.snail.activity.openweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.briribex.common.util.MD5Util;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.activity.init.InitActivity;
import com.zenbevel.snail.activity.init.RegisterActivity;
import com.zenbevel.snail.im.IMCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The start-up advert: a tap on the splash's start page opens it, its back button goes on as the splash would. */
@RunWith(RobolectricTestRunner.class)
public class AppAdvWebActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestUser.grantPermissions(app);
		KxAppConfig.put("key_guideluncher_kx", 0); // the guide has been seen
		IMCache.clear(); // a fresh process has no IM account yet
	}

	/** Taps the start page once the splash shows it and opens the advert it leads to. */
	private AppAdvWebActivity tapStartPage() throws Exception {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The test waits for initbg to carry a tag before tapping, since only then does the tap
		// lead to the advert.
		TestUser.await(() -> init.findViewById(R.id.initbg).getTag() != null);
		init.findViewById(R.id.initbg).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(AppAdvWebActivity.class.getName(), intent.getComponent().getClassName());
		AppAdvWebActivity adv = Robolectric.buildActivity(AppAdvWebActivity.class, intent).setup().get();
		// The advert loads the start page from the local server at port 8686.
		assertEquals("http://127.0.0.1:8686/snail/mobile/start", shadowOf(adv.getEcWebView()).getLastLoadedUrl());
		return adv;
	}

	private Intent back(AppAdvWebActivity adv) throws Exception {
		adv.findViewById(R.id.leftBtn).performClick();
		// peekNextStartedActivity leaves the intent queued, so the get below still returns it.
		TestUser.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void beforeTheFirstSignUpBackGoesToRegister() throws Exception {
		// Nothing is remembered in this test, so back leads to registration.
		assertEquals(RegisterActivity.class.getName(), back(tapStartPage()).getComponent().getClassName());
	}

	@Test
	public void aRememberedUserIsSignedInAndGoesToMain() throws Exception {
		// Only the last user and member record are stored, no token, so the token checked below
		// must come from this sign-in.
		KxAppConfig.put("showluncher", 1);
		KxAppConfig.putLastUser("13800138000", MD5Util.MD5("111111"));
		KxAppConfig.put("lst_member_kx", "{\"userid\":\"10001\",\"password\":\"" + MD5Util.MD5("111111") + "\"}");
		assertEquals(MainActivity.class.getName(), back(tapStartPage()).getComponent().getClassName());
		assertEquals(StandInServer.userByPhone("13800138000").getString("token"), KxAppConfig.get("token"));
	}

	@Test
	public void aRememberedUserWithoutStoredMemberIsSignedInWithItsPassword() throws Exception {
		KxAppConfig.put("showluncher", 1);
		KxAppConfig.putLastUser("13800138000", MD5Util.MD5("111111"));
		// With an empty member record the sign-in uses the password stored with putLastUser.
		KxAppConfig.put("lst_member_kx", "");
		assertEquals(MainActivity.class.getName(), back(tapStartPage()).getComponent().getClassName());
	}
}
