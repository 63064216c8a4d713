package com.zenbevel.im.uikit;

/**
 * Stand-in, part of the NetEase IM stand-in (the IM kit is not rebuilt): whether the data the
 * service syncs after a login has come in. The stand-in service has nothing to sync.
 */
public class LoginSyncDataStatusObserver {

	private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

	public static LoginSyncDataStatusObserver getInstance() {
		return instance;
	}

	/** Forgets the last login's sync, on logout; the stand-in has none to forget. */
	public void reset() {
	}
}
