/*
 * Sets how many wheel columns AreaCaptureView shows: one, two or three.
 */
package com.briribex.common.area;

/**
 * 选择项：省、省-市、省-市-区
 */
public enum AreaCaptureMode {
    AreaCapture_Province,
    AreaCapture_City,
    AreaCapture_Area
}
