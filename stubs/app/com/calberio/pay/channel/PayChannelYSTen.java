package com.calberio.pay.channel;

/**
 * STAND-IN for the YSTen operator billing SDK (1005), which no registry serves; see PayChannelVendorStandIn.
 */
public class PayChannelYSTen extends PayChannelVendorStandIn {
	public PayChannelYSTen() {
		super(PayChannelMan.PAY_CHANNEL_ID_YSTEN, true);
	}
}
