package com.brivarix.push.core;

/** 推送配置: 应用信息, 服务器地址, 循环间隔 */
public final class Config {

	public static String appId;
	public static String channel;
	public static String version;
	public static String serverUrl = "http://127.0.0.1:8080/push"; // url.data 可覆盖
	public static String linkTimeConfig = "0";                     // "0" 表示按策略随机连接
	public static String apiKey;
	public static final int LOOP_BASE = 100;                       // 毫秒, 乘以 vconfig 的 interval_factor
	public static int loopInterval = LOOP_BASE;
	public static int delayDivisor = 2;
	public static boolean isPrivate = false;                       // true 时 vconfig.data 从外部存储读取
}
