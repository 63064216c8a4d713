/*
 * Drives UnitSlidingActivity through its own keypad, unit popups and side menu, then reads the
 * results back. Each key press is followed by idling the main looper so posted updates land before
 * the next press. The displayed numbers are image rows, and row() rebuilds their text from the
 * resource names of the images. The tests cover metre-to-km conversion, scientific form for tiny
 * results, picking the foot and yard units, switching the kind to pressure, the swap button, AC,
 * and the input rules for leading zeros, a second point and row length.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevel.snail.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unit converter: typing on its keypad, its side menu of kinds, unit pickers, swap and clear. */
@RunWith(RobolectricTestRunner.class)
public class UnitSlidingActivityTest {

	/**
	 * Key ids indexed by digit value, so DIGITS[5] is the 5 key.
	 */
	private static final int[] DIGITS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5,
			R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};

	/**
	 * A fresh activity is built before each test, so every test starts from the default kind and
	 * units.
	 */
	private UnitSlidingActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(UnitSlidingActivity.class).setup().get();
		// Idles the looper so work posted during setup has run before the first assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void press(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(String keys) {
		for (char c : keys.toCharArray()) {
			// Maps '.' to num_p and a digit to DIGITS[c - '0'], e.g. '7' gives index 7. Any other
			// character falls outside the table.
			press(c == '.' ? R.id.num_p : DIGITS[c - '0']);
		}
	}

	/** Taps row position of the unit popup that the label opens. */
	private void pickUnit(int labelId, int position) {
		press(labelId);
		// The popup is found as the application's latest popup window, and its list is the one
		// inside that window.
		ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.t_listview);
		// The tap goes to the row's layout child at the given visible position.
		list.getChildAt(position).findViewById(R.id.layout).performClick();
		// Gives the popup 200 ms to close and the conversion to update.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The digits a row shows, read back from the names of its images (calc_no_5_w is 5, p ".", j "-"). */
	private String row(int id) {
		LinearLayout row = (LinearLayout) activity.findViewById(id);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			Drawable d = ((ImageView) row.getChildAt(i)).getDrawable();
			// An image without a drawable reads as "?", so a blank slot shows up in the result.
			String name = d == null ? "?" : activity.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
			// The prefix is stripped before p and j are replaced, e.g. calc_no_p_w becomes p and
			// then ".".
			sb.append(name.replace("calc_no_", "").replace("_w", "").replace("p", ".").replace("j", "-"));
		}
		return sb.toString();
	}

	@Test
	public void convertsTheTypedValueBetweenTheFirstKindsFirstTwoUnits() {
		assertEquals("米", text(R.id.calc_num_first));
		assertEquals("km", text(R.id.calc_unit_two));
		type("12.5");
		assertEquals("12.5", row(R.id.calc_nums_one));
		// 12.5 m is 0.0125 km.
		assertEquals("0.0125", row(R.id.calc_nums_two));
	}

	@Test
	public void resultLongerThanTheRowShowsInScientificForm() {
		type(".000000000000000001");
		assertEquals("0.000000000000000001", row(R.id.calc_nums_one));
		// 1e-18 m is 1e-21 km. That result is too long for the row in plain form, so it is shown
		// in scientific form.
		assertEquals("1e-21", row(R.id.calc_nums_two));
	}

	@Test
	public void pickedUnitsConvertMetreToFootAndYardToFoot() {
		type("12.5");
		// Position 7 of the second unit's popup is foot, and 12.5 m ÷ 0.3048 is about 41.0105 ft.
		pickUnit(R.id.calc_num_second, 7);
		assertEquals("英尺", text(R.id.calc_num_second));
		assertEquals("ft", text(R.id.calc_unit_two));
		assertEquals("41.0104986876640375", row(R.id.calc_nums_two));
		// Position 8 of the first unit's popup is yard, and 12.5 yd × 3 gives 37.5 ft.
		pickUnit(R.id.calc_num_first, 8);
		assertEquals("yd", text(R.id.calc_unit_one));
		assertEquals("37.5", row(R.id.calc_nums_two));
	}

	@Test
	public void sideMenuChangesTheKindToPressure() {
		press(R.id.calc_type);
		// Tapping the kind label opens the sliding side menu.
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		ListView kinds = (ListView) activity.findViewById(R.id.t_listview);
		// Row 6 of the kinds list is pressure, and choosing it closes the menu.
		kinds.getChildAt(6).findViewById(R.id.layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		assertEquals("压力", text(R.id.calc_type));
		assertEquals("千帕", text(R.id.calc_num_second));
		// Position 2 sets the first unit to MPa, so 1 MPa reads as 1000 kPa.
		pickUnit(R.id.calc_num_first, 2);
		assertEquals("MPa", text(R.id.calc_unit_one));
		type("1");
		assertEquals("1000", row(R.id.calc_nums_two));
	}

	@Test
	public void swapExchangesTheUnitsAndKeepsTheValue() {
		type("12.5");
		// The swap exchanges the two units but keeps the typed 12.5, so 12.5 km becomes 12500 m.
		press(R.id.calc_num_change);
		assertEquals("千米", text(R.id.calc_num_first));
		assertEquals("m", text(R.id.calc_unit_two));
		assertEquals("12.5", row(R.id.calc_nums_one));
		assertEquals("12500", row(R.id.calc_nums_two));
	}

	@Test
	public void acClearsBothRows() {
		type("12.5");
		press(R.id.num_ac);
		// AC resets both rows to a single 0.
		assertEquals("0", row(R.id.calc_nums_one));
		assertEquals("0", row(R.id.calc_nums_two));
	}

	@Test
	public void typedValueHasNoLeadingZerosOnePointAndFitsTheRow() {
		type("0");
		// After 0, the 00 key adds nothing, so no leading zeros appear.
		press(R.id.num_00);
		assertEquals("0", row(R.id.calc_nums_one));
		// The second point is ignored, so 7..5 reads 7.5.
		type("7..5");
		assertEquals("7.5", row(R.id.calc_nums_one));
		for (int i = 0; i < 30; i++) {
			press(R.id.num_9);
		}
		String full = row(R.id.calc_nums_one);
		// Thirty nines stop short of the row's limit, and a further 00 leaves the row unchanged.
		assertTrue(full.length() < 33);
		press(R.id.num_00);
		assertEquals(full, row(R.id.calc_nums_one));
	}
}
