package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): options given at
 * {@link NIMClient#init}.
 */
public class SDKOptions {

	public StatusBarNotificationConfig statusBarNotificationConfig;
}
