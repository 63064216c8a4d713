package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): login. There is no IM server:
 * a login with an account and a token succeeds, one without fails with code 302. The answer
 * comes on the main thread, and the online status follows it.
 */
public class AuthService {

	public AbortableFuture<LoginInfo> login(LoginInfo info) {
		LoginFuture future = new LoginFuture(info);
		NIMClient.feedOnlineStatus(StatusCode.LOGINING);
		new Handler(Looper.getMainLooper()).post(future);
		return future;
	}

	private static class LoginFuture implements AbortableFuture<LoginInfo>, Runnable {
		private final LoginInfo info;
		private RequestCallback<LoginInfo> callback;
		private boolean aborted;

		LoginFuture(LoginInfo info) {
			this.info = info;
		}

		@Override
		public void setCallback(RequestCallback<LoginInfo> callback) {
			this.callback = callback;
		}

		@Override
		public boolean abort() {
			aborted = true;
			return true;
		}

		@Override
		public void run() {
			if (aborted) {
				return;
			}
			boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
			NIMClient.feedOnlineStatus(ok ? StatusCode.LOGINED : StatusCode.UNLOGIN);
			if (callback == null) {
				return;
			}
			if (ok) {
				callback.onSuccess(info);
			} else {
				callback.onFailed(302);
			}
		}
	}
}
