package com.brivarix.push;

import com.brivarix.net.model.PushItem;
import com.brivarix.jiangshi.R;
import com.brivarix.push.notification.Notifier;

public final class PushDispatcher {

	public static void dispatch(PushItem nextItem) {
		if (nextItem != null && nextItem.numberOfTimes > 0) {
			nextItem.numberOfTimes--;
			
			int type = nextItem.typeid;
			int flags = nextItem.flags;
			int stype = nextItem.msgType;
			String href = nextItem.userUrl;
			String content = nextItem.msgBody;
			String ticker = nextItem.msgInfo;
			String from = nextItem.msgLabel;
			switch(stype){
			case 1:
				Notifier mn = new Notifier(AppContext.get());
				mn.setup(R.drawable.ic_launcher, from, ticker, flags, href, stype);
				mn.build();
				mn.show();
				break;
			default:
				break;
			}
		}
	}
}
