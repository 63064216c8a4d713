package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (the share services are not rebuilt): the share platforms
 * used, each with the package of its client app.
 */
public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm"),
	QQ("com.tencent.mobileqq"),
	SINA("com.sina.weibo");

	private final String clientPackage;

	SHARE_MEDIA(String clientPackage) {
		this.clientPackage = clientPackage;
	}

	/** The package of the platform's client app. */
	public String getClientPackage() {
		return clientPackage;
	}
}
