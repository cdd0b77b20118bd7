/*
 * Small numeric helpers for bounded random ints, trimmed int parsing and the local time of day in
 * seconds.
 */
package com.brivarix.util;

import java.util.Calendar;
import java.util.Random;

public final class NumberUtil {

	private static final Random random = new Random();

	/** [low, low + span) 之间的随机数 */
	public static int randomBetween(int span, int low) {
		// The span comes before low: span 5 and low 10 give 10 to 14, and a span of zero or less
		// returns low.
		return span > 0 ? low + random.nextInt(span) : low;
	}

	public static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}

	/** 当天的第几秒 (本地时间), 推送策略的时间单位 */
	public static int now() {
		Calendar c = Calendar.getInstance();
		// At 13:05:09 this gives 46800 + 300 + 9 = 47109, so results run from 0 to 86399.
		return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
	}
}
