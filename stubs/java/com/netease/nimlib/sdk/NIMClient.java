package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's entry (the IM service is not rebuilt). {@link #getService}
 * gives one instance of each service class. A run feeds the observers as the service would:
 * {@link #feedOnlineStatus(StatusCode)} and {@link #feedCustomNotification(CustomNotification)}.
 */
public class NIMClient {

	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private static Context context;
	private static boolean notificationOn = true;
	private static StatusBarNotificationConfig notificationConfig;

	/** Sets the service up; with a saved account's login info it logs in at once. */
	public static void init(Context context, LoginInfo info, SDKOptions options) {
		NIMClient.context = context.getApplicationContext();
		if (options != null) {
			notificationConfig = options.statusBarNotificationConfig;
		}
		if (info != null) {
			getService(AuthService.class).login(info);
		}
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getService(Class<T> clazz) {
		Object service = services.get(clazz);
		if (service == null) {
			try {
				service = clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("no such service: " + clazz, e);
			}
			services.put(clazz, service);
		}
		return (T) service;
	}

	/** Whether new messages are told in the status bar. */
	public static void toggleNotification(boolean on) {
		notificationOn = on;
	}

	public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
		notificationConfig = config;
	}

	/** The account's online status changes (call it on the main thread). */
	public static void feedOnlineStatus(StatusCode code) {
		getService(AuthServiceObserver.class).notifyOnlineStatus(code);
	}

	/** A custom notification arrives (call it on the main thread). */
	public static void feedCustomNotification(CustomNotification notification) {
		getService(MsgServiceObserve.class).notifyCustomNotification(notification);
	}
}
