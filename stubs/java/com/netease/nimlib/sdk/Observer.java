package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): an observer of service events.
 */
public interface Observer<T> {

	void onEvent(T event);
}
