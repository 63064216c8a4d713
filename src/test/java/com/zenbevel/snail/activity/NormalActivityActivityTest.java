/*
 * Signs in as 13900139000 against StandInServer before each test, then builds
 * NormalActivityActivity with an optional tag_id extra and clicks its button. With an activity id
 * and the package com.tencent.mm installed, the screen finishes and the VIP flag is set both
 * locally and on the server. Without an id, or without that package, it only shows a toast.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;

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

@RunWith(RobolectricTestRunner.class)
public class NormalActivityActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Before
	public void setUp() throws Exception {
		TestUser.signIn("13900139000");
	}

	private static NormalActivityActivity tapShare(Intent intent) {
		NormalActivityActivity a = Robolectric.buildActivity(NormalActivityActivity.class, intent).setup().get();
		a.findViewById(R.id.button).performClick();
		return a;
	}

	private static Intent withActivity(int aid) {
		// tag_id carries the activity id; leaving it out gives the no-activity case.
		return new Intent(RuntimeEnvironment.getApplication(), NormalActivityActivity.class).putExtra("tag_id", aid);
	}

	@Test
	public void shareThenJoinGivesFreeVip() throws Exception {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// Registering a package of that name with the shadow package manager lets the screen's
		// installed-package check pass.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
		final NormalActivityActivity a = tapShare(withActivity(618));
		// Finishing marks the end of the share-and-join flow, so the test waits for it before
		// checking results.
		TestUser.await(a::isFinishing);
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, JSON.parseObject(KxAppConfig.get("lst_member_kx")).getIntValue("isallpass"));
		assertEquals(1, StandInServer.userByPhone("13900139000").getIntValue("isallpass"));
	}

	@Test
	public void noActivityOrNoWeixinSendsNothing() {
		tapShare(new Intent(RuntimeEnvironment.getApplication(), NormalActivityActivity.class));
		assertEquals("暂不能参与该活动!", ShadowToast.getTextOfLatestToast());
		NormalActivityActivity a = tapShare(withActivity(618));
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		// Without the package, the screen stays open.
		assertFalse(a.isFinishing());
	}
}
