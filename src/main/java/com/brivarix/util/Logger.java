/*
 * Keeps every logged message in memory for the life of the process, and each flush rewrites
 * push.log with all of them, not just the new ones.
 */
package com.brivarix.util;

import android.util.Log;

import java.util.ArrayList;

/** 推送日志: 输出到 logcat, flush 时写入外部存储的 push.log */
public final class Logger {

	private static final ArrayList<String> lines = new ArrayList<String>();

	public static synchronized void log(String msg) {
		Log.i("push", msg);
		lines.add(msg);
	}

	public static synchronized void flush() {
		FileStore.writeLines(lines, "push.log");
	}
}
