package com.zenbevel.snail.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Confirming a scanned login: the server signs the session in for the last user, a wrong secret is refused. */
@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void loginConfirmedOnServer() throws Exception {
		// The secret is copied from the server's own user record, so the server accepts it for
		// user id 10001.
		KxAppConfig.putLastUser("10001", StandInServer.userByPhone("13800138000").getString("password"));
		CalcActivity a = confirm("s42");
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		// The server now maps session s42 to user 10001.
		assertEquals("10001", StandInServer.qrLoginOf("s42"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void wrongSecretRefused() throws Exception {
		// This secret is not taken from the server's record, and the test expects the server to
		// refuse it.
		KxAppConfig.putLastUser("10001", "e10adc3949ba59abbe56e057f20f883e");
		CalcActivity a = confirm("s43");
		assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
		// Nothing is recorded for a refused session, and the screen stays open.
		assertNull(StandInServer.qrLoginOf("s43"));
		assertFalse(a.isFinishing());
	}

	private static CalcActivity confirm(String session) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalcActivity.class)
				.putExtra("calc_url", "zenbevel://login/" + session);
		CalcActivity a = Robolectric.buildActivity(CalcActivity.class, intent).setup().get();
		a.findViewById(R.id.submit).performClick();
		// Waits for any toast, so the assertions that follow read whichever result message
		// arrived.
		TestUser.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return a;
	}
}
