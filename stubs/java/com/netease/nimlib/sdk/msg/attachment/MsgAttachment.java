package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): what a message carries besides
 * its text, written out as JSON.
 */
public interface MsgAttachment extends Serializable {

	/**
	 * @param send true for the text sent, false for the copy kept on the device
	 */
	String toJson(boolean send);
}
