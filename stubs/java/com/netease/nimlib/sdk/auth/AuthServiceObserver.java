package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): watches the online status.
 * Observers are kept; {@link com.netease.nimlib.sdk.NIMClient#feedOnlineStatus} feeds them.
 */
public class AuthServiceObserver {

	private final List<Observer<StatusCode>> observers = new ArrayList<Observer<StatusCode>>();

	/** Adds the observer, or removes that same instance when register is false. */
	public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
		if (register) {
			observers.add(observer);
		} else {
			observers.remove(observer);
		}
	}

	/** The service tells every observer of a new status (on the caller's thread). */
	public void notifyOnlineStatus(StatusCode code) {
		List<Observer<StatusCode>> now;
		synchronized (this) {
			now = new ArrayList<Observer<StatusCode>>(observers);
		}
		for (Observer<StatusCode> observer : now) {
			observer.onEvent(code);
		}
	}
}
