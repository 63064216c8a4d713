/*
 * Tests UserInfoDetailActivity for a user signed in before each test. The points row shows the
 * server's value. The nickname is edited through UserinfoModifyActivity, whose result is handed
 * back by hand, and the new name comes back from the server after the stored member is blanked and
 * the user signs in again. A picked head image is uploaded, and its dfs URL ends up in both the
 * stored member and the server's user record. Logout, once confirmed in the dialog, blanks the
 * five stored keys, opens LoginActivity and finishes the screen.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;
import com.zenbevel.snail.activity.init.LoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	/**
	 * The same phone number signs in before each test and is used again to look up the server's
	 * user record.
	 */
	private static final String PHONE = "13800138000";

	@Before
	public void setUp() throws Exception {
		TestUser.signIn(PHONE);
	}

	private static UserInfoDetailActivity open() {
		return Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pointsRowShowsTheServersPoints() {
		final UserInfoDetailActivity a = open();
		// The points value loads asynchronously, so the test waits for 500 rather than asserting
		// at once.
		TestUser.await(() -> text(a, R.id.area).equals("500"));
	}

	@Test
	public void changedNicknameShowsAndSurvivesRestart() throws Exception {
		UserInfoDetailActivity a = open();
		assertEquals("张工", text(a, R.id.nickname));
		assertEquals("zhang@example.com", text(a, R.id.email_text));
		a.findViewById(R.id.layout2).performClick();
		Intent edit = shadowOf(a).getNextStartedActivity();
		// The nickname row opens the editor with user_type 1.
		assertEquals(1, edit.getIntExtra("user_type", 0));
		// The editor is built from a copy of the intent the screen started.
		final UserinfoModifyActivity m = Robolectric.buildActivity(UserinfoModifyActivity.class, new Intent(edit)).setup().get();
		((EditText) m.findViewById(R.id.modify_text)).setText("张总工");
		m.findViewById(R.id.modify_submit).performClick();
		// The save goes through the server first, so the test waits for the editor to finish.
		TestUser.await(m::isFinishing);
		// Robolectric does not route results between activities, so the editor's result is
		// delivered to the screen by hand.
		shadowOf(a).receiveResult(edit, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		assertEquals("张总工", text(a, R.id.nickname));

		// restart: the stored member is gone and a new sign-in brings it from the server again
		KxAppConfig.put("lst_member_kx", "");
		TestUser.signIn(PHONE);
		assertEquals("张总工", text(open(), R.id.nickname));
	}

	@Test
	public void pickedHeadImageIsUploadedAndSaved() throws Exception {
		UserInfoDetailActivity a = open();
		File head = File.createTempFile("head", ".png");
		Files.write(head.toPath(), new byte[] {1, 2, 3});
		// Hands the screen a one-element list holding the temp file's path, with null as the
		// second argument, as the picked photo.
		a.showImgWithPhoto(Collections.singletonList(head.getPath()), null);
		// The upload and save happen asynchronously, so the test waits until the stored userlogo
		// points at the server's dfs path.
		TestUser.await(() -> JSON.parseObject(KxAppConfig.get("lst_member_kx")).getString("userlogo").startsWith("http://127.0.0.1:8686/dfs/"));
		assertEquals(JSON.parseObject(KxAppConfig.get("lst_member_kx")).getString("userlogo"), StandInServer.userByPhone(PHONE).getString("userlogo"));
	}

	@Test
	public void logoutClearsKeysAndOpensLogin() {
		UserInfoDetailActivity a = open();
		a.findViewById(R.id.exitlayout).performClick();
		// Logout only takes effect after the dialog's positive button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
		for (String key : new String[] {"lst_mmbid_kx", "lst_member_kx", "currUserId_kx", "token", "luck_code"}) {
			// The key name is the assertion message, so a failure shows which key was left set.
			assertEquals(key, "", KxAppConfig.get(key));
		}
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
