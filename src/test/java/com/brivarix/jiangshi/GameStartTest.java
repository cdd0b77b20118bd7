/*
 * Checks startup into the weapon shop, the activation prompt that guards the second chapter, and
 * the confirmation asked before exiting. Each test builds its state through the GameTestBase
 * helpers, often seeding a save and restarting so the activity loads it.
 */
package com.brivarix.jiangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brivarix.data.LevelConfig;
import com.brivarix.menu.GameConfig;
import com.brivarix.menu.MenuScreen;
import com.brivarix.util.BitmapUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mm.sms.purchasesdk.c_2;

public class GameStartTest extends GameTestBase {
	@Test
	public void theAppStartsIntoTheWeaponShop() {
		start(0);
		frames(2);
		assertEquals(BitmapUtil.SHOP, view.screen);
		assertEquals(0, view.screens.menuScreen.pageIndex);
		assertEquals(1, MenuScreen.equippedSlots[0]);
		assertEquals(2, MenuScreen.weaponOwned[0]);
		assertTrue(PlaneFightActivity.payReady);
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	/** Chapter 2 is open in the save, so the start button asks for it. */
	private void startChapterTwo() {
		LevelConfig.reset();
		LevelConfig.settings[1] = 1;
		LevelConfig.values[3] = 1;
		saveAndRestart();
		tap(view.screens.menuScreen.startButton);
	}

	@Test
	public void anUnpaidActivationLeavesLaterChaptersLocked() {
		startChapterTwo();
		// A frame is drawn before the dialog button is tapped. The left button, tapped without
		// payment, keeps gameState at 0 and closes the dialog.
		assertEquals(BitmapUtil.ACTIVATE_DIALOG, view.dialog);
		frames(1);
		tap(view.screens.menuScreen.leftButton);
		assertEquals(0, GameConfig.gameState);
		assertEquals("未付款，游戏仍未激活", ShadowToast.getTextOfLatestToast());
		assertEquals(BitmapUtil.NO_DIALOG, view.dialog);
		// While still unactivated, the start button keeps the game on the shop screen, and the
		// right button opens no dialog.
		tap(view.screens.menuScreen.startButton);
		assertEquals(BitmapUtil.SHOP, view.screen);
		tap(view.screens.menuScreen.rightButton);
		assertEquals(BitmapUtil.NO_DIALOG, view.dialog);
		assertEquals(0, GameConfig.gameState);
	}

	@Test
	public void aPaidActivationOpensLaterChaptersAndIsSaved() {
		startChapterTwo();
		// Payment is set before the left button is tapped. Restarting proves gameState 1 was
		// saved, and chapter index 1 is the second chapter.
		c_2.setPaid(true);
		tap(view.screens.menuScreen.leftButton);
		assertEquals(1, GameConfig.gameState);
		restart();
		assertEquals(1, GameConfig.gameState);
		tap(view.screens.menuScreen.startButton);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(1, view.chapter);
	}

	@Test
	public void backAndTheMenuButtonAskBeforeExiting() {
		start(0);
		// Back returns true, showing that the key was consumed and the dialog was shown in its
		// place.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The looper is idled so the dismissal is processed before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		tap(view.screens.menuScreen.menuButton);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
