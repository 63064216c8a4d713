/*
 * Opens the flue-gas desulphurisation topic screen, checks its title, taps one item and checks
 * that the started Intent targets EquipmentWebActivity with that item's id. The equiet_more extra
 * is read with a default of true, so assertFalse passes only if the screen sets that extra to
 * false itself.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flue-gas desulphurisation topic: a row opens its equipment page. */
@RunWith(RobolectricTestRunner.class)
public class YQTLActivityTest {

	@Test
	public void rowOpensItsEquipmentPage() {
		YQTLActivity activity = Robolectric.buildActivity(YQTLActivity.class).setup().get();
		assertEquals("烟气脱硫", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		// Only the qmj item is tapped; the screen's other items are not checked here.
		activity.findViewById(R.id.qmj).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EquipmentWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("252", next.getStringExtra("ec_url"));
		assertFalse(next.getBooleanExtra("equiet_more", true));
	}
}
