/*
 * Plays battles through the GameTestBase helpers by starting the game, tapping into a battle,
 * stepping frames and tapping enemies or buttons. Most checks read static state after a set number
 * of frames, such as BattleManager.energy, GameConfig.coins, EffectLayer.layerFlags and the
 * StageResultView results, so the frame counts in each test are the timing being verified.
 */
package com.brivarix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.data.LevelConfig;
import com.brivarix.effect.Explosion;
import com.brivarix.jiangshi.GameTestBase;
import com.brivarix.menu.GameConfig;
import com.brivarix.menu.MenuScreen;
import com.brivarix.menu.StageResultView;
import com.brivarix.menu.StageSelect;
import com.brivarix.util.BitmapUtil;

import org.junit.Test;

import java.util.ArrayList;

public class BattleTest extends GameTestBase {
	GameLayer layer;
	BattleManager battle;

	/**
	 * Tests that first seed and reload a save do not call this helper; they repeat the start tap
	 * and these two assignments themselves.
	 */
	private void startBattle(int coins) {
		start(coins);
		tap(view.screens.menuScreen.startButton);
		layer = view.screens.battleView;
		battle = layer.battle;
	}

	private Enemy firstEnemy() {
		while (battle.enemies.isEmpty()) {
			frames(1);
		}
		return battle.enemies.get(0);
	}

	/**
	 * Taps the enemy's centre; a body at (100, 200) with width 60 and height 80 is tapped at (130,
	 * 240).
	 */
	private void tap(Enemy enemy) {
		tap(enemy.body.x + enemy.width / 2, enemy.body.y + enemy.height / 2);
	}

	@Test
	public void aStageIsWonByKillingAllItsEnemiesByTouch() {
		startBattle(0);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(15, battle.total);
		// Runs for at most 3000 frames and stops early once the result screen replaces the battle.
		// It iterates over a copy of the list because a tap can kill an enemy and change
		// battle.enemies.
		for (int i = 0; i < 3000 && view.screen == BitmapUtil.BATTLE; i++) {
			frames(1);
			for (Enemy enemy : new ArrayList<Enemy>(battle.enemies)) {
				tap(enemy);
			}
		}
		assertEquals(BitmapUtil.RESULT, view.screen);
		assertTrue(view.victory);
		assertEquals(15, battle.kills);
		assertEquals(150, StageResultView.score);
		assertEquals(3, StageResultView.starRating);
		// After a win selectLock[0] becomes 2, while the loss test expects it to stay at 1.
		assertEquals(2, StageSelect.selectLock[0]);
	}

	@Test
	public void aStageIsLostWhenTheBitesUseUpTheEnergy() {
		startBattle(0);
		// No taps are made, so bites alone must drain the energy to 0 within 3000 frames.
		frames(3000);
		assertEquals(BitmapUtil.RESULT, view.screen);
		assertFalse(view.victory);
		assertEquals(0, BattleManager.energy);
		assertEquals(0, StageResultView.score);
		assertEquals(1, StageSelect.selectLock[0]);
	}

	@Test
	public void aKillCountsOnceIntoComboEnergyBurstDropAndKills() {
		startBattle(0);
		Enemy enemy = firstEnemy();
		// Ten hit points let a single tap kill the enemy. Energy starts one below the maximum, so
		// the check shows the kill's gain ending exactly at maxEnergy.
		enemy.hitPoints = 10;
		enemy.dropType = 1;
		BattleManager.energy = BattleManager.maxEnergy - 1;
		tap(enemy);
		assertTrue(Enemy.defeated.get(0));
		assertEquals(1, battle.comboCount);
		assertEquals(BattleManager.maxEnergy, BattleManager.energy);
		assertEquals(1, battle.bullets.size());
		assertEquals(1, battle.drops.size());
		assertEquals(1, StageResultView.killCounts[Enemy.kinds.get(0)]);
		// A second tap on the defeated enemy must not add another kill.
		tap(enemy);
		assertEquals(1, battle.kills);
		// Twenty-five frames later the drop has paid 10 coins and the combo still stands, but 55
		// frames after the kill it has reset to 0.
		frames(25);
		assertEquals(10, GameConfig.coins);
		assertEquals(1, battle.comboCount);
		frames(30);
		assertEquals(0, battle.comboCount);
	}

