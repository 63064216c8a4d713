package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (the IM service is not rebuilt): the answer to a request.
 */
public interface RequestCallback<T> {

	void onSuccess(T param);

	void onFailed(int code);

	void onException(Throwable exception);
}
