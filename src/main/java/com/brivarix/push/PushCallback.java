/*
 * Callback interface with a single onTick hook, implemented by TimerCallback.
 */
package com.brivarix.push;

public interface PushCallback {

	void onTick();
}
