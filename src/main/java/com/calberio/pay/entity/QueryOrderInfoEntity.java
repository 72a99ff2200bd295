/*
 * Identifies an order to query. HttpCenter.asynQueryServerOrderInfo sends only strCPOrderId and
 * strPayChannelId from it.
 */
package com.calberio.pay.entity;

/**
 * Which order to ask about, and on which channel.
 */
public class QueryOrderInfoEntity {
	public String strCPOrderId;
	public String strPayChannelId;
	public String str3rdOrderId;
	public String strCalberioOrderId;
	public String strCalberioGoodsId;

	@Override
	public String toString() {
		return "QueryOrderInfoEntity [strCPOrderId=" + strCPOrderId + ", strPayChannelId="
				+ strPayChannelId + ", str3rdOrderId=" + str3rdOrderId + ", strCalberioOrderId="
				+ strCalberioOrderId + ", strCalberioGoodsId=" + strCalberioGoodsId + "]";
	}
}
