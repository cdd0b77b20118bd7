/*
 * Sets up the purchase SDK and starts purchases. The constructor resets the activity's pay flags
 * and calls initPay, which builds the ToastHandler and IapListener and registers them with the SDK
 * object from c_2.a(). Results arrive later through IapListener, which sets payReady. purchase
 * maps a product name to a pay code and hands it to the SDK.
 */
package com.brivarix.jiangshi.messaging;

import com.brivarix.jiangshi.PlaneFightActivity;
import com.brivarix.menu.GameConfig;

import mm.sms.purchasesdk.c_2;

public class PayManager {

	PlaneFightActivity activity;
	public c_2 payApi;
	private IapListener listener;
	private String currentCode = null;
	
	public PayManager(PlaneFightActivity activity) {
		this.activity = activity;
		this.activity.payReady = false;
		this.activity.payStatus = 0;
		initPay();
	}

	public void initPay() {
		ToastHandler handler = new ToastHandler(activity);
		listener = new IapListener(activity, handler);
		payApi = c_2.a();
		// Each SDK call is caught separately, so a failure in the first call still lets the
		// listener be registered.
		try {
			payApi.a("YOUR_APP_ID", "YOUR_APP_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			payApi.a(activity, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void purchase(String product) {
		// A product matching none of the five keeps the previous currentCode (null on first use),
		// and that value is still passed to the SDK.
		if(product.equals(GameConfig.PRODUCT_1)) {
			currentCode = "YOUR_PAYCODE_1";
		} else if(product.equals(GameConfig.PRODUCT_2)) {
			currentCode = "YOUR_PAYCODE_2";
		} else if(product.equals(GameConfig.PRODUCT_3)) {
			currentCode = "YOUR_PAYCODE_3";
		} else if(product.equals(GameConfig.PRODUCT_4)) {
			currentCode = "YOUR_PAYCODE_4";
		} else if(product.equals(GameConfig.PRODUCT_5)) {
			currentCode = "YOUR_PAYCODE_5";
		}
		
		payApi.a(activity, currentCode, listener);
	}
}
