/*
 * Opens AboutSnailActivity and checks two things. The version label reads 当前版本：1.0, and tapping
 * the bs_tel row starts an ACTION_CALL intent whose data is a tel: URI.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenbevel.snail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSnailActivityTest {

	@Test
	public void showsVersionAndCallsService() {
		AboutSnailActivity a = Robolectric.buildActivity(AboutSnailActivity.class).setup().get();
		assertEquals("当前版本：1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
		a.findViewById(R.id.bs_tel).performClick();
		// The call intent is read from the shadow's started-activity queue, so no dialer actually
		// runs.
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:000-00000000", call.getDataString());
	}
}
