/*
 * Watches the SMS provider. On each change it reads the newest inbox message and posts the first
 * standalone six-digit number in it to the handler. The handler also decides which thread onChange
 * runs on. SMS_URI is the provider root to register it under.
 */
package com.zenbevel.snail.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听：收到新短信时取出其中的 6 位验证码，交给 handler（msg.obj 为验证码）
 */
public class SmsObserver extends ContentObserver {
	public static final Uri SMS_URI = Uri.parse("content://sms/");
	/**
	 * The lookarounds reject longer digit runs: "code 1234567" gives no match, while "code
	 * 123456." matches 123456.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
	private final Context context;
	private final Handler handler;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = null;
		try {
			// Newest first, so moveToFirst lands on the latest inbox message, whichever change
			// fired the callback.
			cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] {"body"}, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				Matcher m = CODE.matcher(cursor.getString(0));
				if (m.find()) {
					// what is 0 and obj is the code string.
					handler.obtainMessage(0, m.group()).sendToTarget();
				}
			}
		} catch (Exception e) {
			// 没有读短信的权限
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
