package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): an attachment that is a file.
 */
public abstract class FileAttachment implements MsgAttachment {

	/** 本地路径 */
	protected String path;
	/** 文件 MD5 */
	protected String md5;
	/** 下载地址 */
	protected String url;
	/** 文件大小 */
	protected long size;

	public FileAttachment() {
	}
}
