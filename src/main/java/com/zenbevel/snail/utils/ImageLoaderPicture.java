/*
 * Builds one set of display options for network images: cached in memory and on disk and decoded
 * as RGB_565. It first asks the application to set up its image loader.
 */
package com.zenbevel.snail.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.briribex.activity.application.ApplicationBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 网络图片（广告、活动图）的显示参数：内存和磁盘缓存；图片加载器未初始化时先初始化。
 */
public class ImageLoaderPicture {

	private DisplayImageOptions options;

	public ImageLoaderPicture(Context context) {
		// Runs before the options are built, so the loader is ready when the caller displays with
		// them.
		ApplicationBase.getInstance().initPhotoImageLoader();
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public DisplayImageOptions getOptions() {
		return options;
	}
}
