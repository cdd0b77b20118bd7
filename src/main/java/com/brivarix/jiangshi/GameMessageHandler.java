/*
 * Dispatches each incoming Message by its what code: 100 to 103 get their own branches, and any
 * other code reaches a switch.
 */
package com.brivarix.jiangshi;

import android.os.Handler;
import android.os.Message;

class GameMessageHandler extends Handler{
	@Override
	public void handleMessage(Message message) {	
		super.handleMessage(message);

		if (message.what == 100) {
			
		}
		else if (message.what == 101) {
				
		}
		else if (message.what == 102) {
			
		}
		else if (message.what == 103) {
			
		}
		else {
			switch (message.what) {
			}	
		}
	}
}
