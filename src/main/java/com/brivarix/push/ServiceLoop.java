package com.brivarix.push;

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
			}
		}
	}
}
