package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): the online status of the
 * account, as {@link com.netease.nimlib.sdk.auth.AuthServiceObserver} reports it.
 */
public enum StatusCode {
	/** not logged in */
	UNLOGIN,
	/** the network is down; the service logs in again when it is back */
	NET_BROKEN,
	LOGINING,
	LOGINED,
	/** logged in on another device: this one is put out */
	KICKOUT,
	/** the account is banned */
	FORBIDDEN,
	/** the token no longer holds */
	PWD_ERROR;

	/** Whether the service stays logged out, so the app has to log in again. */
	public boolean wontAutoLogin() {
		return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
	}
}
