package com.briribex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.briribex.activity.application.ApplicationBase;

public class BitmapUtil {

	/** Decodes an image file scaled down by a power of two to about the screen size; null if it is no image. */
	public static Bitmap decodeSampledForDisplay(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		DisplayMetrics dm = ApplicationBase.getInstance().getResources().getDisplayMetrics();
		int sample = 1;
		while (options.outWidth / (sample * 2) >= dm.widthPixels || options.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
