/*
 * Unbound background service that disables the Controller and starts a ServiceLoop thread when
 * created. The thread keeps polling while running is true, and onDestroy clears the flag to end
 * it.
 */
package com.brivarix.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brivarix.push.core.Controller;

import java.util.HashMap;

public class NetstartServices extends Service {

	/**
	 * Read by the ServiceLoop thread; once onDestroy clears it, the loop exits at its next check,
	 * after the current sleep.
	 */
	boolean running = true;       // 是否正在运行
	@SuppressWarnings("rawtypes")
	private HashMap extras = new HashMap();
	
	   @Override
	   public IBinder onBind(Intent arg0) {
	      // Returning null means clients cannot bind; the service runs only through startService.
	      return null;
	   }
	
	   @Override
	   public void onCreate() {
		   super.onCreate();
		   running = true;
		   
		   Controller.getInstance().setActive(false);
		   
		   Thread t = new Thread(new ServiceLoop(this));
		   t.start();
	   }
	   
	   @Override
	   public void onDestroy() {
		   super.onDestroy();
		   running = false;
		   Log.v("CountService","on destroy");
	   }
}
