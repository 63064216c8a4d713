/*
 * Exercises RegisterActivity against StandInServer: a refused code, the passwords given to new
 * accounts, and filling the code from an incoming text. Codes come from InitActivityTest.sendCode,
 * which taps the send button and waits until the server holds a code for the phone.
 */
package com.zenbevel.snail.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.utils.SmsObserver;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void wrongCode_serverMessageShownAndUserStays() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.registerphone)).setText("13600136000");
		String code = InitActivityTest.sendCode(register, "13600136000");
		((EditText) register.findViewById(R.id.registercode)).setText(code.equals("000000") ? "000001" : "000000");
		register.findViewById(R.id.registerbtn).performClick();
		// Up to 50 rounds of 200 ms looper time and a 50 ms sleep, stopping as soon as the
		// server's error toast appears.
		for (int i = 0; i < 50 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code creates no user, starts no screen and leaves the register screen open.
		assertNull(StandInServer.userByPhone("13600136000"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(register.isFinishing());
	}

	/** Each new account, registered or signed in by code, gets a password of its own, and the app keeps the one the server holds. */
	@Test
	public void newAccountsGetPasswordsOfTheirOwn() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.registerphone)).setText("13600136000");
		((EditText) register.findViewById(R.id.registercode)).setText(InitActivityTest.sendCode(register, "13600136000"));
		register.findViewById(R.id.registerbtn).performClick();
		// Waits until the new phone is stored as the last user, which marks registration done
		// before the login screen is used.
		TestUser.await(() -> "13600136000".equals(KxAppConfig.getLastUserId()));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_edit)).setText("13500135000");
		((EditText) login.findViewById(R.id.login_userpwd_edit)).setText(InitActivityTest.sendCode(login, "13500135000"));
		// Signing in by phone and texted code creates the second account on the server.
		login.findViewById(R.id.submit).performClick();
		TestUser.await(() -> "13500135000".equals(KxAppConfig.getLastUserId()));

		String first = StandInServer.userByPhone("13600136000").getString("password");
		String second = StandInServer.userByPhone("13500135000").getString("password");
		// The two accounts must hold different passwords, and the app must store for each phone
		// the exact password the server holds.
		assertNotEquals(first, second);
		assertEquals(first, KxAppConfig.getPwdByUserName("13600136000"));
		assertEquals(second, KxAppConfig.getPwdByUserName("13500135000"));
	}

	/** A received text with the code fills the code field (the screen's SMS observer). */
	@Test
	public void receivedSms_fillsTheCode() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Any query on the SMS inbox returns this cursor: moveToFirst succeeds and every column
		// reads as the same message, from which the six-digit code is taken.
		shadowOf(register.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return "【易算宝】您的验证码是 482913，5 分钟内有效";
			}

			@Override
			public void close() {
			}
		});
		// Notifying the observer's URI makes it query the inbox and fill the field; idling the
		// looper lets that callback run before the check.
		register.getContentResolver().notifyChange(SmsObserver.SMS_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("482913", ((EditText) register.findViewById(R.id.registercode)).getText().toString());
	}
}
