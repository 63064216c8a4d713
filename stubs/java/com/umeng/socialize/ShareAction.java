package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK (the share services are not rebuilt): a share to an installed
 * client ends in the listener's onResult, on the main thread; without the client it ends in onError.
 */
public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private String text;
	private UMWeb web;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		if (listener == null) {
			return;
		}
		final SHARE_MEDIA to = platform;
		final UMShareListener l = listener;
		final boolean installed = UMShareAPI.isInstalled(activity, to);
		l.onStart(to);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (installed) {
					l.onResult(to);
				} else {
					l.onError(to, new IllegalStateException("no client app for " + to));
				}
			}
		});
	}
}
