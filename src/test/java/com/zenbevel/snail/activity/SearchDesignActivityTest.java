package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.DesignWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Design institute search (4/19): results, also for a word with a space after it, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class SearchDesignActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		Intent next = TestUser.searchAndOpen(Robolectric.buildActivity(SearchDesignActivity.class).setup().get(), "化工", 2, 1);
		assertEquals(DesignWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("403", next.getStringExtra("ec_url"));
	}

	@Test
	public void wordWithATrailingSpaceIsSearched() {
		SearchDesignActivity activity = Robolectric.buildActivity(SearchDesignActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.t_listview);
		TestUser.type(activity, "化工 ");
		TestUser.await(() -> list.getCount() == 2);
	}
}
