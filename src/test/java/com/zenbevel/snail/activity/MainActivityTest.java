package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenbevel.snail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start(8686);
		TestUser.signIn("13800138000");
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Recorded chat messages post the user's unread total (UnReadMsg), shown on the toolbar. */
	@Test
	public void unreadMessages_countOnToolbar() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView count = (TextView) main.findViewById(R.id.msgcount);
		main.sendMsgToFriend("snail10002", "你好", 1L, "李工", "", 0, 0, 2);
		main.sendMsgToFriend("snail10003", "在吗", 2L, "王工", "", 0, 0, 1);
		TestUser.await(() -> "3".equals(count.getText().toString()));
		assertEquals(View.VISIBLE, count.getVisibility());
	}
}
