/*
 * Holds the app id and key passed to CalberioPayment.init; channels receive it at creation and on
 * subscription checks.
 */
package com.calberio.pay.entity;

/**
 * The game's identity as the channels receive it at init.
 */
public class AppInfoEntity {
	private String strAppId;
	private String strAppKey;

	public String getStrAppId() {
		return strAppId;
	}

	public void setStrAppId(String strAppId) {
		this.strAppId = strAppId;
	}

	public String getStrAppKey() {
		return strAppKey;
	}

	public void setStrAppKey(String strAppKey) {
		this.strAppKey = strAppKey;
	}
}
