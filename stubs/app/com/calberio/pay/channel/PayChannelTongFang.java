package com.calberio.pay.channel;

/**
 * STAND-IN for the Tongfang pay SDK (1007), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelTongFang extends PayChannelVendorStandIn {
	public PayChannelTongFang() {
		super(PayChannelMan.PAY_CHANNEL_ID_TONGFANG, false);
	}
}
