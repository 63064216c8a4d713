/*
 * Receives a capture result as parallel lists of saved paths and bitmaps.
 */
package com.briribex.common.photocapture;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 照片获取结果；取消时两个列表为空
 */
public interface PhotoCaptureCallback {
    void showImgWithPhoto(List<String> imgPathList, List<Bitmap> imgBitmapList);
}
