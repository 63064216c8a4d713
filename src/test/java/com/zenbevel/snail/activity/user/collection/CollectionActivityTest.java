/*
 * Tests CollectionActivity for a signed-in user. The expandable list loads two groups from the
 * server. Each group label shows its name with a count in brackets. The one child of the second
 * group shows its product name, a remark prefixed with 备注：, and its date.
 */
package com.zenbevel.snail.activity.user.collection;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheServersGroups() throws Exception {
		TestUser.signIn("13800138000");
		CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandableListView);
		final ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Groups arrive asynchronously, so the test waits for two before reading them.
		TestUser.await(() -> adapter.getGroupCount() == 2);
		// The label is the group name followed by its child count in brackets.
		assertEquals("常用计算(2)", text(adapter.getGroupView(0, false, null, list), R.id.name));
		assertEquals("焊接(1)", text(adapter.getGroupView(1, false, null, list), R.id.name));
		// Builds the first child of group 1 with no view to reuse.
		View child = adapter.getChildView(1, 0, true, null, list);
		assertEquals("GB/T 5117 焊条速查", text(child, R.id.product));
		assertEquals("备注：焊条选型", text(child, R.id.remark));
		assertEquals("2024-05-20", text(child, R.id.date));
	}
}
