/*
 * Holds the single PushCallback that Connector ticks after a successful fetch. Registering again
 * replaces it.
 */
package com.brivarix.net;

import android.content.Context;

import com.brivarix.push.AppContext;
import com.brivarix.push.PushCallback;

/** 连接服务器成功后回调的注册处 */
public final class Dispatcher {

	static PushCallback callback;

	public static void register(PushCallback cb) {
		callback = cb;
	}

	public static Context getContext() {
		return AppContext.get();
	}
}
