package com.briribex.common.conn.async;

import com.briribex.common.conn.Response;

/** Receives the reply of a request sent by AsyncHttpRequest, on its worker thread. */
public abstract class AsyncObserverCallback {
	public abstract void response(Response response);
}
