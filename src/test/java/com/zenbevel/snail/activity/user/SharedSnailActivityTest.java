/*
 * Tests SharedSnailActivity. The signed-in user's lucky code is shown with its characters spaced
 * apart. Sharing to QQ first asks for QQ to be installed. Once the com.tencent.mobileqq package
 * exists in the shadow package manager, the share ends with a success toast.
 */
package com.zenbevel.snail.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.TestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharedSnailActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void showsOwnCodeAndShares() throws Exception {
		TestUser.signIn("13800138000");
		SharedSnailActivity a = Robolectric.buildActivity(SharedSnailActivity.class).setup().get();
		// Each character of the code is separated by a single space.
		assertEquals("Z B 8 A 2 K", ((TextView) a.findViewById(R.id.luckcodetxt)).getText().toString());

		a.findViewById(R.id.qqlayout).performClick();
		assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Installing the package into the shadow PackageManager is enough to change the next tap's
		// outcome.
		shadowOf(a.getPackageManager()).installPackage(qq);
		a.findViewById(R.id.qqlayout).performClick();
		// The expected toast text starts with a space, and it appears asynchronously, hence the
		// wait.
		TestUser.await(() -> " 分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
