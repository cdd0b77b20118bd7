/*
 * Plays the shop screen by touch. Tabs open a buy or upgrade dialog whose left button confirms and
 * whose right button cancels. Each test checks the coin balance, the owned, equipped and skill
 * arrays on MenuScreen and the sound played, and several restart to show the save keeps them. A
 * further test covers dragging the list, which moves both its drawing offset and its buttons' hit
 * areas.
 */
package com.brivarix.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brivarix.data.LevelConfig;
import com.brivarix.jiangshi.GameTestBase;
import com.brivarix.util.BitmapUtil;

import org.junit.Test;

public class ShopTest extends GameTestBase {
	private MenuScreen menu() {
		return view.screens.menuScreen;
	}

	@Test
	public void buyingAWeaponPaysItsPriceAndIsSaved() {
		// 25000 coins less the 20000 the second weapon costs leaves 5000; the 19999-coin test
		// below shows that one coin short buys nothing.
		start(25000);
		tap(menu().menuTab2);
		assertEquals(BitmapUtil.BUY_DIALOG, view.dialog);
		assertEquals(2, menu().menuTabIndex);
		frames(1);
		tap(menu().leftButton);
		assertEquals(5000, GameConfig.coins);
		assertEquals(1, MenuScreen.weaponOwned[1]);
		assertEquals("buy", view.screens.sound.last);
		restart();
		assertEquals(5000, GameConfig.coins);
		assertEquals(1, MenuScreen.weaponOwned[1]);
	}

	@Test
	public void theBuyDialogAsksThePriceTheListShows() {
		start(350000);
		long now = SystemClock.uptimeMillis();
		// Dragging up 240 pixels scrolls the list before the fourth weapon's row is tapped.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 160, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 160, 0));
		tap(menu().menuTab4);
		frames(1);
		// The message for the chosen weapon, found at buyIndex - 2, must name the price
		// weaponPrices lists for it. With 350000 coins the purchase leaves 0, so that price is
		// 350000.
		assertTrue(menu().buyWeaponMessages[menu().buyIndex - 2].contains(String.valueOf(menu().weaponPrices[3])));
		tap(menu().leftButton);
		assertEquals(0, GameConfig.coins);
		assertEquals(1, MenuScreen.weaponOwned[3]);
	}

	@Test
	public void tooFewCoinsOrTheRightButtonBuyNothing() {
		start(19999);
		tap(menu().menuTab2);
		tap(menu().leftButton);
		tap(menu().menuTab3);
		// The right button cancels, which also closes the dialog, as the NO_DIALOG assert shows.
		tap(menu().rightButton);
		assertEquals(BitmapUtil.NO_DIALOG, view.dialog);
		assertEquals(19999, GameConfig.coins);
		// Only the starting weapon keeps its 2; the other two stay 0.
		assertArrayEquals(new int[] { 2, 0, 0 }, new int[] { MenuScreen.weaponOwned[0], MenuScreen.weaponOwned[1], MenuScreen.weaponOwned[2] });
	}

	@Test
	public void anOwnedWeaponGoesIntoTheSelectedSlotAndReplacesItsWeapon() {
		start(20000);
		tap(menu().menuTab2);
		tap(menu().leftButton);
		// A second tap on a weapon already owned changes no slot. The bought weapon now reads 2
		// and the starting one reads 1.
		tap(menu().menuTab2);
		assertArrayEquals(new int[] { 2, 0, 0 }, MenuScreen.equippedSlots);
		assertEquals(1, MenuScreen.weaponOwned[0]);
		assertEquals(2, MenuScreen.weaponOwned[1]);
		// slotButton2 selects the second slot (equippedCount reads 2), and the next weapon tap
		// fills it, giving slots {2, 1, 0}.
		tap(menu().slotButton2);
		assertEquals(2, menu().equippedCount);
		tap(menu().menuTab1);
		assertArrayEquals(new int[] { 2, 1, 0 }, MenuScreen.equippedSlots);
		restart();
		assertArrayEquals(new int[] { 2, 1, 0 }, MenuScreen.equippedSlots);
	}

	@Test
	public void upgradingASkillPaysItsLevelsPrice() {
		start(10000);
		tap(menu().skillsTabButton);
		assertEquals(1, menu().pageIndex);
		// This sets MenuScreen.skillIndex to 2 (restart left it at 1) and opens the upgrade
		// dialog. Confirming then takes skillLevels[1] from 0 to 1 for 2460 coins.
		tap(menu().skillUpgradeButton2);
		assertEquals(BitmapUtil.UPGRADE_DIALOG, view.dialog);
		assertEquals(2, MenuScreen.skillIndex);
		frames(1);
		tap(menu().leftButton);
		assertEquals(1, MenuScreen.skillLevels[1]);
		assertEquals(10000 - 2460, GameConfig.coins);
		restart();
		assertEquals(1, MenuScreen.skillLevels[1]);
	}

	@Test
	public void aMaxedSkillOrTooFewCoinsUpgradeNothing() {
		LevelConfig.reset();
		// 2459 coins is one short of the 2460 that skill 2's first upgrade costs, and the seeded
		// save leaves skillLevels[0] at 4, a level the test expects no confirm to raise.
		LevelConfig.settings[20] = 2459;
		LevelConfig.values[12] = 4;
		saveAndRestart();
		tap(menu().skillsTabButton);
		tap(menu().skillUpgradeButton1);
		frames(1);
		tap(menu().leftButton);
		tap(menu().skillUpgradeButton2);
		tap(menu().leftButton);
		assertEquals(4, MenuScreen.skillLevels[0]);
		assertEquals(0, MenuScreen.skillLevels[1]);
		assertEquals(2459, GameConfig.coins);
	}

	@Test
	public void draggingScrollsTheListAndItsHitAreasAndPressesNothing() {
		start(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
		// Taken before the move, so the later assert shows the button's hit area moved with the
		// 100-pixel scroll.
		float rowTop = menu().menuTab2.y;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 300, 0));
		// Moving from y 400 to 300 gives an offset of -100: the list follows the finger upward.
		assertEquals(-100f, menu().scrollOffset, 0.01f);
		assertEquals(rowTop - 100, menu().menuTab2.y, 0.01f);
		assertEquals(BitmapUtil.NO_DIALOG, view.dialog);
		// A press on start only marks it pressed (viewMode 3). Releasing far away at (0, 470)
		// clears that to 0 and triggers nothing, so the screen stays the shop.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, menu().startButton.x + 5, menu().startButton.y + 5, 0));
		assertEquals(3, menu().viewMode);
		frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 470, 0));
		assertEquals(0, menu().viewMode);
		assertTrue(view.screen == BitmapUtil.SHOP);
	}
}
