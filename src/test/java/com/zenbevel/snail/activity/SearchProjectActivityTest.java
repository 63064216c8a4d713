/*
 * Checks that setting text in the project search box queries the server and fills the list
 * adapter. It also checks that tapping a row's layout starts ProjectWebActivity with the project's
 * id. The adapter is taken from the ListView before typing, and await keeps idling the main looper
 * until the results arrive from the worker thread.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.ProjectWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing searches the server's projects (4/17); a row opens the project's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchProjectActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void wordListsBothProjectsAndOpensOne() throws Exception {
		SearchProjectActivity a = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.t_listview);
		ListAdapter adapter = list.getAdapter();
		((EditText) a.findViewById(R.id.searchedit)).setText("焊条");
		// Waits for at least two rows, so a surplus is reported by the exact check below instead
		// of as a timeout.
		TestUser.await(() -> adapter.getCount() >= 2);
		assertEquals(2, adapter.getCount());
		// Binds row index 1 with a null convertView, so a fresh row is inflated and bound to the
		// second project.
		View row = adapter.getView(1, null, list);
		assertEquals("GB/T 983 不锈钢焊条速查", ((TextView) row.findViewById(R.id.item_toolprojectlist_name)).getText().toString());
		row.findViewById(R.id.item_toolprojectlist_layout).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ProjectWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1091525658", next.getStringExtra("ec_url"));
	}
}
