/*
 * Starts payments through Alipay and WeChat for one Activity. An Alipay order goes onto a
 * single-thread executor, where a PayRunnable calls runAlipayPayment, which blocks in PayTask.pay
 * and posts the outcome on EventBus. A WeChat request is filled into one reused PayReq and handed
 * to the WeChat API, so its result does not come back through this class. After shutdownExecutor,
 * payAlipay throws RejectedExecutionException.
 */
package com.zentaria.app.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zentaria.app.data.MessageResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * 支付管理器
 *
 */
public class PayManager {

	/**
	 * These are the codes carried by each MessageResponse posted from runAlipayPayment.
	 */
	public static final int FAILURE = -1; // 失败
	public static final int SUCCESS = 1; // 成功

	private PayTask payTask;
	private final IWXAPI wxApi;
	private PayReq payReq;

	private ExecutorService executor;

	private PayManager(Activity activity) {
		payTask = new PayTask(activity);
		wxApi = WXAPIFactory.createWXAPI(activity, null);
		payReq = new PayReq();
		// One thread means queued Alipay payments run one at a time, in the order submitted.
		executor = Executors.newSingleThreadExecutor();
	}

	public static PayManager create(Activity activity) {
		return new PayManager(activity);
	}

	public void shutdownExecutor() {
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
	}

	public void payAlipay(String payInfo) {
		Runnable payRunnable = PayRunnable.create(this, payInfo);
		executor.execute(payRunnable);
	}

	/**
	 * Runs on the executor thread because PayTask.pay blocks until the Alipay flow returns. The
	 * outcome is posted through EventBus, not returned. Every status, unknown ones included,
	 * posts exactly one MessageResponse.
	 */
	final void runAlipayPayment(String payInfo) {
		String result = payTask.pay(payInfo);
		PayResult payResult = new PayResult(result);

		String resultStatus = payResult.getResultStatus();

		// 支付结果通过事件总线发送
		switch (resultStatus) {
		case "9000":
			EventBus.getDefault().post(new MessageResponse(SUCCESS, "支付成功"));
			break;
		// 8000 is posted with the FAILURE code, so the code alone does not separate it from 4000;
		// only the message differs.
		case "8000":
			EventBus.getDefault().post(new MessageResponse(FAILURE, "正在处理中"));
			break;
		case "4000":
			EventBus.getDefault().post(new MessageResponse(FAILURE, "支付失败"));
			break;
		case "6001":
			EventBus.getDefault().post(new MessageResponse(FAILURE, "用户取消支付"));
			break;
		case "6002":
			EventBus.getDefault().post(new MessageResponse(FAILURE, "网络连接出错"));
			break;
		default:
			EventBus.getDefault().post(new MessageResponse(FAILURE, "支付失败"));
			break;
		}
	}

	public void payWechat(String prepayId, String nonceStr, String timeStamp, String sign) {

		// Each call overwrites every field it sends, so values from an earlier payment do not
		// carry over in the shared payReq.
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
		payReq.prepayId = prepayId;
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = nonceStr;
		payReq.timeStamp = timeStamp;
		payReq.sign = sign;

		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

	public boolean isWechatInstalled() {
		return wxApi.isWXAppInstalled();
	}
}
