/*
 * Keeps the application context of whatever Context init receives. get returns null before init.
 */
package com.brivarix.push;

import android.content.Context;

/** 推送模块使用的应用 Context */
public final class AppContext {

	private static Context context;

	public static void init(Context cxt) {
		context = cxt.getApplicationContext();
	}

	public static Context get() {
		return context;
	}
}
