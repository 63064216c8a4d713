/*
 * Exercises the equipment maker search screen: searching and opening a result, and an edit that is
 * undone before the one-second delay ends. The second test relies on the search tasks running on
 * AsyncTask's serial executor. It queues a marker task on that same executor and waits for it,
 * which guarantees that the earlier searches have finished before the list is checked.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Equipment maker search (4/18): results, opening one, and an edit undone within the delay. */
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

	@Test
	public void editUndoneWithinTheDelayKeepsTheResults() {
		SearchEquietmentActivity activity = Robolectric.buildActivity(SearchEquietmentActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.t_listview);
		TestUser.type(activity, "有限公司");
		TestUser.await(() -> list.getCount() == 2);
		((EditText) activity.findViewById(R.id.searchedit)).setText("有限");
		TestUser.type(activity, "有限公司");
		// the search tasks run one after another: once this runs, theirs have run and posted their ends
		AtomicBoolean ran = new AtomicBoolean();
		// This task is queued after the search tasks on the same serial executor, so it runs only
		// once they have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> ran.set(true));
		TestUser.await(ran::get);
		// Runs the completion callbacks that the finished tasks posted to the main looper, so the
		// list shows the final result.
		shadowOf(Looper.getMainLooper()).idle();
		// The list still holds the full word's two results, so the undone edit left neither an
		// empty list nor the shortened word's rows.
		assertEquals(2, list.getCount());
	}
}
