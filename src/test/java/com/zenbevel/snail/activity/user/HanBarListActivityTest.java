/*
 * Tests that tapping the GB/T 983 image on HanBarListActivity starts HanBar983Activity. The same
 * tap sends one operation-log entry to StandInServer, carrying the current user id and a fixed
 * project id.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.alibaba.fastjson.JSONObject;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A table's image logs the choice on the server (4/26) and opens that table. */
@RunWith(RobolectricTestRunner.class)
public class HanBarListActivityTest {

	/**
	 * TestUser supplies the server rule that wraps each test.
	 */
	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void tapLogsAndOpensTable() throws Exception {
		// The logged userid is taken from currUserId_kx, so it is set before the screen opens.
		KxAppConfig.put("currUserId_kx", "10001");
		HanBarListActivity a = Robolectric.buildActivity(HanBarListActivity.class).setup().get();
		a.findViewById(R.id.hanbar983).performClick();
		assertEquals(HanBar983Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The log entry arrives asynchronously, so the test waits for it before asserting exactly
		// one entry.
		TestUser.await(() -> !StandInServer.operationLog().isEmpty());
		List<JSONObject> log = StandInServer.operationLog();
		assertEquals(1, log.size());
		assertEquals("10001", log.get(0).getString("userid"));
		assertEquals("1091525658", log.get(0).getString("projid"));
	}
}
