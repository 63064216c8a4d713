package com.briribex.common.multicard;

import android.graphics.Bitmap;

/** Told when StorageUtil starts loading an image and when it has it. */
public interface ImageLoadListener {

	void onLoadStart();

	void onLoadComplete(Bitmap bitmap);
}
