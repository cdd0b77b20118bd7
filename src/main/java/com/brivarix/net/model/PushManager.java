/*
 * One shared instance holds the current push list. Connector clears and refills it after each
 * successful fetch.
 */
package com.brivarix.net.model;

import java.util.ArrayList;
import java.util.List;

/** 当前待推送的列表 */
public final class PushManager {

	private static final PushManager instance = new PushManager();
	public final List<PushItem> items = new ArrayList<PushItem>();

	public static PushManager getInstance() {
		return instance;
	}
}
