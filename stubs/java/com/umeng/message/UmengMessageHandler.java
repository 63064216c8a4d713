package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK (the push service is not rebuilt): builds the status-bar
 * notification for a delivered message.
 */
public class UmengMessageHandler {

	/**
	 * The notification shown for a message: its title and text, the app's icon.
	 */
	@SuppressWarnings("deprecation")
	public Notification getNotification(Context context, UMessage msg) {
		int icon = context.getApplicationInfo().icon;
		return new Notification.Builder(context)
				.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setTicker(msg.title)
				.setAutoCancel(true)
				.build();
	}
}
