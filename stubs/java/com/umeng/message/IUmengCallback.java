package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (the push service is not rebuilt): the answer to
 * {@link PushAgent#enable(IUmengCallback)}.
 */
public interface IUmengCallback {

	void onSuccess();

	void onFailure(String errorCode, String errorMessage);
}
