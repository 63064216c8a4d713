/*
 * A plain holder for a notice's settings, filled field by field through its setters and read back
 * through its getters with no checks, so until a value is set the text fields are null, iconid is
 * 0 and bSound is false.
 */
package com.briribex.common.notification;

import android.graphics.drawable.Drawable;

/** One status-bar notice: its texts, its icon (a resource, a drawable or a URL) and the screen a tap opens. */
public class EcNotice {

	/**
	 * A drawable resource id; 0 until setIconid is called.
	 */
	private int iconid;
	private Drawable iconDrawable;
	private String iconUrl;
	private String userId;
	private String titleName;
	private String msgContent;
	private String tickerText;
	private boolean bSound;
	/**
	 * Any class can be stored, since Class<?> is unchecked and nothing here tests what the class
	 * is.
	 */
	private Class<?> msgnotifyClass;
	/**
	 * Set independently of notifyParamValue, so either of the pair can be null while the other
	 * holds a value.
	 */
	private String notifyParamTag;
	private String notifyParamValue;

	public int getIconid() {
		return iconid;
	}

	public void setIconid(int iconid) {
		this.iconid = iconid;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getTickerText() {
		return tickerText;
	}

	public void setTickerText(String tickerText) {
		this.tickerText = tickerText;
	}

	public boolean isbSound() {
		return bSound;
	}

	public void setbSound(boolean bSound) {
		this.bSound = bSound;
	}

	public Class<?> getMsgnotifyClass() {
		return msgnotifyClass;
	}

	public void setMsgnotifyClass(Class<?> msgnotifyClass) {
		this.msgnotifyClass = msgnotifyClass;
	}

	public String getNotifyParamTag() {
		return notifyParamTag;
	}

	public void setNotifyParamTag(String notifyParamTag) {
		this.notifyParamTag = notifyParamTag;
	}

	public String getNotifyParamValue() {
		return notifyParamValue;
	}

	public void setNotifyParamValue(String notifyParamValue) {
		this.notifyParamValue = notifyParamValue;
	}
}
