/*
 * The outcome of a monthly payment that PayEngine.startCyclePay hands to the game.
 */
package com.calberio.pay.entity;

/**
 * Result of a monthly payment. iErrorCode 0 means paid.
 */
public class CyclePayResult {
	public int iErrorCode;
	public String strErrorMsg;

	/**
	 * Sets the code and message in one call.
	 */
	public void setResultInfo(int iErrorCode, String strErrorMsg) {
		this.iErrorCode = iErrorCode;
		this.strErrorMsg = strErrorMsg;
	}

	@Override
	public String toString() {
		return "CyclePayResult [iErrorCode=" + iErrorCode + ", strErrorMsg=" + strErrorMsg + "]";
	}
}
