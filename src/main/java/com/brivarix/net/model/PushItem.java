package com.brivarix.net.model;

/** 一条推送: 服务器返回的一行 (制表符分隔) */
public final class PushItem {

	public int typeid;
	public int msgType;          // 1 = 通知栏消息
	public int flags;            // Notification.flags
	public int numberOfTimes;    // 剩余推送次数
	public int timeInterval;     // 两次推送间隔(毫秒)
	public String msgLabel;      // 标题
	public String msgInfo;       // ticker / 内容
	public String msgBody;
	public String userUrl;       // 点击后的链接

	/** typeid, msgType, flags, numberOfTimes, timeInterval, msgLabel, msgInfo, msgBody, userUrl */
	public static PushItem parse(String line) {
		String[] f = line.split("\t", -1);
		PushItem p = new PushItem();
		p.typeid = Integer.parseInt(f[0]);
		p.msgType = Integer.parseInt(f[1]);
		p.flags = Integer.parseInt(f[2]);
		p.numberOfTimes = Integer.parseInt(f[3]);
		p.timeInterval = Integer.parseInt(f[4]);
		p.msgLabel = f[5];
		p.msgInfo = f[6];
		p.msgBody = f[7];
		p.userUrl = f[8];
		return p;
	}
}
