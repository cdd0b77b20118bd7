/*
 * A single shared on/off flag. It is volatile, so a write on one thread is seen by readers on
 * other threads.
 */
package com.brivarix.push.core;

/** PUSH 控制开关: 服务启动时关闭, 从服务器取到推送后打开 */
public final class Controller {

	private static final Controller instance = new Controller();
	private volatile boolean active = false;

	public static Controller getInstance() {
		return instance;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEnabled() {
		return active;
	}
}
