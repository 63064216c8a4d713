package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): messages. Messages are not
 * sent or received here; the app's parser of custom attachments is kept.
 */
public class MsgService {

	private MsgAttachmentParser parser;

	public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
		this.parser = parser;
	}
}
