/*
 * Wraps the raw response text that HttpHelper read, which HttpCenter then parses as JSON.
 */
package com.calberio.pay.entity;

/**
 * Body of one answered request.
 */
public class HttpStatusEntity {
	private String strResponseResult;

	public HttpStatusEntity(String strResponseResult) {
		this.strResponseResult = strResponseResult;
	}

	public String getResponseResult() {
		return strResponseResult;
	}
}
