package com.zenbevel.im.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Stand-in, part of the NetEase IM stand-in (the IM kit's screens and caches are not rebuilt):
 * the kit's entry, logging in through the IM service.
 */
public class IMUIKit {

	/** Sets the kit up; the stand-in keeps nothing of the context. */
	public static void init(Context context) {
	}

	/** Where the kit's location messages get a location; the stand-in kit sends none. */
	public static void setLocationProvider(LocationProvider provider) {
	}

	/** Logs in; the callback gets the answer on the main thread. */
	public static AbortableFuture<LoginInfo> doLogin(LoginInfo info, RequestCallback<LoginInfo> callback) {
		AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
		future.setCallback(callback);
		return future;
	}

	/** Opens the chat with an account; the kit's chat screens are not rebuilt, so nothing opens. */
	public static void startP2PSession(Context context, String account) {
	}

	/** Opens a team's chat; as startP2PSession, nothing opens. */
	public static void startTeamSession(Context context, String tid) {
	}

	/** Drops the kit's cached users and teams on logout; the stand-in caches none. */
	public static void clearCache() {
	}
}
