package com.brivarix.push;

import com.brivarix.net.model.PushItem;
import com.brivarix.net.model.PushManager;

public final class TimerCallback implements PushCallback {
	
	@Override
	public final void onTick(){
	
		if(PushManager.getInstance().items.size() > 0){
			// PUSH item
			PushItem nextItem = PushManager.getInstance().items.get(0);
			
			// Dispatch push notification
			PushDispatcher.dispatch(nextItem);
	
			// Set as current timer
			PushTimer.getInstance().setCurrent(nextItem);
			
			// Advance to next instance
			PushTimer.getInstance().advance();
		}
	}
}
