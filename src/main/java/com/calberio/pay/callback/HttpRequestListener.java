/*
 * Receives exactly one of two answers for a server request: the parsed entity or an error message.
 */
package com.calberio.pay.callback;

/**
 * Answer of one HttpCenter request, called on the main thread.
 */
public interface HttpRequestListener {
	void onRequestSucccess(Object object);

	void onRequestFailed(String errorMsg);
}
