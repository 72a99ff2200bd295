/*
 * A payment's outcome for the game: the code and message, plus app, price, goods and order ids.
 */
package com.calberio.pay.entity;

/**
 * Result of one payment as the game receives it. iErrorCode 0 means paid.
 */
public class PayResult {
	public int iErrorCode;
	public String strErrorMsg;
	public String strAppId;
	public String strPrice;
	public String strGoodsId;
	public String strCPOrderId;

	/**
	 * Sets only the code and message; the caller fills the id and price fields separately.
	 */
	public void setResultInfo(int iErrorCode, String strErrorMsg) {
		this.iErrorCode = iErrorCode;
		this.strErrorMsg = strErrorMsg;
	}

	@Override
	public String toString() {
		return "PayResult [iErrorCode=" + iErrorCode + ", strErrorMsg=" + strErrorMsg
				+ ", strAppId=" + strAppId + ", strPrice=" + strPrice + ", strGoodsId="
				+ strGoodsId + ", strCPOrderId=" + strCPOrderId + "]";
	}
}
