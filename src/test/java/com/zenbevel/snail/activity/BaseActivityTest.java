/*
 * Runs two checks through real screens: AboutSnailActivity for the title bar and LoginActivity for
 * the wait dialog. The login test first asks StandInServer for a validation code and polls until
 * the server holds one for the number. It then submits that code in the password field. The server
 * is started and stopped inside that test only, so the title-bar test runs with no server at all.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.init.LoginActivity;
import com.zenbevel.snail.activity.user.AboutSnailActivity;
import com.zenbevel.snail.widget.MyProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** What BaseActivity gives each screen: the title bar, and the wait dialog while a request is out. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void titleBarShowsTheTitleAndItsBackButtonCloses() {
		AboutSnailActivity a = Robolectric.buildActivity(AboutSnailActivity.class).setup().get();
		assertEquals("关于示例宝", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		View back = a.findViewById(R.id.leftBtn);
		assertEquals(View.VISIBLE, back.getVisibility());
		// The back button must finish the activity, not start another one.
		back.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void progressDialogShowsWhileTheLoginIsOut() throws Exception {
		StandInServer.start(8686);
		try {
			Application app = RuntimeEnvironment.getApplication();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.login_username_edit)).setText("13800138000");
			// The reply comes back asynchronously, so the next line polls until the server has
			// stored a code for this number before reading it.
			login.findViewById(R.id.sendcode).performClick();
			TestUser.await(() -> StandInServer.validCodeFor("13800138000") != null);
			((EditText) login.findViewById(R.id.login_userpwd_edit)).setText(StandInServer.validCodeFor("13800138000"));
			login.findViewById(R.id.submit).performClick();
			// Read straight after the click, before the reply is handled, so this is the dialog
			// shown while the request is still out.
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait instanceof MyProgressDialog && wait.isShowing());
			// The wait ends once the login has started an activity; peek leaves that intent in
			// place for the assertion below.
			TestUser.await(() -> shadowOf(app).peekNextStartedActivity() != null);
			assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			// By the time MainActivity is started, the wait dialog must already be dismissed.
			assertFalse(wait.isShowing());
		} finally {
			StandInServer.stop();
		}
	}
}
