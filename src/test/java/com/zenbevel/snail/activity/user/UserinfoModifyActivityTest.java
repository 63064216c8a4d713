/*
 * Tests the email edit in UserinfoModifyActivity, opened with user_type 2 and prefilled from the
 * signed-in member. An address without @ produces a 邮箱格式不正确 toast and the screen stays open. A
 * valid address is saved on the server and in the stored member. It is also returned as the
 * content extra with RESULT_OK.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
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

@RunWith(RobolectricTestRunner.class)
public class UserinfoModifyActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void savesTheEmailOnTheServer() throws Exception {
		TestUser.signIn("13800138000");
		// user_type 2 selects the email field.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserinfoModifyActivity.class).putExtra("user_type", 2);
		final UserinfoModifyActivity a = Robolectric.buildActivity(UserinfoModifyActivity.class, intent).setup().get();
		EditText edit = (EditText) a.findViewById(R.id.modify_text);
		assertEquals("zhang@example.com", edit.getText().toString());

		edit.setText("zhang.example.com");
		a.findViewById(R.id.modify_submit).performClick();
		// The format toast arrives asynchronously, so the test waits for its text before checking
		// that the screen is still open.
		TestUser.await(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		edit.setText("zhang@snail.example.com");
		a.findViewById(R.id.modify_submit).performClick();
		// A valid address finishes the screen only after the save, hence the wait.
		TestUser.await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("zhang@snail.example.com", shadowOf(a).getResultIntent().getStringExtra("content"));
		// The stored member JSON is updated as well as the server record.
		assertEquals("zhang@snail.example.com", JSON.parseObject(KxAppConfig.get("lst_member_kx")).getString("emailaddr"));
		assertEquals("zhang@snail.example.com", StandInServer.userByPhone("13800138000").getString("emailaddr"));
	}
}
