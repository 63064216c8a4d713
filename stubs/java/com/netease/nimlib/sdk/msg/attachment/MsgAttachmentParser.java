package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): turns an attachment's JSON back
 * into the app's attachment.
 */
public interface MsgAttachmentParser {

	MsgAttachment parse(String attach);
}
