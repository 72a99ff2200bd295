package com.calberio.pay.channel;

/**
 * STAND-IN for the Konka pay SDK (1017), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelKonKa extends PayChannelVendorStandIn {
	public PayChannelKonKa() {
		super(PayChannelMan.PAY_CHANNEL_ID_KONKA, false);
	}
}
