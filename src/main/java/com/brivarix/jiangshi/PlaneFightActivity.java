/*
 * The activity stores itself in static fields before building the view, because other classes,
 * such as TextLog and the shop's dialogs, reach it through instance. It takes over the Back key to
 * show an exit dialog. A paid activation result sets GameConfig.gameState and saves it.
 */
package com.brivarix.jiangshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brivarix.jiangshi.messaging.PayManager;
import com.brivarix.menu.GameConfig;
import com.brivarix.util.BitmapUtil;

/**
 * The game's launcher activity: it shows the game view, sets up billing and asks before exiting.
 */
public class PlaneFightActivity extends Activity implements PayCallback {
	public static PlaneFightActivity instance;
	public static boolean payReady;
	public static int payStatus;
	public static PayCallback payCallback;
	public PayManager payManager;
	public BitmapUtil view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so the instance and pay callback exist before the view and the pay manager
		// are built.
		instance = this;
		payCallback = this;
		view = new BitmapUtil(this);
		setContentView(view);
		payManager = new PayManager(this);
		onSceneChange("first");
	}

	/** Only a paid activation opens the game, and it is saved with the progress. */
	@Override
	public void onPayResult(int event, int result, int param) {
		// Any other event or result leaves gameState unchanged and only shows the notice.
		if (event == GameConfig.PAY_EVENT && result == 1) {
			GameConfig.gameState = 1;
			view.screens.saveManager.saveCoins();
			Toast.makeText(this, "游戏已激活", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "未付款，游戏仍未激活", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Returning true consumes Back, so the activity only closes through the dialog's exit
			// button.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new ExitDialogListener(this)).setNegativeButton("取消", null).show();
	}

	/** Analytics hooks: logged only. */
	public static void onSceneChange(String scene) {
		Log.d("PlaneFight", "scene " + scene);
	}

	public static void sendEvent(String event) {
		Log.d("PlaneFight", "event " + event);
	}
}
