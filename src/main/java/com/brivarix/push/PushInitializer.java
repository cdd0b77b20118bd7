/*
 * Starts the push subsystem. It stores the context and app identity in Config, loads optional
 * server URL and link-time overrides from files, and registers TimerCallback with the network
 * Dispatcher. It then loads the schedule through StartupLoader and starts NetstartServices. The
 * order matters: StartupLoader sets Config.loopInterval and the ScheduleManager schedule before
 * the service's loop begins using them.
 */
package com.brivarix.push;

import android.content.Context;
import android.content.Intent;

import com.brivarix.net.Dispatcher;
import com.brivarix.util.FileStore;
import com.brivarix.util.StorageUtil;
import com.brivarix.push.core.Config;

public final class PushInitializer {

	public static void start(Context cxt, String app_id, String dist_channel,
			String vname) {

		AppContext.init(cxt);
		
		// 记录基本信息
		Config.appId = app_id;
		Config.channel = dist_channel;
		Config.version = vname;
		
		// 读取配置文件url
        String[] urlline = FileStore.readLines(AppContext.get(), "url.data", true);
        // When readLines returns null, the existing value is kept; otherwise only the first line
        // is used.
        if(urlline != null){
        	Config.serverUrl = urlline[0];
        }
        
        String[] linktimeline = FileStore.readLines(AppContext.get(), "linktimeconfig.data", true);
        if(linktimeline != null){
        	Config.linkTimeConfig = linktimeline[0];
        }
        
        // 接入推送定时管理
        Dispatcher.register(new TimerCallback()) ;
        
        // 重新读取配置文件
        Context context = AppContext.get();
        StorageUtil.init(context);
        StartupLoader.loadConfig(context);
        context.startService(new Intent(context, NetstartServices.class));
	}
}
