package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK (the push service is not rebuilt): what a tap on a push
 * notification does. The app overrides {@link #dealWithCustomAction}.
 */
public class UmengNotificationClickHandler {

	/**
	 * Called when the user opens a message; nothing by default.
	 */
	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
