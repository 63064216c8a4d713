/*
 * Tests the screen where a signed-in user submits another user's code for a reward. Each test
 * first signs in through TestUser.signIn, which stores the keys the app reads. submit() then
 * builds the screen, fills the code box and taps submit, and the test reads the server's scores
 * back. The dialog is found with TestUser.dialogOn, so a dialog left by another screen is not
 * taken for this one.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevel.snail.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class YaoqingmaActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private static YaoqingmaActivity submit(String code) {
		YaoqingmaActivity a = Robolectric.buildActivity(YaoqingmaActivity.class).setup().get();
		((EditText) a.findViewById(R.id.code)).setText(code);
		a.findViewById(R.id.submit).performClick();
		return a;
	}

	@Test
	public void friendsCodeRewardsBoth() throws Exception {
		TestUser.signIn("13900139000");
		YaoqingmaActivity a = submit("ZB8A2K");
		TestUser.await(() -> TestUser.dialogOn(a) != null);
		Dialog d = TestUser.dialogOn(a);
		assertEquals("恭喜你获得 10 积分奖励", ((TextView) d.findViewById(R.id.base_dialog_message)).getText().toString());
		// The owner's 510, against the 500 kept in the refusal test, shows the owner gained the
		// same 10 points as the submitter.
		assertEquals(40, StandInServer.userByPhone("13900139000").getIntValue("score"));
		assertEquals(510, StandInServer.userByPhone("13800138000").getIntValue("score"));
		d.findViewById(R.id.base_dialog_positive).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyOrOwnCodeIsRefused() throws Exception {
		TestUser.signIn("13800138000");
		YaoqingmaActivity a = submit("");
		// An empty code is refused at once with a toast, with no wait needed.
		assertEquals("请输入幸运码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.code)).setText("ZB8A2K");
		a.findViewById(R.id.submit).performClick();
		// The user's own code is refused by the server and the refusal arrives later as a toast,
		// so the test polls for it.
		TestUser.await(() -> "不能绑定自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(500, StandInServer.userByPhone("13800138000").getIntValue("score"));
		// After a refusal the screen stays open for another try.
		assertFalse(a.isFinishing());
	}
}
