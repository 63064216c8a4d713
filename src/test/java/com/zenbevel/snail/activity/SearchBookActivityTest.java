/*
 * Drives the book search screen through its search box against the server that TestUser.server()
 * runs on port 8686 around each test, then checks the list, the started Intent and the not-found
 * text. open() builds a fresh, fully set-up activity before every test, so typed text and list
 * contents never carry over from one test to the next.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.BookWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Book search (4/16): results, also for a word with a space before it, opening one, and "nothing found". */
@RunWith(RobolectricTestRunner.class)
public class SearchBookActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private SearchBookActivity activity;

	@Before
	public void open() throws Exception {
		activity = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
	}

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		// Types the word, waits until exactly two rows are listed, then taps the second row (index
		// 1); the returned Intent is the screen that tap started.
		Intent next = TestUser.searchAndOpen(activity, "模拟", 2, 1);
		assertEquals(BookWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2011", next.getStringExtra("ec_url"));
	}

	@Test
	public void wordWithALeadingSpaceIsSearched() {
		ListView list = (ListView) activity.findViewById(R.id.t_listview);
		TestUser.type(activity, " 模拟");
		// Passes only if the leading space does not stop the search; otherwise await fails after
		// its ten-second bound.
		TestUser.await(() -> list.getCount() == 2);
	}

	@Test
	public void wordInNoBookShowsNotFound() {
		TextView none = (TextView) activity.findViewById(R.id.searchnone);
		TestUser.type(activity, "钛合金");
		TestUser.await(() -> none.getVisibility() == View.VISIBLE);
		assertEquals("没有找到\"钛合金\"相关结果", none.getText().toString());
		// When nothing matches, the list is hidden with GONE instead of being shown empty.
		assertEquals(View.GONE, activity.findViewById(R.id.t_listview).getVisibility());
	}
}
