/*
 * Hands the box's operator account name to the caller.
 */
package com.calberio.pay.callback;

public interface UserInfoCallBack {
	/** strUserName is null or empty when the operator gives no account. */
	void onUserInfoCallback(String strUserName);
}
