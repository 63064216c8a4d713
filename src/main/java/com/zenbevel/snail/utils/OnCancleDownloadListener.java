/*
 * Single-method callback whose cancleListener takes no arguments and returns nothing.
 */
package com.zenbevel.snail.utils;

public interface OnCancleDownloadListener {
	public void cancleListener();
}
