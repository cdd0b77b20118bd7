/*
 * Handler bound to a PlaneFightActivity that shows the String payload of messages with what 10000
 * as a long toast and ignores every other code.
 */
package com.brivarix.jiangshi.messaging;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivarix.jiangshi.PlaneFightActivity;

public class ToastHandler extends Handler{

	private PlaneFightActivity activity;
	
	/**
	 * The activity must be a PlaneFightActivity, or the cast throws ClassCastException.
	 */
	public ToastHandler(Activity activity){
		this.activity = (PlaneFightActivity)activity;
	}

	private void showToast(String info)
	{
		Toast.makeText(this.activity, info, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what)
		{
		case 10000:
			showToast((String)msg.obj);
			break;
		}
	}
}
