package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): how new messages are told in
 * the status bar.
 */
public class StatusBarNotificationConfig {

	/** 响铃 */
	public boolean ring = true;
	/** 振动 */
	public boolean vibrate = true;
	/** 通知图标 */
	public int notificationSmallIconId;
	/** 点击通知打开的界面 */
	public Class<? extends Activity> notificationEntrance;
}
