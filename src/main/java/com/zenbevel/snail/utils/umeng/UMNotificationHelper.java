/*
 * Turns a push click's payload map into an activity launch. A null map or an empty type does
 * nothing. The type "url" opens the web activity, and any other type opens the main activity.
 */
package com.zenbevel.snail.utils.umeng;

import android.content.Intent;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import java.util.Map;

public class UMNotificationHelper {
	/**
	 * 点击消息跳转
	 * @param notifyData
	 */
	 public static  void onNotification(Map<Object, Object>  notifyData){
		 if (notifyData != null) {
				String type = (String) notifyData.get("type");
				if (StringUtil.isEmpty(type)) {
					return;
				}
				Intent intent = new Intent(ApplicationBase.getInstance().getApplicationContext(), MainActivity.class);
				// The URL is read from the entry keyed by the type value itself. For example, a
				// payload {type: "url", url: "X"} puts "X" into ec_url.
				if (type.equals("url")) {
					intent = new Intent(ApplicationBase.getInstance().getApplicationContext(), OpenWebActivity.class);
					intent.putExtra("ec_url", (String) notifyData.get(type));
				}
				// The launch uses the application context, not an activity, so it needs the
				// NEW_TASK flag.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ApplicationBase.getInstance().getApplicationContext().startActivity(intent);
				return;
			}
	 }
}
