/*
 * Tests the GB/T 5117 electrode lookup in HanBar5117Activity. Submitting a known grade fills the
 * tensile, yield, impact, coating, current, Mn and V fields and shows a success toast. An unknown
 * grade empties those fields and shows an error toast. Picking a suggestion in the
 * AutoCompleteTextView runs the lookup at once, without the submit button.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zenbevel.snail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** GB/T 5117 lookup from res/raw/hanbar1: a grade fills its fields, an unknown one clears them. */
@RunWith(RobolectricTestRunner.class)
public class HanBar5117ActivityTest {

	@Test
	public void gradeFillsFieldsUnknownGradeShowsError() {
		HanBar5117Activity a = Robolectric.buildActivity(HanBar5117Activity.class).setup().get();
		AutoCompleteTextView model = (AutoCompleteTextView) a.findViewById(R.id.modeltxt);
		model.setText("E5015");
		a.findViewById(R.id.submit).performClick();
		// Each expected string includes its ≥ or ≤ sign exactly as the result field shows it.
		assertEquals("≥490", text(a, R.id.kyqltxt));
		assertEquals("≥400", text(a, R.id.qfqdtxt));
		assertEquals("-30", text(a, R.id.cjsywdtxt));
		assertEquals("碱性", text(a, R.id.yplxtxt));
		assertEquals("直流反接", text(a, R.id.dllxtxt));
		assertEquals("≤1.60", text(a, R.id.mntxt));
		assertEquals("≤0.08", text(a, R.id.vtxt));
		assertEquals("查询成功，详见查询结果", ShadowToast.getTextOfLatestToast());

		model.setText("E9999");
		a.findViewById(R.id.submit).performClick();
		// The fields filled by the previous grade are cleared, not left showing stale values.
		assertEquals("", text(a, R.id.kyqltxt));
		assertEquals("", text(a, R.id.mntxt));
		assertEquals("焊条型号错误，请重新输入", ShadowToast.getTextOfLatestToast());

		// a picked suggestion looks up at once
		model.setText("E5016-1");
		// The item-click listener is called directly with null parent and view at position 0,
		// while the field holds E5016-1. The impact temperature of -45 shows that lookup ran.
		model.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("-45", text(a, R.id.cjsywdtxt));
	}

	/**
	 * Reads a TextView's text by id. HanBar983ActivityTest imports it statically.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
