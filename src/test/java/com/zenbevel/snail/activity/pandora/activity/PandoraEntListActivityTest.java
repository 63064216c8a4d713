/*
 * Builds PandoraEntListActivity, checks its first list, taps a row to open the enterprise page,
 * then drags down on the SwipeRefreshLayout and waits for the refresh to end with a longer list.
 * touch sends raw motion events at x 100 with the given y.
 */
package com.zenbevel.snail.activity.pandora.activity;

import static com.zenbevel.snail.activity.TestUser.await;
import static com.zenbevel.snail.activity.TestUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The enterprise list: a row opens the enterprise page, a pull refreshes the list. */
@RunWith(RobolectricTestRunner.class)
public class PandoraEntListActivityTest {

	private static void touch(SwipeRefreshLayout view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and no meta keys are held.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void rowOpensEnterprisePageAndPullRefreshes() {
		// Called before the screen is built, so the loader exists when the rows are made.
		ApplicationBase.getInstance().initPhotoImageLoader();
		KxAppConfig.put("token", "tk10001");
		PandoraEntListActivity activity = Robolectric.buildActivity(PandoraEntListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ent_list_view);
		// The first load gives one row.
		assertEquals(1, list.getCount());

		row(list, 0).findViewById(R.id.pandora_root_item_ent_layout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpenWebActivity.class.getName(), next.getComponent().getClassName());
		// The enterprise page URL carries the stored token.
		assertEquals("http://127.0.0.1:8686/entprises/appent/index/1?token=tk10001", next.getStringExtra("ec_url"));

		SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.ent_list_refresh);
		// A drag of 200 px, from y 10 to 210, pulls far enough that the layout is refreshing as
		// soon as the finger lifts.
		touch(refresh, MotionEvent.ACTION_DOWN, 10);
		touch(refresh, MotionEvent.ACTION_MOVE, 210);
		touch(refresh, MotionEvent.ACTION_UP, 210);
		assertTrue(refresh.isRefreshing());
		// The refresh reloads the list, which then holds two rows.
		await(() -> !refresh.isRefreshing());
		assertEquals(2, list.getCount());
	}
}
