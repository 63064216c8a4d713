package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Equipment maker search (4/18): results and opening one. */
@RunWith(RobolectricTestRunner.class)
public class SearchEquietmentActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		Intent next = TestUser.searchAndOpen(Robolectric.buildActivity(SearchEquietmentActivity.class).setup().get(), "有限公司", 2, 1);
		assertEquals(EquipmentWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13", next.getStringExtra("ec_url"));
	}
}
