package com.briribex.data.localdata;

/** The settings of the signed-in user. */
public class KxAppConfig extends KxAppConfigBase {

	/** The user id the server gave at sign-in ("currUserId_kx"), "" when signed out. */
	public static String getUserIdByUser() {
		return get("currUserId_kx");
	}
}
