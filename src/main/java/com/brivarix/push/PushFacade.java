/*
 * Instance wrapper that forwards start unchanged to PushInitializer.start.
 */
package com.brivarix.push;

import android.content.Context;

public class PushFacade {
	
	public void start(Context cxt, String appid, String channel, String version){
		PushInitializer.start(cxt, appid, channel, version);
	}
}
