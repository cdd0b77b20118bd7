package com.brivarix.log;

import com.brivarix.data.TextLog;

/**
 * The game's event log: each entry is written as key:text to log2.txt.
 */
public class Log2 {
	public static void log(String text, int key) {
		TextLog.getInstance().append(key + ":" + text + "\n", "log2.txt", true);
	}
}
