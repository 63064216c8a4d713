package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (the share services are not rebuilt).
 */
public class UMShareAPI {

	private static UMShareAPI instance;

	private final Context context;

	private UMShareAPI(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI(context);
		}
		return instance;
	}

	/** Whether the platform's client app is installed on the device. */
	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		return isInstalled(context, platform);
	}

	static boolean isInstalled(Context context, SHARE_MEDIA platform) {
		try {
			context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** A client app's answer; here every share is answered by {@link ShareAction#share()} itself. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
