/*
 * Opens OpenWebActivity on an activity link and presses its share button. Tag id -1 gives a toast
 * refusing the activity, and a real id without the WeChat package gives a toast asking to install
 * it. With com.tencent.mm installed, the click joins activity 618 on StandInServer, sets isallpass
 * to 1 both there and in the saved member JSON, shows a success toast and finishes the activity.
 */
package com.zenbevel.snail.ecwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** An activity's share page, opened from the points screen's activity tile (ec_url = its link, tag_id = its id). */
@RunWith(RobolectricTestRunner.class)
public class OpenWebActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Before
	public void setUp() throws Exception {
		KxAppConfig.put("currUserId_kx", "10001");
		// The member starts with isallpass 0, so the 1 checked at the end can only come from the
		// share.
		KxAppConfig.put("lst_member_kx", "{\"userid\":\"10001\",\"isallpass\":0}");
	}

	private static View shareButton(int tagId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebActivity.class)
				.putExtra("ec_url", "mobile/activity?aid=618&action=share").putExtra("tag_id", tagId);
		View share = Robolectric.buildActivity(OpenWebActivity.class, intent).setup().get().findViewById(R.id.sharebutton);
		assertEquals(View.VISIBLE, share.getVisibility());
		return share;
	}

	@Test
	public void shareNeedsAnActivityAndWeChat() {
		shareButton(-1).performClick();
		assertEquals("暂不能参与该活动!", ShadowToast.getTextOfLatestToast());
		shareButton(618).performClick();
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingJoinsTheActivityAndGivesVip() throws Exception {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// Robolectric's package manager then reports WeChat as installed, which passes the WeChat
		// check.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
		View share = shareButton(618);
		OpenWebActivity a = (OpenWebActivity) share.getContext();
		share.performClick();
		// The join goes to the server and back, so the test waits for the activity to finish
		// before reading the toast and records.
		TestUser.await(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = StandInServer.userByPhone("13800138000");
		assertTrue(user.getJSONArray("joined").contains(618));
		assertEquals(1, user.getIntValue("isallpass"));
		assertEquals(1, JSON.parseObject(KxAppConfig.get("lst_member_kx")).getIntValue("isallpass"));
	}
}
