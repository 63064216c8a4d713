package com.briribex.common.conn.async;

import android.content.Context;

import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.util.HttpUtil;

/**
 * Sends a request on a worker thread and hands the reply to the callback there.
 */
public class AsyncHttpRequest {

	public static void sendData(Context context, final Request request, final AsyncObserverCallback callback, final AsyncCacheTask cacheTask) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Response response = HttpUtil.sendData(request);
				if (cacheTask != null && response.isSuccess()) {
					cacheTask.cacheTask(response);
				}
				if (callback != null) {
					callback.response(response);
				}
			}
		}).start();
	}
}
