package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): watches incoming messages.
 * Observers are kept; {@link com.netease.nimlib.sdk.NIMClient#feedCustomNotification} feeds them.
 */
public class MsgServiceObserve {

	private final List<Observer<CustomNotification>> observers = new ArrayList<Observer<CustomNotification>>();

	/** Adds the observer, or removes that same instance when register is false. */
	public synchronized void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
		if (register) {
			observers.add(observer);
		} else {
			observers.remove(observer);
		}
	}

	/** The service hands an arrived notification to every observer (on the caller's thread). */
	public void notifyCustomNotification(CustomNotification notification) {
		List<Observer<CustomNotification>> now;
		synchronized (this) {
			now = new ArrayList<Observer<CustomNotification>>(observers);
		}
		for (Observer<CustomNotification> observer : now) {
			observer.onEvent(notification);
		}
	}
}
