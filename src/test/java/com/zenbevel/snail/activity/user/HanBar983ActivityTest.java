/*
 * Tests HanBar983Activity's GB/T 983 stainless electrode lookup. Submitting E308L-16 fills fields
 * that the 5117 screen lacks, such as elongation and the Cr, Ni and Cu ranges.
 */
package com.zenbevel.snail.activity.user;

import static com.zenbevel.snail.activity.user.HanBar5117ActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;

import com.zenbevel.snail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GB/T 983 lookup reads res/raw/hanbar2 with its own attribute layout. */
@RunWith(RobolectricTestRunner.class)
public class HanBar983ActivityTest {

	@Test
	public void stainlessGradeFillsFields() {
		HanBar983Activity a = Robolectric.buildActivity(HanBar983Activity.class).setup().get();
		((AutoCompleteTextView) a.findViewById(R.id.modeltxt)).setText("E308L-16");
		// The grade is typed into modeltxt first, then the submit button runs the lookup.
		a.findViewById(R.id.submit).performClick();
		assertEquals("≥510", text(a, R.id.kyqltxt));
		assertEquals("≥35", text(a, R.id.dhszltxt));
		assertEquals("金红石", text(a, R.id.yplxtxt));
		assertEquals("18.0~21.0", text(a, R.id.crtxt));
		assertEquals("9.0~12.0", text(a, R.id.nitxt));
		assertEquals("≤0.75", text(a, R.id.cutxt));
	}
}
