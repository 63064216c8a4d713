package com.zenbevel.im.uikit;

import android.content.Context;

/**
 * Stand-in, part of the NetEase IM stand-in (the IM kit is not rebuilt): where the kit gets a
 * location from and how it shows one on a map.
 */
public interface LocationProvider {

	interface Callback {
		void onSuccess(double longitude, double latitude, String address);
	}

	void requestLocation(Context context, Callback callback);

	void openMap(Context context, double longitude, double latitude, String address);
}
