package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): a request under way; its
 * answer goes to the callback set here, unless it is aborted first.
 */
public interface AbortableFuture<T> {

	void setCallback(RequestCallback<T> callback);

	boolean abort();
}
