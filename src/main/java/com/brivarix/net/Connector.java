/*
 * Sends a GET with the app id, channel, version and key, then parses each non-empty response line
 * into a PushItem. Only if the whole read succeeds does it replace PushManager's list, count the
 * visit, switch the controller on and tick the registered callback. Any failure, including a
 * non-200 status or a line that does not parse, asks ScheduleManager for a retry delay and keeps
 * the old list.
 */
package com.brivarix.net;

import android.content.Context;

import com.brivarix.net.model.PushItem;
import com.brivarix.net.model.PushManager;
import com.brivarix.push.ScheduleManager;
import com.brivarix.push.core.Config;
import com.brivarix.push.core.Controller;
import com.brivarix.push.core.DebugLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** 向推送服务器请求本应用的推送列表 */
public final class Connector {

	public static void connect(Context cxt) {
		// Items are collected here first, so a failure halfway through leaves the shared list as
		// it was.
		ArrayList<PushItem> got = new ArrayList<PushItem>();
		try {
			String url = Config.serverUrl + "?appid=" + enc(Config.appId) + "&channel=" + enc(Config.channel)
					+ "&version=" + enc(Config.version) + "&key=" + enc(Config.apiKey);
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException("HTTP " + con.getResponseCode());
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null; )
					if (line.length() > 0)
						got.add(PushItem.parse(line));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// 连接失败: 延迟一段时间后重连
			DebugLog.print("connect failed: " + e);
			ScheduleManager.getInstance().computeDelay();
			return;
		}
		PushManager.getInstance().items.clear();
		PushManager.getInstance().items.addAll(got);
		ScheduleManager.getInstance().incrementVisit();
		Controller.getInstance().setActive(true);
		if (Dispatcher.callback != null)
			Dispatcher.callback.onTick();
	}

	/**
	 * A null value becomes an empty parameter.
	 */
	private static String enc(String s) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}
}
