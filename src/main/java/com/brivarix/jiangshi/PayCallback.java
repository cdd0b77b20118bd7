package com.brivarix.jiangshi;

/**
 * Receives a purchase's outcome: result 1 is paid, 0 is not.
 */
public interface PayCallback {
	void onPayResult(int event, int result, int param);
}
