package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK (the push service is not rebuilt): one push message, as
 * {@link com.umeng.message.PushAgent#deliverMessage} and {@code openMessage} take it.
 */
public class UMessage {

	/** 通知栏标题 */
	public String title;
	/** 通知栏内容 */
	public String text;
	/** 自定义内容（JSON 文本） */
	public String custom;
	/** 通知样式编号 */
	public int builder_id;
}
