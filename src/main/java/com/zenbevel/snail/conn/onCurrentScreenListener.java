/*
 * Callback that receives the current screen index as an int.
 */
package com.zenbevel.snail.conn;

public interface onCurrentScreenListener {
	
	void onCurrentListener(int screenIndex);
}
