/*
 * Binds rows of adapters directly, with beans built in code or parsed from JSON. Most tests bind
 * row 0 first and pass that view as the one to reuse for row 1, so any field that row 1 does not
 * set would still show row 0's value. The cases cover HomeAdapter's long press, MemberAdapter and
 * UnitSlidingAdapter falling back to a background without an image, SearchFriendAdapter's empty
 * remark, NewFriendAdapter's blank labels, and NavigateExpandAdapter's children keyed by the group
 * navid.
 */
package com.zenbevel.snail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.briribex.data.bean.KxFriend;
import com.briribex.data.bean.KxFriendReqBean;
import com.briribex.data.bean.KxMember;
import com.briribex.data.bean.KxRecordFriend;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.EcNavigateBean;
import com.zenbevel.snail.data.bean.UnitSlidBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows of the list adapters that no screen here opens: what a bound or re-bound row shows, and its taps. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

	/**
	 * The application context from Robolectric, used to construct every adapter.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** A bean read from its JSON, the way the beans arrive. */
	private static <T> T bean(String json, Class<T> type) {
		// Uses fastjson's SupportNonPublicField so JSON keys can fill fields that have no public
		// setter.
		return JSON.parseObject(json, type, Feature.SupportNonPublicField);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void recentChatLongPressOffersDeleteAndOpensNothing() {
		// Records each listener call in order, so the test can prove that delete fired and open
		// did not.
		final List<String> calls = new ArrayList<String>();
		KxRecordFriend chat = new KxRecordFriend();
		chat.setNickname("张工");
		chat.setLstmsg("你好");
		HomeAdapter adapter = new HomeAdapter(app, Collections.singletonList(chat), new IAdapterListener() {
			public void onItemDeleteClick(int position) {
				calls.add("delete " + position);
			}

			public void onItemClick(int position) {
				calls.add("open " + position);
			}

			// Left empty, because resending a message is not part of this case.
			public void OnItemReSendMsgClick(int position) {
			}
		});
		// The row is set as an activity's content so it is attached to a window, which touch
		// handling needs for a long press.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		View row = adapter.getView(0, null, null);
		screen.setContentView(row);
		long down = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Holding the press for a second passes the long-press timeout before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// A long press gives exactly one delete call at position 0 and no open.
		assertEquals(Arrays.asList("delete 0"), calls);
	}

	@Test
	public void memberWithoutHeadShowsTheDefaultHead() {
		MemberAdapter adapter = new MemberAdapter(app, Arrays.asList(
				bean("{\"memberid\":1,\"nickname\":\"李工\",\"headurl\":\"head/1.png\"}", KxMember.class),
				bean("{\"memberid\":2,\"nickname\":\"王工\"}", KxMember.class)), null);
		// Row 0 has a head URL, and its view is reused for row 1, which has none.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		ImageView head = (ImageView) row.findViewById(R.id.image);
		assertEquals("王工", text(row, R.id.name));
		// No image drawable is left over from row 0, and the head shows through its background
		// instead.
		assertNull(head.getDrawable());
		assertNotNull(head.getBackground());
	}

	@Test
	public void friendWithoutRemarkShowsNoOtherRemark() {
		SearchFriendAdapter adapter = new SearchFriendAdapter(app, Arrays.asList(
				bean("{\"nickname\":\"李工\",\"remark\":\"设计院同事\",\"isfriend\":\"1\"}", KxFriend.class),
				bean("{\"nickname\":\"王工\",\"isfriend\":\"0\"}", KxFriend.class)), null);
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals("王工", text(row, R.id.name));
		// The reused row's content is blanked, not left showing the first friend's remark.
		assertEquals("", text(row, R.id.content));
	}

	@Test
	public void slideRowWithoutUrlShowsTheCoverNotTheReusedIcon() {
		UnitSlidingAdapter adapter = new UnitSlidingAdapter(app, Arrays.asList(
				bean("{\"title\":\"长度\",\"url\":\"http://127.0.0.1:8686/img/len.png\"}", UnitSlidBean.class),
				bean("{\"title\":\"面积\",\"url\":\"\"}", UnitSlidBean.class)), null);
		// Row 0 has an icon URL, and row 1's empty URL is bound into the same view.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		assertEquals("面积", text(row, R.id.title));
		assertNull(icon.getDrawable());
		assertNotNull(icon.getBackground());
	}

	@Test
	public void navigateGroupShowsTheChildrenUnderItsNavid() {
		EcNavigateBean group = new EcNavigateBean();
		group.setNavid(7);
		group.setNavname("压力容器");
		EcNavigateBean child = new EcNavigateBean();
		child.setNavid(8);
		child.setParentid(7);
		child.setNavname("壁厚计算");
		// Children are keyed by the parent's navid, so key 7 belongs to the group with navid 7.
		Map<Integer, List<EcNavigateBean>> children = new HashMap<Integer, List<EcNavigateBean>>();
		children.put(7, Collections.singletonList(child));
		NavigateExpandAdapter adapter = new NavigateExpandAdapter(app, Collections.singletonList(group), children);
		// The group's child count comes from the list stored under its navid.
		assertEquals(1, adapter.getChildrenCount(0));
		assertEquals("壁厚计算", text(adapter.getChildView(0, 0, true, null, null), R.id.navigate_child_name));
	}

	@Test
	public void acceptedRequestDropsTheLabelsOfTheReusedRow() {
		NewFriendAdapter adapter = new NewFriendAdapter(app, Arrays.asList(
				bean("{\"nickname\":\"李工\",\"status\":2,\"type\":1}", KxFriendReqBean.class),
				bean("{\"nickname\":\"王工\",\"status\":3,\"type\":2}", KxFriendReqBean.class)), null);
		// Row 1's status and type differ from row 0's, and the reused add and tag labels come out
		// empty.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals("王工", text(row, R.id.title));
		assertEquals("", text(row, R.id.add));
		assertEquals("", text(row, R.id.tag));
	}
}
