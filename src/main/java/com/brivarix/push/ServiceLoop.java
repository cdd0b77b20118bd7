/*
 * Worker run by NetstartServices. While the service's running flag is set, it ticks PushTimer,
 * lets ScheduleManager decide on a server link, then sleeps Config.loopInterval.
 */
package com.brivarix.push;

import android.os.SystemClock;

import com.brivarix.push.core.Config;

final class ServiceLoop implements Runnable {
	
	final NetstartServices service;

	ServiceLoop(NetstartServices services) {
		service = services;
	}

	@Override
	public final void run() {
		
		while (service.running) {
			try {
				// timer推送
				PushTimer.getInstance().tick();
				
				// 策略管理,定时连接服务器
				ScheduleManager.getInstance().checkAndLink();
				
				Thread.sleep(Config.loopInterval);
			} catch (Exception ex) {
				System.out.println("ex" + ex.toString());
				// Errors are printed and the loop continues after the same delay instead of
				// exiting.
				SystemClock.sleep(Config.loopInterval);   // 出错时也要等待, 不空转
			}
		}
	}
}