	@Test
	public void theFireCostsCoinsAndBurnsArrivedEnemiesOnItsFifthStep() {
		startBattle(4000);
		while (battle.enemies.size() < 2) {
			frames(1);
		}
		// Only enemy 0 is placed where the fire reaches; enemy 1 is moved far off screen to show
		// that enemies which have not arrived are not burned.
		battle.enemies.get(0).body.x = 300;
		battle.enemies.get(1).body.x = -5000;
		battle.enemies.get(0).hitPoints = battle.enemies.get(1).hitPoints = 20;
		tap(layer.skillButtonA);
		tap(layer.skillButtonA);
		assertEquals(2000, GameConfig.coins);
		assertEquals(1, EffectLayer.layerFlags[1]);
		// The enemy survives four frames and dies on the fifth, and the flag clears 27 frames
		// after the cast while the kill count stays at 1.
		frames(4);
		assertFalse(Enemy.defeated.get(0));
		frames(1);
		assertEquals(1, battle.kills);
		assertEquals(1, battle.comboCount);
		assertFalse(Enemy.defeated.get(1));
		frames(22);
		assertEquals(0, EffectLayer.layerFlags[1]);
		assertEquals(1, battle.kills);
	}

	@Test
	public void timeStopHoldsTheEnemiesAndTheShieldTheBites() {
		LevelConfig.reset();
		LevelConfig.settings[20] = 2500;
		LevelConfig.values[14] = 1;
		saveAndRestart();
		tap(view.screens.menuScreen.startButton);
		layer = view.screens.battleView;
		battle = layer.battle;
		Enemy enemy = firstEnemy();
		tap(layer.skillButtonB);
		assertEquals(1500, GameConfig.coins);
		float x = enemy.body.x;
		// The enemy stays frozen for one frame short of six seconds; two frames later the time
		// stop has ended and it moves again.
		frames(6 * Explosion.FRAMES_PER_SECOND - 1);
		assertEquals(x, enemy.body.x, 0);
		frames(2);
		assertEquals(0, EffectLayer.layerFlags[2]);
		assertTrue(enemy.body.x > x);
		// The enemy's right edge is set to design x 310 so that it bites. Energy 50 plus
		// burstValue 20 gives 70, which holds through the shield and then falls within 30 more
		// frames.
		enemy.body.x = BitmapUtil.scaleX(400 - 90) - enemy.width;
		BattleManager.energy = 50;
		tap(layer.skillButtonC);
		assertEquals(0, GameConfig.coins);
		assertEquals(50 + MenuScreen.burstValue, BattleManager.energy);
		assertEquals(20, MenuScreen.burstValue);
		frames(6 * Explosion.FRAMES_PER_SECOND - 2);
		assertEquals(70, BattleManager.energy);
		frames(30);
		assertTrue(BattleManager.energy < 70);
	}

	@Test
	public void withoutTheCoinsASkillIsRefused() {
		startBattle(999);
		tap(layer.skillButtonA);
		tap(layer.skillButtonB);
		assertEquals(999, GameConfig.coins);
		// A sum of 0 shows that neither skill effect started.
		assertEquals(0, EffectLayer.layerFlags[1] + EffectLayer.layerFlags[2]);
	}

	@Test
	public void pauseStopsTheFramesAndTheControlsUntilTappedAgain() {
		startBattle(5000);
		Enemy enemy = firstEnemy();
		int hitPoints = enemy.hitPoints;
		// While paused, frames, enemy taps and skill taps all leave position, hit points and coins
		// unchanged; one frame after unpausing the enemy moves.
		tap(layer.pauseButton);
		assertTrue(GameLayer.paused);
		float x = enemy.body.x;
		frames(10);
		tap(enemy);
		tap(layer.skillButtonA);
		assertEquals(x, enemy.body.x, 0);
		assertEquals(hitPoints, enemy.hitPoints);
		assertEquals(5000, GameConfig.coins);
		tap(layer.pauseButton);
		frames(1);
		assertTrue(enemy.body.x != x);
	}

	@Test
	public void theSlotButtonsSwitchToEquippedWeaponsAndMenuLeaves() {
		LevelConfig.reset();
		LevelConfig.values[58] = 1;
		LevelConfig.values[59] = 4;
		LevelConfig.values[61] = 2;
		LevelConfig.values[64] = 2;
		saveAndRestart();
		tap(view.screens.menuScreen.startButton);
		layer = view.screens.battleView;
		// Slot B selects item 3 and skill index 2, and tapping slot C afterwards keeps item 3
		// selected.
		assertEquals(0, BattleManager.selectedItem);
		tap(layer.slotButtonB);
		assertEquals(3, BattleManager.selectedItem);
		assertEquals(2, MenuScreen.skillIndex);
		tap(layer.slotButtonC);
		assertEquals(3, BattleManager.selectedItem);
		frames(1);
		tap(layer.menuButton);
		assertEquals(BitmapUtil.SHOP, view.screen);
		// One more frame is drawn so the shop screen renders after leaving the battle.
		frames(1);
	}
}
