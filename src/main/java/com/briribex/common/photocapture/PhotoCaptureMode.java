/*
 * Chooses which picker showPhotoPop opens, or whether it asks first.
 */
package com.briribex.common.photocapture;

/**
 * 照片来源：全部（弹出选择）、相机、相册
 */
public enum PhotoCaptureMode {
    PhotoCapture_All,
    PhotoCapture_Camera,
    PhotoCapture_Album
}
