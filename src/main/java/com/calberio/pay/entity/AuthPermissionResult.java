/*
 * The subscription check outcome that the channel fills and PayEngine.startAuth passes on to the
 * game.
 */
package com.calberio.pay.entity;

/**
 * Monthly subscription check. iErrorCode 0 means the player is subscribed.
 */
public class AuthPermissionResult {
	public int iErrorCode;
	public String strErrorMsg;
	public String strAppId;

	/**
	 * Sets the code and message together and leaves strAppId as it was.
	 */
	public void setResultInfo(int iErrorCode, String strErrorMsg) {
		this.iErrorCode = iErrorCode;
		this.strErrorMsg = strErrorMsg;
	}

	@Override
	public String toString() {
		return "AuthPermissionResult [iErrorCode=" + iErrorCode + ", strErrorMsg="
				+ strErrorMsg + ", strAppId=" + strAppId + "]";
	}
}
