/*
 * Configures the push agent from init. It registers the device, and on success sends a non-empty
 * device token to the server as an asynchronous request built by RequestData. On failure it shows
 * a toast. It then installs a click handler and a message handler. A clicked notification with a
 * non-empty custom payload is parsed by JsonTools into a map and handed to UMNotificationHelper,
 * which picks the screen to open. Finally, init passes 0 as the displayed-notification number and
 * as the sound, light and vibrate option.
 */
package com.zenbevel.snail.utils.umeng;

import android.app.Notification;
import android.content.Context;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.JsonTools;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.conn.async.AsyncHttpRequest;
import com.briribex.common.conn.async.AsyncObserverCallback;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.conn.Command;
import com.zenbevel.snail.data.RequestData;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UMengPushUtil {
	private static Context context;
	public static void init(Context context) {
		UMengPushUtil.context = context;
		PushAgent currPushAgent;
		currPushAgent=PushAgent.getInstance(context);
		currPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				// An empty token sends nothing. The response callback only compares the reply's
				// command id with COMMAND_UMENG_DEVICE_TOKEN.
				if(!StringUtil.isEmpty(deviceToken)){
					Request r = RequestData.getRequestByUMDeviceToken(deviceToken);	
					AsyncHttpRequest.sendData(ApplicationBase.getInstance().getApplicationContext(), r, new AsyncObserverCallback() {			
						@Override
						public void response(Response response) {
							if (response.getCommandID()==Command.COMMAND_UMENG_DEVICE_TOKEN) {
								System.out.print("");
							}
						}
					}, null);
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMessage) {
				System.out.print(errorCode);
				// This uses the context passed to init, captured by the callback, and joins the
				// code and message with a colon.
				ToastUtil.showToast(context, errorCode + ":" + errorMessage);
			}
		});	
		registerNotificationClkHandler(currPushAgent);
		registerNotificationMessage(currPushAgent);
		// Both calls pass 0. setNotificationPlayOption applies that single value to sound, lights
		// and vibration alike.
		setDisplayNotificationNumber(currPushAgent, 0);
		setNotificationPlayOption(currPushAgent, 0);
	}
	 
	private static void registerNotificationClkHandler(PushAgent currPushAgent){
		UmengNotificationClickHandler notificationClickHandler=new UmengNotificationClickHandler(){
			@Override
			public void dealWithCustomAction(Context context ,UMessage msg) {
				// Only the custom field of the message is used. Other parts of the clicked message
				// do not affect which screen opens.
				String custom = msg.custom;
				if (!StringUtil.isEmpty(custom)) {
					Map<Object, Object> mapData = JsonTools.getBeanMapObject(custom);
					UMNotificationHelper.onNotification(mapData);
				}
				
			}
		};
		currPushAgent.setNotificationClickHandler(notificationClickHandler);
	}
	
	private static void registerNotificationMessage(PushAgent currPushAgent){
		UmengMessageHandler messageHandler=new UmengMessageHandler(){
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				int builder_id=msg.builder_id;
                // Building the notification itself is left to the default handler's
                // implementation.
                return super.getNotification(context, msg);
			}			
		};		
		currPushAgent.setMessageHandler(messageHandler);
	}
	
	private static void setNoDisturbMode(PushAgent currPushAgent,int startHour,int startMinute,int endHour,int endMinute){
		// Forwards the start hour and minute, then the end hour and minute, unchanged to the
		// agent.
		currPushAgent.setNoDisturbMode(startHour,startMinute,endHour,endMinute);
	}
	
	private static void setMuteDurationSeconds(PushAgent currPushAgent,int seconds){
		currPushAgent.setMuteDurationSeconds(seconds);
	}
	
	private static void setDisplayNotificationNumber(PushAgent currPushAgent,int number){
		currPushAgent.setDisplayNotificationNumber(number);
	}
	
	/**
	 * One playType value is applied to all three channels, so this helper cannot set them to
	 * different options.
	 */
	private static void setNotificationPlayOption(PushAgent currPushAgent,int playType){
		currPushAgent.setNotificationPlaySound(playType);
		currPushAgent.setNotificationPlayLights(playType);
		currPushAgent.setNotificationPlayVibrate(playType);
	}
}
