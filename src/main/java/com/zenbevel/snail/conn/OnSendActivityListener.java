/*
 * Callback contract with two no-argument hooks, sendActivity and closeActivity.
 */
package com.zenbevel.snail.conn;

public interface OnSendActivityListener {

	void sendActivity();

	void closeActivity();
}
