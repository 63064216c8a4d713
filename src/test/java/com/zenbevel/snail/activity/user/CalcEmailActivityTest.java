/*
 * Tests CalcEmailActivity's submit button. With an empty email field it shows a 请输入邮箱 toast and
 * stays open. With an address typed in, it finishes with RESULT_OK and returns the address in the
 * email extra.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zenbevel.snail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalcEmailActivityTest {

	@Test
	public void returnsTheAddressOrAsksForOne() {
		CalcEmailActivity a = Robolectric.buildActivity(CalcEmailActivity.class).setup().get();
		// The field is still empty at this point, so the submit only produces the toast and the
		// activity does not finish.
		a.findViewById(R.id.sendbtn).performClick();
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		((EditText) a.findViewById(R.id.email_edit)).setText("zhang@example.com");
		a.findViewById(R.id.sendbtn).performClick();
		assertTrue(a.isFinishing());
		// The result code and intent are read from the shadow after the activity finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("zhang@example.com", shadowOf(a).getResultIntent().getStringExtra("email"));
	}
}
