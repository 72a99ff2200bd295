/*
 * Reports whether a payment channel finished starting up, with a message on failure.
 */
package com.calberio.pay.callback;

public interface InitCallBackInside {
	void onInitSuccess();

	void onInitFailed(String errorMsg);
}
