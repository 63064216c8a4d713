/*
 * The four ways a row can slide, as SlideBaseAdapter derives them.
 */
package com.briribex.common.widget.slidelistview;

/**
 * 行的滑动方式：不滑动、露出左侧、露出右侧、两侧
 */
public enum SlideMode {
    NONE,
    LEFT,
    RIGHT,
    BOTH
}
