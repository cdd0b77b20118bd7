/*
 * Receives the purchase SDK's callbacks through the a_2 interface: the one-argument a reports
 * initialization, and the two-argument a reports a billing outcome. Initialization posts a message
 * with what 10000 to the ToastHandler, which shows it as a toast, and sets the static payReady and
 * payStatus flags on PlaneFightActivity. Billing outcomes go to PlaneFightActivity.payCallback
 * with 1 for success or 0 for failure, along with GameConfig's event and parameter.
 */
package com.brivarix.jiangshi.messaging;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.brivarix.jiangshi.PlaneFightActivity;
import com.brivarix.menu.GameConfig;

import java.util.HashMap;

import mm.sms.purchasesdk.a_2;
import mm.sms.purchasesdk.c_2;

public class IapListener implements a_2 {

	private PlaneFightActivity activity;
	private ToastHandler handler;
	private final String tag = "IAPListener";

	public IapListener(Context context, ToastHandler handler) {
		this.activity = (PlaneFightActivity) context;
		this.handler = handler;
	}

	@Override
	public void a(int status) {
		Log.d(tag, "Init finish, status code = " + status);
		Message msg = this.handler.obtainMessage(10000);
		msg.obj = "初始化结果：" + c_2.a(status);
		msg.sendToTarget();

		// Only status 1000 marks payment as ready; any other init code leaves payReady false and
		// sets payStatus to 1.
		if (status == 1000) {
			PlaneFightActivity.payReady = true;
			PlaneFightActivity.payStatus = 0;
		} else {
			PlaneFightActivity.payReady = false;
			PlaneFightActivity.payStatus = 1;
		}
	}

	@Override
	public void a(int status, HashMap infomap) {
		Log.d(tag, "billing finish, status code = " + status);
		String result = "订购结果：";
		Message msg = handler.obtainMessage(10001);
		// Codes 1001 and 1214 both count as success; every other code reports 0 to payCallback.
		if (status == 1001 || (status == 1214)) // 成功
		{
			// Paycode and TradeID are added to the summary only when present and not blank, and a
			// null map still reports success.
			if (infomap != null) {
				String paycode = (String) infomap.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				String tradeID = (String) infomap.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeid:" + tradeID;
				}
			}
			PlaneFightActivity.payCallback.onPayResult(GameConfig.PAY_EVENT, 1, GameConfig.PAY_PARAM);
		} else {
			result = "购买失败 " + c_2.a(status);
			PlaneFightActivity.payCallback.onPayResult(GameConfig.PAY_EVENT, 0, GameConfig.PAY_PARAM);
		}

		System.out.println(result);
	}

}
