package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): a message, as a notification
 * tap hands it to the app.
 */
public interface IMMessage extends Serializable {

	/** The account (P2P) or team id the message belongs to. */
	String getSessionId();

	SessionTypeEnum getSessionType();
}
