/*
 * Activity that shows the main layout and starts the push system with fixed app id, channel and
 * version values each time it resumes.
 */
package com.brivarix.push;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.brivarix.util.Logger;
import com.brivarix.jiangshi.R;

/** 大部分应用程序的主窗体  */
public class MainActivity extends android.app.Activity {
	public static Handler handler = new MessageHandler();
	@Override
	protected void onCreate(Bundle b)
	{
		super.onCreate(b);
		setContentView(R.layout.main);

    }
	
	@Override
	public void onResume(){
		super.onResume();
		// Because this runs on every resume, the config is re-read and startService is sent again
		// each time the activity returns to the foreground.
		PushInitializer.start(this, "123", "ms123", "v1.0.1");
		Logger.log("---onresume---");
    }
}
