package com.brivarix.jiangshi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brivarix.data.LevelConfig;
import com.brivarix.data.SaveFile;
import com.brivarix.game.Button;
import com.brivarix.menu.MenuScreen;
import com.brivarix.util.BitmapUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import mm.sms.purchasesdk.c_2;

/** Starts the game as its launcher does, on an 800x480 screen, and plays it by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	protected PlaneFightActivity activity;
	protected BitmapUtil view;
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	/** Starts the game from a new save holding these coins. */
	protected void start(int coins) {
		LevelConfig.reset();
		LevelConfig.settings[20] = coins;
		saveAndRestart();
	}

	/** Writes LevelConfig as the save file, then starts the game from it. */
	protected void saveAndRestart() {
		new SaveFile(RuntimeEnvironment.getApplication().getFilesDir()).save();
		restart();
	}

	/** A new activity, loading what the last one saved. */
	protected void restart() {
		MenuScreen.skillIndex = 1;
		activity = Robolectric.buildActivity(PlaneFightActivity.class).setup().get();
		view = activity.view;
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.drawFrame(canvas);
		}
	}

	protected void tap(Button button) {
		tap(button.x + button.width / 2, button.y + button.height / 2);
	}

	protected void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@After
	public void unpaid() {
		c_2.setPaid(false);
	}
}
