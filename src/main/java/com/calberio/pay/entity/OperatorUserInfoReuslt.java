/*
 * The operator account result that PayEngine.getOperatorUserInfo creates and hands to the channel;
 * setResultInfo leaves strUserName untouched.
 */
package com.calberio.pay.entity;

/**
 * The operator's account of this box. strUserName is null unless iErrorCode is 0.
 */
public class OperatorUserInfoReuslt {
	public int iErrorCode;
	public String strErrorMsg;
	public String strUserName;

	public void setResultInfo(int iErrorCode, String strErrorMsg) {
		this.iErrorCode = iErrorCode;
		this.strErrorMsg = strErrorMsg;
	}
}
