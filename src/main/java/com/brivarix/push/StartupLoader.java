/*
 * Reads the schedule line at startup and applies it. It reads save.data from external storage if
 * that file exists, and otherwise vconfig.data, whose location follows Config.isPrivate. The first
 * line is split on tabs into eight fields: the seventh becomes Config.apiKey, the eighth scales
 * Config.LOOP_BASE into Config.loopInterval, and the first six go to ScheduleManager.configure.
 */
package com.brivarix.push;

import android.content.Context;

import com.brivarix.util.FileStore;
import com.brivarix.util.Logger;
import com.brivarix.util.NumberUtil;
import com.brivarix.util.StorageUtil;
import com.brivarix.push.core.Config;

/**
 * 程序启动配置文件加载
 */
public final class StartupLoader {
	
	public static void loadConfig(Context cxt){
        String filepath ="save.data";
        boolean saveInExternal = true;
        
        // save.data 不存在时读取 vconfig.data
        if(!StorageUtil.exists(filepath)){
			filepath = "vconfig.data";
			saveInExternal = Config.isPrivate;
        }
        
        String[] saves = FileStore.readLines(cxt, filepath, saveInExternal);
        // A line with fewer than eight tab-separated fields makes the indexing below throw
        // ArrayIndexOutOfBoundsException.
        String[] data = saves[0].split("\t");
        String onoff = data[0];
        String times = data[1];
        String start = data[2];
        String end = data[3];
        String retimes = data[4];
        String delay = data[5];
        String access_key = data[6];
        String interval_factor = data[7];
        Config.apiKey =access_key;
        // Example: a factor that parses to 3 gives a loop interval of three times LOOP_BASE, and a
        // factor of 0 gives an interval of 0.
        Config.loopInterval = Config.LOOP_BASE * NumberUtil.toInt(interval_factor);
        Logger.flush();
        ScheduleManager.getInstance().configure(onoff,times,start,end,retimes,delay);
	}
}
