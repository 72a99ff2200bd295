package com.calberio.pay.channel;

/**
 * STAND-IN for the Alipay TV pay SDK (1009), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelAlipay extends PayChannelVendorStandIn {
	public PayChannelAlipay() {
		super(PayChannelMan.PAY_CHANNEL_ID_ALIPAY, false);
	}
}
