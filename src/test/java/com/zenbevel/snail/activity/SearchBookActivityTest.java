package com.zenbevel.snail.activity;

import static com.zenbevel.snail.activity.TestUser.await;
import static com.zenbevel.snail.activity.TestUser.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

import java.time.Duration;

/** Book search (4/16): results, opening one, and "nothing found". */
@RunWith(RobolectricTestRunner.class)
public class SearchBookActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private SearchBookActivity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		activity = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.t_listview);
	}

	/** Types the word and lets the screen's 1 s delay pass. */
	private void type(String word) {
		((EditText) activity.findViewById(R.id.searchedit)).setText(word);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		type("模拟");
		await(() -> list.getCount() == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		row(list, 1).findViewById(R.id.layout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2011", next.getStringExtra("ec_url"));
	}

	@Test
	public void wordInNoBookShowsNotFound() {
		TextView none = (TextView) activity.findViewById(R.id.searchnone);
		type("钛合金");
		await(() -> none.getVisibility() == View.VISIBLE);
		assertEquals("没有找到\"钛合金\"相关结果", none.getText().toString());
		assertEquals(View.GONE, list.getVisibility());
	}
}
