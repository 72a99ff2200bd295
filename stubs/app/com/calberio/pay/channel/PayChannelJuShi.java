package com.calberio.pay.channel;

/**
 * STAND-IN for the Jushi pay SDK (1013), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelJuShi extends PayChannelVendorStandIn {
	public PayChannelJuShi() {
		super(PayChannelMan.PAY_CHANNEL_ID_JUSHI, false);
	}
}
