/*
 * Sends the push module's messages to the Android debug log under the tag push.
 */
package com.brivarix.push.core;

import android.util.Log;

public final class DebugLog {

	public static void print(String msg) {
		Log.d("push", msg);
	}
}
