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

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.DesignWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Design institute search (4/19): results and opening one. */
@RunWith(RobolectricTestRunner.class)
public class SearchDesignActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private SearchDesignActivity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		activity = Robolectric.buildActivity(SearchDesignActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.t_listview);
	}

	/** Types the word and lets the screen's 1 s delay pass. */
	private void type(String word) {
		((EditText) activity.findViewById(R.id.searchedit)).setText(word);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		type("化工");
		await(() -> list.getCount() == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		row(list, 1).findViewById(R.id.layout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DesignWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("403", next.getStringExtra("ec_url"));
	}
}
