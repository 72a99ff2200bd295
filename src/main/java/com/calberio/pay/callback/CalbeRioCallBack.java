/*
 * Delivers a request's result code and typed result back to the game.
 */
package com.calberio.pay.callback;

/**
 * What the game receives: resultCode 0 is success.
 */
public interface CalbeRioCallBack<T> {
	void onCalberioCallBack(int resultCode, T result);
}
