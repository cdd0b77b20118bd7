/*
 * Drives the stage-result flow: each test starts a game through GameTestBase, puts the view into a
 * chosen stage and ends the battle at once, then checks the star rating, the coin gain, stage and
 * chapter unlocks, stage stars and the sound. Most tests then restart to show the save reproduces
 * the state. Taps on the result and menu buttons check which screen and stage each one leads to.
 */
package com.brivarix.menu;

import static org.junit.Assert.assertEquals;

import com.brivarix.data.LevelConfig;
import com.brivarix.jiangshi.GameTestBase;
import com.brivarix.util.BitmapUtil;

import org.junit.Test;

public class ResultTest extends GameTestBase {
	/**
	 * Skips real play: the stage is set first, so endBattle settles against that chapter and stage
	 * with exactly the outcome and score given.
	 */
	private void end(int chapter, int stage, boolean won, int score) {
		view.startStage(chapter, stage);
		view.endBattle(won, score);
	}

	@Test
	public void aTwoStarWinPaysItsBonusUnlocksTheNextStageAndSurvivesARestart() {
		start(0);
		// A score of 140 is in the 136–143 band, worth two stars and 30 coins; the game starts at
		// 0 coins, so the balance equals the bonus.
		end(0, 0, true, 140);
		assertEquals(BitmapUtil.RESULT, view.screen);
		assertEquals(2, StageResultView.starRating);
		assertEquals(30, GameConfig.coins);
		assertEquals(2, StageSelect.selectLock[0]);
		assertEquals(2, StageSelect.stageStars[0][0]);
		frames(20);
		assertEquals("victory", view.screens.sound.last);
		// After the restart the unlock and stars are read through Progress, which the new activity
		// fills from the save.
		restart();
		assertEquals(30, GameConfig.coins);
		assertEquals(2, Progress.openStages[0]);
		assertEquals(2, Progress.levelStars[0][0]);
		// With stage 0 won, start leads to stage 1, the stage just unlocked.
		tap(view.screens.menuScreen.startButton);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(1, view.stage);
	}

	@Test
	public void aLossPaysTheBaseBonusAndUnlocksNothing() {
		start(0);
		// A loss pays 15 whatever the score, the same base a zero-star win pays, and the result
		// screen shows 0.
		end(0, 0, false, 150);
		assertEquals(0, StageResultView.score);
		assertEquals(15, GameConfig.coins);
		assertEquals(1, StageSelect.selectLock[0]);
		assertEquals(0, StageSelect.stageStars[0][0]);
		frames(20);
		assertEquals("failure", view.screens.sound.last);
	}

	@Test
	public void finishingTheSixthStageOpensTheNextChapterForGood() {
		LevelConfig.reset();
		LevelConfig.values[2] = 6;
		saveAndRestart();
		// Winning stage index 5 of chapter 0 moves the current chapter to 1 with one stage open,
		// and LevelConfig.settings[1] records it so the restart keeps it.
		end(0, 5, true, 185);
		assertEquals(1, StageSelect.currentChapter);
		assertEquals(1, StageSelect.selectLock[1]);
		assertEquals(1, LevelConfig.settings[1]);
		restart();
		assertEquals(1, StageSelect.currentChapter);
		assertEquals(1, StageSelect.selectLock[1]);
	}

	@Test
	public void replayingASixthStageKeepsTheNextChapterAndTheLastOneOpensNoMore() {
		LevelConfig.reset();
		LevelConfig.values[2] = 6;
		LevelConfig.values[3] = 4;
		LevelConfig.settings[1] = 1;
		saveAndRestart();
		end(0, 5, true, 185);
		assertEquals(1, StageSelect.currentChapter);
		// The win must leave the 4 stages already open in chapter 1, not reset them to 1.
		assertEquals(4, StageSelect.selectLock[1]);
		restart();
		assertEquals(4, StageSelect.selectLock[1]);
		LevelConfig.reset();
		LevelConfig.values[6] = 6;
		LevelConfig.values[56] = 1;
		LevelConfig.settings[1] = 4;
		saveAndRestart();
		// In chapter 4 the current chapter stays 4, and start then leads to stage 5.
		end(4, 5, true, 435);
		assertEquals(4, StageSelect.currentChapter);
		tap(view.screens.result.exitButton);
		tap(view.screens.menuScreen.startButton);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(5, view.stage);
	}

	@Test
	public void theStarBandsAreHalfOpenAndAboveTheTopBandPaysNothing() {
		start(0);
		// Each row is score, expected stars and expected coin gain. For example, 128 gives 0 stars
		// and the 15-coin base, 129 and 135 give one star and 20, and 151 is above the top band
		// and pays nothing.
		int[][] cases = { { 128, 0, 15 }, { 129, 1, 20 }, { 135, 1, 20 }, { 136, 2, 30 }, { 143, 2, 30 }, { 144, 3, 40 }, { 150, 3, 40 }, { 151, 0, 0 } };
		for (int[] c : cases) {
			// Coins add up across rows of one game, so each gain is measured from the balance just
			// before that end.
			int before = GameConfig.coins;
			end(0, 0, true, c[0]);
			assertEquals(c[1], StageResultView.starRating);
			assertEquals(c[2], GameConfig.coins - before);
		}
	}

	@Test
	public void theButtonsRetryGoOnOrLeave() {
		start(0);
		end(0, 0, true, 140);
		tap(view.screens.result.nextButton);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(1, view.stage);
		view.endBattle(false, 0);
		tap(view.screens.result.retryButton);
		assertEquals(BitmapUtil.BATTLE, view.screen);
		assertEquals(1, view.stage);
		view.endBattle(false, 0);
		tap(view.screens.result.settingsButton);
		assertEquals(BitmapUtil.SHOP, view.screen);
		GameConfig.gameState = 1;
		end(4, 5, true, 0);
		// After gameState is set to 1 and chapter 4's last stage is won, next leaves the result
		// screen up, while exit leads to the shop.
		tap(view.screens.result.nextButton);
		assertEquals(BitmapUtil.RESULT, view.screen);
		tap(view.screens.result.exitButton);
		assertEquals(BitmapUtil.SHOP, view.screen);
	}
}
