/*
 * Singleton that decides when the service connects to the server. configure loads the on/off
 * count, visit limit, random window, end time, retry and delay values, then picks a random link
 * time and saves it to radomtimes.data. checkAndLink runs each loop: it resets the window once now
 * reaches endTime, stops linking after maxVisits, and otherwise connects when now equals
 * nextLinkTime. incrementVisit counts a visit and repicks the time, and computeDelay pushes the
 * next link time forward.
 */
package com.brivarix.push;

import com.brivarix.net.Connector;
import com.brivarix.net.Dispatcher;
import com.brivarix.util.FileStore;
import com.brivarix.util.Logger;
import com.brivarix.util.NumberUtil;
import com.brivarix.push.core.Config;
import com.brivarix.push.core.DebugLog;

import java.util.ArrayList;

public final class ScheduleManager {

	private static ScheduleManager instance = null;
	private int startCount = 0;
	private int maxVisits = 0;
	private int randomBase = 0;
	private int endTime = 0;
	private int nextLinkTime = 0;
	private int retries = 0;
	private int delayFactor = 0;
	private int visitCount = 0;

	private ScheduleManager() {
	}
	
	public static ScheduleManager getInstance() {
        if (instance == null)
        	instance = new ScheduleManager();
        return instance;
    }
	
	private void scheduleRandom() {
		nextLinkTime = NumberUtil.randomBetween(endTime - randomBase, randomBase);

		ArrayList<String> array = new ArrayList<String>();
        array.add(String.valueOf(nextLinkTime));
        FileStore.writeLines(array, "radomtimes.data");
	}
	
	public final void configure(String onoff, String times, String start,String end, String retimes, String delay){
		startCount = NumberUtil.toInt(onoff);
		maxVisits = NumberUtil.toInt(times);
		randomBase = NumberUtil.toInt(start);
		endTime = NumberUtil.toInt(end);
		retries = NumberUtil.toInt(retimes);
		delayFactor = NumberUtil.toInt(delay);
        
		scheduleRandom();
		
        visitCount = 0;

        Logger.flush();
	}
	
	public final int getStartCount() {
		return startCount;
	}
	
	// 服务器连接策略
	public final void checkAndLink(){
		if(NumberUtil.now() >= endTime){
			visitCount = 0;
			scheduleRandom();
			DebugLog.print("strategy endTimes"+endTime);
		}
		else if(maxVisits <= visitCount){
			DebugLog.print("strategy visitTimes<=yetvisitTiems");
		}
		else{
	        // 重置配置
	        if(!Config.linkTimeConfig.equals("0")){
	        	nextLinkTime = NumberUtil.toInt(Config.linkTimeConfig);
	        }
	        
			// A link happens only when a loop iteration lands exactly on nextLinkTime. Resetting
			// it to 0 prevents a second link at the same value unless linkTimeConfig sets it
			// again.
			if(NumberUtil.now() == nextLinkTime){
				nextLinkTime = 0;
				Connector.connect(Dispatcher.getContext());
				Logger.log("visitTimes:"+maxVisits);
				DebugLog.print("link now");
			}
		}
	}
	
	public final void incrementVisit() {
		visitCount++;
		scheduleRandom();
    }
	
	public final void computeDelay() {
		// Example: a delayFactor of 60 with a delayDivisor of 2 gives 30, so the next link falls
		// 30 units after now. Repeated calls shrink it to 15, 7, 3 and 1, and the clamp keeps it
		// at 1 rather than 0.
		delayFactor /= Config.delayDivisor;
        if (delayFactor <= 0)
            delayFactor = 1;
        
        nextLinkTime = NumberUtil.now() + delayFactor; // 将现在的延迟一个段时间
    }
}
