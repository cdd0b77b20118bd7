/*
 * Stand-in for the outside SMS billing SDK's listener (the real SDK is not available here).
 * a(int) reports that initialisation finished, a(int, HashMap) that a purchase finished.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface a_2 {
	void a(int status);

	void a(int status, HashMap info);
}
