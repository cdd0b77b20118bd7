/*
 * Activity that reads the "extradata" string extra from its launching intent when created.
 */
package com.brivarix.push;

import android.app.Activity;
import android.os.Bundle;

public class PushActivity extends Activity {
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		
		String text = getIntent().getStringExtra("extradata");
	}
}
