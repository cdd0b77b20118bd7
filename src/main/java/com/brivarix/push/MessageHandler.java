/*
 * Handler that passes every message to the default Handler behavior.
 */
package com.brivarix.push;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
