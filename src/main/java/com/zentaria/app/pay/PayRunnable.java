/*
 * Carries one Alipay payload to its PayManager's executor thread; run hands it to
 * runAlipayPayment, which blocks there and reports the outcome through EventBus.
 */
package com.zentaria.app.pay;

/**
 * 支付宝支付的Runnable
 *
 */
final class PayRunnable implements Runnable {

	private final PayManager manager;
	private final String payload;

	private PayRunnable(PayManager manager, String payload) {
		this.manager = manager;
		this.payload = payload;
	}

	public static Runnable create(PayManager manager, String payload) {
		return new PayRunnable(manager, payload);
	}

	@SuppressWarnings("unused")
	private static Runnable createInternal(PayManager manager, String payload) {
		return new PayRunnable(manager, payload);
	}

	@Override
	public void run() {
		manager.runAlipayPayment(payload);
	}

}
