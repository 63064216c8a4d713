/*
 * Types searches into PandoraSearchActivity, switches tabs and taps clear, reading the history
 * chips from the FlowLayout in the first history section. The helpers all read the activity field,
 * so the test assigns it before calling any of them.
 */
package com.zenbevel.snail.activity.pandora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.pandora.cfg.PandoraSearchCfg;
import com.zenbevel.snail.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A search is kept in its tab's history, newest first, and cleared by the clear button. */
@RunWith(RobolectricTestRunner.class)
public class PandoraSearchActivityTest {

	private PandoraSearchActivity activity;

	private void search(String text) {
		EditText edit = (EditText) activity.findViewById(R.id.pandora_search_edit_view);
		edit.setText(text);
		edit.requestFocus();
		// The field is made the activity's current focus as well, then a full Enter press, down
		// and up, submits the search.
		shadowOf(activity).setCurrentFocus(edit);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	private FlowLayout history() {
		LinearLayout sections = (LinearLayout) activity.findViewById(R.id.pandora_search_layout_history);
		// The chips sit in the first child of the history sections layout.
		return (FlowLayout) sections.getChildAt(0).findViewById(R.id.pandora_search_his_item_content);
	}

	private String chip(int i) {
		return ((TextView) history().getChildAt(i)).getText().toString();
	}

	private void tab(int i) {
		((LinearLayout) activity.findViewById(R.id.pandora_search_tab_layout)).getChildAt(i).performClick();
	}

	@Test
	public void searchIsKeptInItsTabAndCleared() {
		activity = Robolectric.buildActivity(PandoraSearchActivity.class).setup().get();
		search("泵");
		search("阀门");
		// Searching 泵 again moves it to the front without a duplicate, leaving two chips, newest
		// first.
		search("泵");
		assertEquals(2, history().getChildCount());
		assertEquals("泵", chip(0));
		assertEquals("阀门", chip(1));

		// Tab 3 keeps its own history, empty here; back on tab 0 its two chips return.
		tab(3);
		assertEquals(0, history().getChildCount());
		tab(0);
		assertEquals(2, history().getChildCount());
		assertEquals("泵", chip(0));

		((View) history().getParent()).findViewById(R.id.pandora_search_his_item_clear).performClick();
		// The clear button beside the chips empties both the shown chips and tab 0's stored
		// history.
		assertEquals(0, history().getChildCount());
		assertTrue(PandoraSearchCfg.getHistory(0).isEmpty());
	}
}
