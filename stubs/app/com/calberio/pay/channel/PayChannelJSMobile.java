package com.calberio.pay.channel;

/**
 * STAND-IN for the Jiangsu Mobile operator billing SDK (1010), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelJSMobile extends PayChannelVendorStandIn {
	public PayChannelJSMobile() {
		super(PayChannelMan.PAY_CHANNEL_ID_JSMOBILE, true);
	}
}
