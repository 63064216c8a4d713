/*
 * Drives the app's start-up under Robolectric: a test builds InitActivity or a later screen, next
 * advances the main looper until a screen is started, and the test asserts which one before
 * building that screen from the same intent. Tests share state through KxAppConfig, IMCache and
 * StandInServer, so setUp grants permissions and clears the IM cache first, and remember seeds
 * what a past login of user 13800138000 leaves behind. The paths covered are the first run through
 * guide and registration, the permission prompt, auto sign-in, the update dialog and the offline
 * error screen.
 */
package com.zenbevel.snail.activity.init;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.util.MD5Util;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.im.IMCache;
import com.zenbevel.snail.widget.AlertDialogBase;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.briribex.appservice.domain.response.LoginUserRsp;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

	/**
	 * JUnit runs this ExternalResource's before and after steps around every test method, so each
	 * test sees the server it provides.
	 */
	@Rule
	public final ExternalResource server = TestUser.server();

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Runs before every test; the permission test below denies CAMERA after this, overriding
		// it for that one permission only.
		TestUser.grantPermissions(app);
		IMCache.clear(); // a fresh process has no IM account yet
	}

	/** Lets the app run (half a second of looper time per step) until it opens a screen. */
	static Intent next(Application app) throws InterruptedException {
		// Up to 80 steps of 500 ms give the app 40 s of looper time in all, and the 50 ms sleeps
		// give up to 4 s of real time to work running off the main thread, before the helper
		// fails.
		for (int i = 0; i < 80; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// getNextStartedActivity removes the intent it returns, so each started screen is seen
			// once and a later call finds the next one.
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen opened");
	}

	/** Taps "send code" and returns the code the server texted to phone. */
	static String sendCode(Activity screen, String phone) {
		screen.findViewById(R.id.sendcode).performClick();
		// The click's request is answered asynchronously, so the helper polls the server until it
		// holds a code for this phone, then reads it again to return it.
		TestUser.await(() -> StandInServer.validCodeFor(phone) != null);
		return StandInServer.validCodeFor(phone);
	}

	/** What a login leaves stored for the seed user 13800138000. */
	private static void remember() {
		// With the guide flag at 0 a restart goes past the guide; firstRun, which skips remember,
		// lands on GuideActivity instead.
		KxAppConfig.put("key_guideluncher_kx", 0);
		KxAppConfig.put("showluncher", 1);
		// The password is kept as its MD5 hash, the same form the member record carries below, so
		// either sign-in path sends the same value.
		KxAppConfig.putLastUser("13800138000", MD5Util.MD5("111111"));
		KxAppConfig.put("currUserId_kx", "10001");
		KxAppConfig.put("token", "tk10001");
		// Holds only userid and password; restart_autoLoginThenMain shows that after sign-in the
		// key holds the whole member, nickname included.
		KxAppConfig.put("lst_member_kx", "{\"userid\":\"10001\",\"password\":\"" + MD5Util.MD5("111111") + "\"}");
	}

	@Test
	public void firstRun_guideThenRegisterThenMain() throws Exception {
		// Nothing is remembered, so the splash goes to the guide.
		Robolectric.buildActivity(InitActivity.class).setup();
		Intent intent = next(app);
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		// The view pager has just been moved to its last page; the button must be visible there
		// before it is tapped.
		View go = guide.findViewById(R.id.clickbtn);
		assertEquals(View.VISIBLE, go.getVisibility());
		go.performClick();
		intent = next(app);
		assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		((EditText) register.findViewById(R.id.registerphone)).setText("13600136000");
		((EditText) register.findViewById(R.id.registercode)).setText(sendCode(register, "13600136000"));
		// The code typed in is the one the server sent to this phone, so registration succeeds and
		// the new user's token is stored.
		register.findViewById(R.id.registerbtn).performClick();
		intent = next(app);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The stored token must be the one the server issued to the new user, not a seeded one.
		assertEquals(StandInServer.userByPhone("13600136000").getString("token"), KxAppConfig.get("token"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The main screen opens on its home tab, whose toolbar button is selected.
		assertTrue(main.findViewById(R.id.toolbar_home_img).isSelected());
	}

	/** A fresh process asks for the basic permissions (MPermission) and goes on once they are answered, granted or not. */
	@Test
	public void firstLoad_asksForPermissionsThenGoesOn() throws Exception {
		// isFirstLoad is a static field (set with a null target), forced to true through
		// reflection so this build takes the first-load permission request.
		Field firstLoad = InitActivity.class.getDeclaredField("isFirstLoad");
		firstLoad.setAccessible(true);
		firstLoad.set(null, true);
		// Only CAMERA is denied, so it is the only permission the activity asks for.
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
		// Robolectric records the permission request as a started intent carrying the
		// request-permissions action.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());

		// Answers the request as denied; the screen shows its warning toast and still goes on to
		// the guide.
		a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("未全部授权，部分功能可能无法正常运行！", ShadowToast.getTextOfLatestToast());
		assertEquals(GuideActivity.class.getName(), next(app).getComponent().getClassName());
	}

	@Test
	public void restart_autoLoginThenMain() throws Exception {
		remember();
		Robolectric.buildActivity(InitActivity.class).setup();
		assertEquals(MainActivity.class.getName(), next(app).getComponent().getClassName());
		assertEquals(StandInServer.userByPhone("13800138000").getString("token"), KxAppConfig.get("token"));
		// setUp cleared the IM cache, so sign-in set the account; user id 10001 gives snail10001.
		assertEquals("snail10001", IMCache.getAccount());
		// the whole member is kept for the other screens, read back as LoginUserRsp
		assertEquals("张工", JsonTools.getBean(KxAppConfig.get("lst_member_kx"), LoginUserRsp.class).getNickname());
	}

	/** Without the stored member record, the splash and the network error screen sign the remembered user in with the password stored for that user. */
	@Test
	public void noStoredMember_signsInWithTheUsersPassword() throws Exception {
		remember();
		// An empty member record takes the other sign-in path, which uses the password stored with
		// putLastUser.
		KxAppConfig.put("lst_member_kx", "");
		Robolectric.buildActivity(InitActivity.class).setup();
		assertEquals(MainActivity.class.getName(), next(app).getComponent().getClassName());

		// The splash's sign-in wrote the member record back, so it is emptied again before the
		// error screen's login button is tried.
		KxAppConfig.put("lst_member_kx", "");
		Robolectric.buildActivity(NetExceptionActivity.class).setup().get().findViewById(R.id.login).performClick();
		assertEquals(MainActivity.class.getName(), next(app).getComponent().getClassName());
	}

	/** The guide's button signs a remembered user in, with or without the stored member record; a refused sign-in goes on to registration. */
	@Test
	public void guide_signsInOrGoesToRegister() throws Exception {
		remember();
		KxAppConfig.put("lst_member_kx", "");
		// Without the member record the guide signs in with the remembered user's password and
		// goes to the main screen.
		assertEquals(MainActivity.class.getName(), guideButton().getComponent().getClassName());

		// This record's hash (of 654321) differs from the one the server holds for the user (of
		// 111111), so sign-in is refused and the guide goes to registration.
		KxAppConfig.put("lst_member_kx", "{\"userid\":\"10001\",\"password\":\"" + MD5Util.MD5("654321") + "\"}");
		assertEquals(RegisterActivity.class.getName(), guideButton().getComponent().getClassName());
	}

	/** Taps the button on the guide's last page; the screen it goes on to. */
	private Intent guideButton() throws Exception {
		// Built without an intent, as the guide is not reached through the splash here.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		guide.findViewById(R.id.clickbtn).performClick();
		return next(app);
	}

	@Test
	public void newerVersion_updateDialogThenDownload() throws Exception {
		// The server advertises version 2.0, which this test treats as newer, so the splash offers
		// an update.
		StandInServer.setAppVersion("2.0");
		remember();
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The dialog appears only after the version check answers and its callback runs on the
		// main looper, so each poll also idles the looper.
		TestUser.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the splash runs on
			return TestUser.dialogOn(init) instanceof AlertDialogBase;
		});
		Dialog dialog = TestUser.dialogOn(init);
		TextView log = (TextView) dialog.findViewById(R.id.base_dialog_message);
		// The dialog's message must start with the numbered change log.
		assertTrue(log.getText().toString().startsWith("1. 新增焊条速查\n2."));

		// The positive button downloads the package; the install intent views it as an Android
		// package, and a non-empty file shows the download finished.
		dialog.findViewById(R.id.base_dialog_positive).performClick();
		Intent install = next(app);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void offline_networkErrorScreenThenRetry() throws Exception {
		remember();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored once the error screen has opened.
		NetworkInfo online = cm.getActiveNetworkInfo();
		ShadowConnectivityManager net = shadowOf(cm);
		// With no active network the splash sends the user to NetExceptionActivity.
		net.setActiveNetworkInfo(null);
		Robolectric.buildActivity(InitActivity.class).setup();
		Intent error = next(app);
		assertEquals(NetExceptionActivity.class.getName(), error.getComponent().getClassName());

		// back online, "重新登录" signs the remembered user in (4/6) and goes on to the main screen
		net.setActiveNetworkInfo(online);
		// Built from the error intent, as the app would open it.
		Robolectric.buildActivity(NetExceptionActivity.class, error).setup().get().findViewById(R.id.login).performClick();
		Intent main = next(app);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// the token stored before still signs the home tab's requests: its news loads
		final TextView news = (TextView) Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.news_txt1);
		// The news loads asynchronously, so the test polls until the text view holds something.
		TestUser.await(() -> news.length() > 0);
	}
}
