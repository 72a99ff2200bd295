/*
 * Carries a channel's result code, typed result and an optional server order record back to
 * whoever started the request, so subclasses implement only the three-argument form.
 */
package com.calberio.pay.callback;

import com.calberio.pay.channel.PayChannelGeneral;

/**
 * A channel's answer. Callers without a server result use the two-argument form, which passes null.
 */
public abstract class CalbeRioPayCallBackInside<T> {
	public abstract void onPayResultInside(int resultCode, T result,
			PayChannelGeneral.ServerPayResult serverPayResult);

	public void onPayResultInside(int resultCode, T result) {
		onPayResultInside(resultCode, result, null);
	}
}
