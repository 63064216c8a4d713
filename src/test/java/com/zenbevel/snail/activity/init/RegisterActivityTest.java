package com.zenbevel.snail.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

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
		for (int i = 0; i < 50 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(StandInServer.userByPhone("13600136000"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(register.isFinishing());
	}

	/** A received text with the code fills the code field (the screen's SMS observer). */
	@Test
	public void receivedSms_fillsTheCode() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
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
		register.getContentResolver().notifyChange(SmsObserver.SMS_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("482913", ((EditText) register.findViewById(R.id.registercode)).getText().toString());
	}
}
