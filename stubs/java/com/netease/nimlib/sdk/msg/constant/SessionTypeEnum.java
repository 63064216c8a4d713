package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): the kind of a session.
 */
public enum SessionTypeEnum {
	/** 单聊 */
	P2P,
	/** 群聊 */
	Team
}
