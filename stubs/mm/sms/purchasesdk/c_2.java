/*
 * Stand-in for the outside SMS billing SDK (the real SDK is not available here). It initialises
 * at once and answers every purchase unpaid; only a test's own call to setPaid can make it pay.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class c_2 {
	public static final int INIT_OK = 1000;
	public static final int PAID = 1001;
	public static final int UNPAID = 1201;
	private static c_2 instance;
	private static boolean paid = false;

	public static c_2 a() {
		if (instance == null) {
			instance = new c_2();
		}
		return instance;
	}

	/** For tests only: how the next purchases answer. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public void a(String appId, String appKey) {
	}

	public void a(Context context, a_2 listener) {
		listener.a(INIT_OK);
	}

	public void a(Context context, String payCode, a_2 listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		listener.a(paid ? PAID : UNPAID, paid ? info : null);
	}

	public static String a(int status) {
		switch (status) {
		case INIT_OK:
			return "初始化成功";
		case PAID:
			return "订购成功";
		case UNPAID:
			return "未付款";
		default:
			return "错误 " + status;
		}
	}
}
