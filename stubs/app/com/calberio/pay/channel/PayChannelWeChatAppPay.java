package com.calberio.pay.channel;

/**
 * STAND-IN for the WeChat app pay SDK (2005), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelWeChatAppPay extends PayChannelVendorStandIn {
	public PayChannelWeChatAppPay() {
		super(PayChannelMan.PAY_CHANNEL_ID_WECHAT_APP, false);
	}
}
