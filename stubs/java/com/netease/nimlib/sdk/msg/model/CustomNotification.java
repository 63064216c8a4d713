package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): a custom notification sent to
 * the account, its content a JSON text.
 */
public class CustomNotification implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "CustomNotification{content=" + content + "}";
	}
}
