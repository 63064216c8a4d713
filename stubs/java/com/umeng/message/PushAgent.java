package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's agent (the push service is not rebuilt). Registering gives a
 * device token made on the device (a random id kept in the app's preferences). The handlers are
 * kept: {@link #deliverMessage(UMessage)} shows a message as the push service would, and
 * {@link #openMessage(UMessage)} is the user's tap on it. Callbacks come on the main thread.
 */
public class PushAgent {

	private static PushAgent instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
	private int notificationId;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** Counts an app start for the push statistics, which are not rebuilt. */
	public void onAppStart() {
	}

	public void enable(final IUmengCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	public void register(final IUmengRegisterCallback callback) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String token = prefs.getString("device_token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("device_token", token).commit();
		}
		final String deviceToken = token;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(deviceToken);
			}
		});
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	// How notifications sound, light, vibrate, pile up or keep quiet is not rebuilt.
	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
	}

	public void setMuteDurationSeconds(int seconds) {
	}

	public void setDisplayNotificationNumber(int number) {
	}

	public void setNotificationPlaySound(int playType) {
	}

	public void setNotificationPlayLights(int playType) {
	}

	public void setNotificationPlayVibrate(int playType) {
	}

	/**
	 * A message arrives from the push service: the message handler builds its notification, which
	 * goes to the status bar. Call it on the main thread.
	 */
	public void deliverMessage(UMessage msg) {
		Notification notification = messageHandler.getNotification(context, msg);
		if (notification != null) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify("umeng_push", ++notificationId, notification);
		}
	}

	/**
	 * The user taps a delivered message: the click handler deals with it. Call it on the main thread.
	 */
	public void openMessage(UMessage msg) {
		clickHandler.dealWithCustomAction(context, msg);
	}
}
