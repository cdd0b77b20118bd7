/*
 * Handles a dialog button click by ending the game activity and then the process.
 */
package com.brivarix.jiangshi;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final PlaneFightActivity activity; // 目标Activity

	ExitDialogListener (PlaneFightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button wired to this listener exits.
		PlaneFightActivity.instance.finish();
		System.exit(0);
	}
}
