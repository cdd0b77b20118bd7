/*
 * Singleton that cycles through PushManager's item list and dispatches one item each time its
 * countdown runs out. tick is called once per ServiceLoop iteration and subtracts
 * Config.loopInterval from remaining. advance reloads remaining and moves to the next item,
 * dropping exhausted ones. current stays null until TimerCallback sets it, so ticks do nothing
 * before then.
 */
package com.brivarix.push;

import com.brivarix.net.model.PushItem;
import com.brivarix.net.model.PushManager;
import com.brivarix.util.Logger;
import com.brivarix.push.core.Config;
import com.brivarix.push.core.Controller;

public final class PushTimer {
	
	private static PushTimer instance = null;
	
	private int remaining = 0;
	private int index = 0;
	private PushItem current = null;
	int count = 0;
	
	private PushTimer() {
		current = null;
		index = 0;
		remaining = 0;
    }
	
	public static PushTimer getInstance(){
		if (instance == null)
			instance = new PushTimer();
		return instance;
	}
	
	public final void setCurrent(PushItem item){
		this.current = item;
	}
	
	/**
	 * Returns early when the Controller is disabled, the item list is empty, or ScheduleManager's
	 * start count is 0.
	 */
	public final void tick(){
		// PUSH控制开关
		if(!Controller.getInstance().isEnabled())
			return;
		
		// 没推送作业
		if(PushManager.getInstance().items.size() <= 0)
			return;
		
		// 开关关闭时不推送
		if(ScheduleManager.getInstance().getStartCount() == 0)
			return;
		
		if(current != null){
			remaining -= Config.loopInterval;
			if(remaining <= 0){
				
				// push dispatch
				count++;
				Logger.log("times:"+count);
				PushDispatcher.dispatch(current);
				
				// Advance to next instance
				advance();
			}
		}
	}

	/**
	 * Requires current to be non-null. Example: with three items, index 2 and item 0 exhausted,
	 * index wraps to 0, item 0 is removed, and the old item 1 becomes current at index 0. If every
	 * item is removed, the loop breaks with current still the last exhausted item.
	 */
	public final void advance() {
        // remaining takes the interval of the item just dispatched, not of the next one.
        remaining = current.timeInterval;
        index++;
        if (index >= PushManager.getInstance().items.size()) {
            index = 0;
        }
        current = PushManager.getInstance().items.get(index);
        while(current.numberOfTimes <= 0){
	        // 次数用完的推送从列表中移除, 同一位置的下一条成为当前推送
	        PushManager.getInstance().items.remove(index);
	        if (PushManager.getInstance().items.isEmpty())
	        	break;
	        if (index >= PushManager.getInstance().items.size())
	        	index = 0;
	        current = PushManager.getInstance().items.get(index);
        }
        
        Logger.log("setNextTimes "
        		+ "nextPush.timeInterval:"+current.timeInterval
        		+",nextPush_index:"+index
        		+",nextPush.numberOfTimes:"+current.numberOfTimes);
	}
}
