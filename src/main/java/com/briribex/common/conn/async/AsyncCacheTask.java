package com.briribex.common.conn.async;

import com.briribex.common.conn.Response;

/** Offered each successful reply, before the callback, to keep a copy of it. */
public interface AsyncCacheTask {
	void cacheTask(Response response);
}
