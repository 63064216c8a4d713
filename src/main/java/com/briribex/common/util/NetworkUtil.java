package com.briribex.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the active network. */
public class NetworkUtil {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
