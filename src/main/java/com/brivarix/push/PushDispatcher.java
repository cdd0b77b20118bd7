/*
 * Uses up one remaining send of a push item. For message type 1 it shows the item as a system
 * notification through Notifier; other types only lose the send.
 */
package com.brivarix.push;

import com.brivarix.net.model.PushItem;
import com.brivarix.jiangshi.R;
import com.brivarix.push.notification.Notifier;

public final class PushDispatcher {

	public static void dispatch(PushItem nextItem) {
		// Null items and items with no sends left are ignored.
		if (nextItem != null && nextItem.numberOfTimes > 0) {
			nextItem.numberOfTimes--;
			
			switch(nextItem.msgType){
			case 1:
				Notifier mn = new Notifier(AppContext.get());
				mn.setup(R.drawable.ic_launcher, nextItem.msgLabel, nextItem.msgInfo, nextItem.flags, nextItem.userUrl, nextItem.msgType);
				mn.build();
				mn.show();
				break;
			default:
				break;
			}
		}
	}
}
