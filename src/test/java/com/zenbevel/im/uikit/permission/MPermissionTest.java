package com.zenbevel.im.uikit.permission;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.zenbevel.im.uikit.permission.annotation.OnMPermissionDenied;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionGranted;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionNeverAskAgain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MPermissionTest {

	public static class PermActivity extends Activity {
		final List<String> calls = new ArrayList<String>();

		@OnMPermissionGranted(7)
		public void granted() {
			calls.add("granted");
		}

		@OnMPermissionDenied(7)
		public void denied() {
			calls.add("denied");
		}

		@OnMPermissionNeverAskAgain(7)
		public void neverAsk() {
			calls.add("never");
		}

		@OnMPermissionGranted(8)
		@OnMPermissionDenied(8)
		public void otherCode() {
			calls.add("other");
		}
	}

	private static final String CAMERA = Manifest.permission.CAMERA;
	private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
	private static final String[] BOTH = {CAMERA, AUDIO};

	@Test
	public void resultGoesToTheMethodOfItsRequestCode() {
		PermActivity a = Robolectric.buildActivity(PermActivity.class).setup().get();
		shadowOf(a.getApplication()).grantPermissions(CAMERA);

		// only the missing permission is asked for; nothing is called yet
		MPermission.with(a).setRequestCode(7).permissions(BOTH).request();
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		assertEquals(7, asked.requestCode);
		assertArrayEquals(new String[] {AUDIO}, asked.requestedPermissions);
		assertEquals(Arrays.<String>asList(), a.calls);

		MPermission.onRequestPermissionsResult(a, 7, BOTH, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
		shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
		MPermission.onRequestPermissionsResult(a, 7, BOTH, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
		shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, false);
		MPermission.onRequestPermissionsResult(a, 7, BOTH, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
		assertEquals(Arrays.asList("granted", "denied", "never"), a.calls);

		// all granted already: the granted method runs at once, without asking
		a.calls.clear();
		shadowOf(a.getApplication()).grantPermissions(AUDIO);
		MPermission.with(a).setRequestCode(8).permissions(BOTH).request();
		assertEquals(Arrays.asList("other"), a.calls);
		assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
	}
}
