package com.briribex.common.util;

import android.util.DisplayMetrics;

import com.briribex.activity.application.ApplicationBase;

/** Screen sizes of the running app, in pixels. */
public class ScreenUtil {

	private static DisplayMetrics metrics() {
		return ApplicationBase.getInstance().getResources().getDisplayMetrics();
	}

	public static int getDisplayWidth() {
		return metrics().widthPixels;
	}

	public static int dip2px(float dip) {
		return (int) (dip * metrics().density + 0.5f);
	}

	/** The height that keeps an image of imgWidth x imgHeight in proportion at displayWidth. */
	public static int calcImageHeight(int displayWidth, double imgWidth, double imgHeight) {
		return (int) (displayWidth * imgHeight / imgWidth);
	}
}
