/*
 * Drives the real activity under Robolectric from system properties, turning a step script into
 * taps, drags, back presses and frame runs. After each step it draws frames into an 800x480
 * offscreen bitmap, saves the last frame as a numbered PNG, and prints a one-line dump of game
 * state. Coordinates are given in design units and scaled to view pixels for input, while enemy
 * positions are scaled back for output.
 */
package com.brivarix.jiangshi;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivarix.data.SaveFile;
import com.brivarix.game.BattleManager;
import com.brivarix.game.GameLayer;
import com.brivarix.menu.GameConfig;
import com.brivarix.menu.MenuScreen;
import com.brivarix.menu.StageResultView;
import com.brivarix.menu.StageSelect;
import com.brivarix.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Plays the game as a person would (the README's game command):
 * -Dsteps="tap:X,Y;drag:X1,Y1,X2,Y2;back;frames:N" in 800x480 design units, -Dsave=FILE to start
 * from a saved game, -Dout=DIR for the PNGs. Each step is followed by -Dframes (default 5) frames,
 * then a PNG of the screen and one state line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDriver {
	PlaneFightActivity activity;
	BitmapUtil view;
	Bitmap screen;
	int shot = 0;

	@Test
	public void play() throws Exception {
		String save = System.getProperty("save", "");
		File files = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
		if (!save.isEmpty()) {
			// The save is copied into the app's files directory before the activity is built, so
			// the activity's setup loads it.
			Files.copy(new File(save).toPath(), new File(files, SaveFile.NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		activity = Robolectric.buildActivity(PlaneFightActivity.class).setup().get();
		view = activity.view;
		screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		File out = new File(System.getProperty("out", "target/play"));
		out.mkdirs();
		int frames = Integer.parseInt(System.getProperty("frames", "5"));
		run(frames, out, "start");
		// Blank steps are skipped. A "frames:N" step sends no input and runs N frames instead of
		// the default, and an unrecognised verb sends no input but still runs the default frames
		// and takes a PNG.
		for (String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			if (step.isEmpty()) {
				continue;
			}
			// "drag:100,200,300,400" splits into drag, 100, 200, 300 and 400.
			String[] p = step.split("[:,]");
			if (p[0].equals("tap")) {
				touch(MotionEvent.ACTION_DOWN, f(p[1]), f(p[2]));
				touch(MotionEvent.ACTION_UP, f(p[1]), f(p[2]));
			} else if (p[0].equals("drag")) {
				touch(MotionEvent.ACTION_DOWN, f(p[1]), f(p[2]));
				// The move is split into five equal steps; from (100, 200) to (300, 400) the first
				// move goes to (140, 240) and the fifth to (300, 400).
				for (int i = 1; i <= 5; i++) {
					touch(MotionEvent.ACTION_MOVE, f(p[1]) + (f(p[3]) - f(p[1])) * i / 5, f(p[2]) + (f(p[4]) - f(p[2])) * i / 5);
				}
				touch(MotionEvent.ACTION_UP, f(p[3]), f(p[4]));
			} else if (p[0].equals("back")) {
				// Only the key-down event is sent, straight to the activity's onKeyDown.
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
			run(p[0].equals("frames") ? Integer.parseInt(p[1]) : frames, out, step);
		}
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Design coordinates pass through BitmapUtil.scaleX and scaleY so that taps land where the
		// same design point is drawn.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, BitmapUtil.scaleX(x), BitmapUtil.scaleY(y), 0));
	}

	/**
	 * Each frame erases the bitmap to transparent before drawing, so the PNG holds only the last
	 * frame. Idling the main looper lets posted work such as dialogs and toasts run before state
	 * is read. Files are named 00.png, 01.png and so on, with "start" taking 00.
	 */
	void run(int frames, File out, String step) throws Exception {
		for (int i = 0; i < frames; i++) {
			screen.eraseColor(0);
			view.drawFrame(new Canvas(screen));
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		File png = new File(out, String.format("%02d.png", shot++));
		try (FileOutputStream stream = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println(png + " after '" + step + "': " + state());
	}

	String state() {
		String[] screens = { "shop", "battle", "result" };
		String[] dialogs = { "none", "buy", "upgrade", "activate" };
		StringBuilder s = new StringBuilder();
		// The name arrays are indexed directly by view.screen and view.dialog, so those values
		// must stay within 0 to 2 and 0 to 3 in the listed order.
		s.append("screen=").append(screens[view.screen]);
		if (view.screen == BitmapUtil.SHOP) {
			s.append(view.screens.menuScreen.pageIndex == 0 ? "/weapons" : "/skills").append(" dialog=").append(dialogs[view.dialog]);
		}
		// Only the first six weaponOwned and four skillLevels entries are printed, and chapter and
		// stage are shown 1-based.
		s.append(" coins=").append(GameConfig.coins)
				.append(" weapons=").append(Arrays.toString(Arrays.copyOf(MenuScreen.weaponOwned, 6)))
				.append(" slots=").append(Arrays.toString(MenuScreen.equippedSlots))
				.append(" selectedSlot=").append(view.screens.menuScreen.equippedCount)
				.append(" row=").append(view.screens.menuScreen.menuTabIndex)
				.append(" skills=").append(Arrays.toString(Arrays.copyOf(MenuScreen.skillLevels, 4)))
				.append(" chapter/stage=").append(view.chapter + 1).append('/').append(view.stage + 1)
				.append(" open=").append(Arrays.toString(StageSelect.selectLock))
				.append(" activated=").append(GameConfig.gameState == 1);
		if (view.screen == BitmapUtil.BATTLE) {
			BattleManager b = view.screens.battleView.battle;
			s.append(" enemies=[");
			for (com.brivarix.game.Enemy e : b.enemies) {
				// Enemy centres are scaled back to design units; a centre x of 500 in a
				// 1600-pixel-wide view prints as 250.
				s.append(String.format(" %.0f,%.0f", (e.body.x + e.width / 2) * 800 / view.getWidth(), (e.body.y + e.height / 2) * 480 / view.getHeight()));
			}
			s.append(" ]").append(" kills=").append(b.kills).append('/').append(b.total)
					.append(" combo=").append(b.comboCount).append(" energy=").append(BattleManager.energy)
					.append(" weapon=").append(BattleManager.selectedItem + 1).append(" paused=").append(GameLayer.paused);
		} else if (view.screen == BitmapUtil.RESULT) {
			s.append(view.victory ? " victory" : " failure").append(" score=").append(StageResultView.score)
					.append(" stars=").append(StageResultView.starRating).append(" bonus=").append(StageResultView.lastBonus);
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The exit dialog is reported only while it is still showing.
		if (alert != null && alert.isShowing()) {
			s.append(" alert=exit-dialog");
		}
		// This reads the latest toast shown so far, so once a toast appears it is repeated on
		// every later state line.
		if (ShadowToast.getLatestToast() != null) {
			s.append(" toast='").append(ShadowToast.getTextOfLatestToast()).append('\'');
		}
		return s.toString();
	}
}
