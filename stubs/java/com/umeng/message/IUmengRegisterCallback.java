package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (the push service is not rebuilt): the answer to
 * {@link PushAgent#register(IUmengRegisterCallback)}, with the device token.
 */
public interface IUmengRegisterCallback {

	void onSuccess(String deviceToken);

	void onFailure(String errorCode, String errorMessage);
}
