/*
 * Builds and draws the end-of-stage result screen for one chapter and stage. The constructor does
 * several things in turn: it loads that stage's score bands and coin rewards from the per-chapter
 * tables, pays out coins, opens later stages or chapters in StageSelect, records the star rating,
 * saves progress and places four buttons. After that, drawVictory or drawFailure is called once
 * per frame. Both advance the shared static animFrame, so the panel appears from the tenth call,
 * and drawVictory also animates the stars picked by lastBonus. Most result values are static, so a
 * new instance resets most of them and overwrites what the previous screen held.
 */
package com.brivarix.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;
import com.brivarix.game.BattleManager;
import com.brivarix.game.Button;
import com.brivarix.game.EffectLayer;
import com.brivarix.game.GameLayer;
import com.brivarix.data.LevelConfig;
import com.brivarix.log.Log2;
import com.brivarix.jiangshi.PlaneFightActivity;

import java.util.ArrayList;

public class StageResultView {
	public static int bestScore = 0;
	public static int score;
	public static int gameState = 0;
	public static int starRating = 0;
	/**
	 * Coins paid by the most recent constructor when a band matched; drawVictory compares it with
	 * the bonus tables to choose the stars and prints it as the reward.
	 */
	public static int lastBonus = 0;
	public static int[] killCounts = new int[5];
	public static boolean isFinalStage = false;
	/**
	 * Opacity for fadePaint; it starts at 0, so the outer stars of a three-star result stay
	 * invisible until revealProgress reaches 7, then it rises by 20 per frame up to 250.
	 */
	public int alpha = 0;
	
	/**
	 * Upper bounds of the score bands for the current stage, filled by loadLevelParams: up to
	 * threshold1 earns baseBonus, up to threshold2 one star, up to threshold3 two stars and up to
	 * threshold4 three stars.
	 */
	public static float threshold1 = 0f;
	public static float threshold2 = 0f;
	public static float threshold3 = 0f;
	public static float threshold4 = 0f;
	public static float baseBonus = 0f;
	public static float starBonus1 = 0f;
	public static float starBonus2 = 0f;
	public static float starBonus3 = 0f;
	
	/**
	 * Each table has one row per chapter index 0 to 4 and one column per stage index 0 to 5, read
	 * as table[view.chapter][view.stage]; any other index throws ArrayIndexOutOfBoundsException in
	 * loadLevelParams.
	 */
	int[][] threshold1Table = {
			{ 128, 136, 145, 153, 162, 170 },//第一章
			{ 179, 187, 196, 204, 213, 221 },//第二章
			{ 230, 238, 247, 255, 264, 272 },//第三章
			{ 281, 289, 298, 306, 315, 323 },//第四章
			{ 332, 340, 349, 357, 366, 374 },//第五章
	};
	int[][] threshold2Table = {
			{ 135, 144, 153, 162, 171, 180 },//第一章
			{ 189, 198, 207, 216, 225, 234 },//第二章
			{ 243, 252, 261, 270, 279, 288 },//第三章
			{ 297, 306, 315, 324, 333, 342 },//第四章
			{ 351, 360, 369, 378, 387, 396 },//第五章
	};
	int[][] threshold3Table = {
			{ 143, 152, 162, 171, 181, 190 },//第一章
			{ 200, 209, 219, 228, 238, 247 },//第二章
			{ 257, 266, 276, 285, 295, 304 },//第三章
			{ 314, 323, 333, 342, 352, 361 },//第四章
			{ 371, 380, 390, 399, 409, 418 },//第五章
	};
	int[][] threshold4Table = {
			{ 150, 160, 170, 180, 190, 200 },//第一章
			{ 210, 220, 230, 240, 250, 260 },//第二章
			{ 270, 280, 290, 300, 310, 320 },//第三章
			{ 330, 340, 350, 360, 370, 380 },//第四章
			{ 390, 400, 410, 420, 430, 440 },//第五章
	};
	/**
	 * Within any one cell, baseBonus is below bonus1, bonus1 is below bonus2 and bonus2 is below
	 * bonus3, so drawVictory can tell the paid band from the coin value alone.
	 */
	int[][] baseBonusTable = {
			{ 15, 15, 16, 17, 18, 18 },//第一章
			{ 19, 20, 21, 21, 22, 23 },//第二章
			{ 24, 24, 25, 26, 27, 27 },//第三章
			{ 28, 29, 30, 30, 31, 32 },//第四章
			{ 33, 33, 34, 35, 36, 36 },//第五章
	};
	int[][] bonus1Table = {
			{ 20, 21, 22, 23, 24, 25 },//第一章
			{ 26, 27, 28, 29, 30, 31 },//第二章
			{ 32, 33, 34, 35, 36, 37 },//第三章
			{ 38, 39, 40, 41, 42, 43 },//第四章
			{ 44, 45, 46, 47, 48, 49 },//第五章
	};
	int[][] bonus2Table = {
			{ 30, 31, 33, 34, 36, 37 },//第一章
			{ 39, 40, 42, 43, 45, 46 },//第二章
			{ 48, 49, 51, 52, 54, 55 },//第三章
			{ 57, 58, 60, 61, 63, 64 },//第四章
			{ 66, 67, 69, 70, 72, 73 },//第五章
	};
	int[][] bonus3Table = {
			{ 40, 42, 44, 46, 48, 50 },//第一章
			{ 52, 54, 56, 58, 60, 62 },//第二章
			{ 64, 66, 68, 70, 72, 74 },//第三章
			{ 76, 78, 80, 82, 84, 86 },//第四章
			{ 88, 90, 92, 94, 96, 98 },//第五章
	};
	

	/**
	 * Frame counter shared by both draw methods; it stops at 20, so the test for exactly 10 plays
	 * the sound once, and the tests for at least 10 keep drawing on every later frame.
	 */
	public static int animFrame = 0;
	/**
	 * Star scale, growing by 1 per drawVictory frame from the tenth frame on; the exact comparison
	 * with 7f holds because it only ever adds whole steps from 0.
	 */
	public static float revealProgress = 0f;
	/**
	 * Scale of the two outer stars in a three-star result; once revealProgress is 7 it drops by 5
	 * per frame (45, 40, ... 10, 5), and on the next frame it is set to 8 and stays there.
	 */
	public static float zoomSize = 50f;

	GameConfig gameStage;
	BitmapUtil view;
	ArrayList bitmaps;
	Bitmap panelBitmap;
	Paint textPaint;
	Paint fadePaint;

	/**
	 * Hit areas placed where the draw methods paint the retry, exit, next and settings images,
	 * with ids 1 to 4; moving a drawn image needs the matching Button moved too.
	 */
	public Button retryButton;
	public Button exitButton;
	public Button nextButton;
	public Button settingsButton;

	public StageResultView(BitmapUtil view, int score,
			GameConfig gameStage) {
		this.gameStage = gameStage;
		this.view = view;
		// The draw methods use entries 0 to 6: 0 is the panel, 1 or 2 the strip over its top for a
		// win or a loss, and 3, 4, 5 and 6 the retry, exit, settings and next images.
		this.bitmaps = view.resultBitmaps;
		this.panelBitmap = view.numberBitmaps.get(3);
		// Static animation state is reset so a new result screen starts its reveal from frame 0,
		// not where the previous one stopped.
		StageResultView.score = score;
		animFrame = 0;
		revealProgress = 0f;
		zoomSize = 50f;
		gameState = 1;
		BattleManager.isPlaying = false;
		// This must run after view is assigned above and before the star bands below, because
		// both use the statics it fills.
		loadLevelParams();// 加载各种分值

		// Chapter 4, stage 5 is the last cell of the tables, so drawVictory leaves out the next
		// image there.
		if (view.chapter == 4 && view.stage == 5) {
			isFinalStage = true;
		}else{
			isFinalStage = false;
		}

		EffectLayer.counts[2] = 0;
		EffectLayer.counts[1] = 0;
		EffectLayer.counts[3] = 0;
		MenuScreen.burstValue=0;
		GameLayer.stageCounter = 0;
		this.textPaint = new Paint();
		// Alpha 180 of 255 on an orange tone; the text size follows the screen width, so a screen
		// 1280 px wide gives 51.2 px.
		textPaint.setARGB(180, 245, 152, 1);
		textPaint.setTextSize(ScreenSize.width / 25f);
		this.fadePaint = new Paint();
		fadePaint.setAlpha(alpha);

		// The retry area starts one fifteenth of the panel width in from the panel's left edge,
		// and sits one fourteenth of the panel height above its bottom, the same spot where image
		// 3 is drawn.
		float retryButtonX = ((ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f)) / 2)
				+ (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f) / 15);
		float retryButtonY = ((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
				- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(3), 5.5f);
		float buttonW = BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6), 5.5f);
		float buttonH = BitmapUtil.scaledHeight((Bitmap) bitmaps.get(6), 5.5f);
		retryButton = new Button(retryButtonX, retryButtonY, buttonW, buttonH, 1);

		// The exit area is centred horizontally under the panel.
		float exitButtonX = ((ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(4), 5.5f)) / 2);
		float exitButtonY = ((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
				- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(4), 5.5f);
		buttonW = BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6), 5.5f);
		buttonH = BitmapUtil.scaledHeight((Bitmap) bitmaps.get(6), 5.5f);
		exitButton = new Button(exitButtonX, exitButtonY, buttonW, buttonH, 2);

		// The next and settings areas share this x, mirrored from the retry one; drawVictory
		// paints the next image here and drawFailure the settings image.
		float nextButtonX = ((ScreenSize.width + BitmapUtil.scaledWidth(
				(Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f) / 15)
				- BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6), 5.5f);
		float nextButtonY = ((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
				- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(6), 5.5f);
		buttonW = BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6), 5.5f);
		buttonH = BitmapUtil.scaledHeight((Bitmap) bitmaps.get(6), 5.5f);
		nextButton = new Button(nextButtonX, nextButtonY, buttonW, buttonH,
				3);

		float settingsButtonX = ((ScreenSize.width + BitmapUtil.scaledWidth(
				(Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f) / 15)
				- BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6), 5.5f);
		float settingsButtonY = ((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
				- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
				- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(5), 5.5f);
		buttonW = BitmapUtil.scaledWidth((Bitmap) bitmaps.get(5), 5.5f);
		buttonH = BitmapUtil.scaledHeight((Bitmap) bitmaps.get(5), 5.5f);
		settingsButton = new Button(settingsButtonX, settingsButtonY, buttonW, buttonH, 4);

		// A score at or below threshold1, including 0, earns only baseBonus; none of the star
		// bands below include such a score, so lastBonus keeps this value.
		if (score <= threshold1) {
			GameConfig.coins += baseBonus;
			lastBonus = (int) baseBonus;
		}
		// Any positive score counts as a clear for unlocking, even one that earns no star.
		if (score>0) {
				// The entry at currentChapter rises by one only while the cleared chapter's entry
				// is below stage+2; for example, clearing stage 2 with the value at 3 makes it 4,
				// and a replay with it at 4 leaves it alone.
				if (view.stage<5&&StageSelect.selectLock[view.chapter]<view.stage+2) {
					StageSelect.selectLock[StageSelect.currentChapter] ++;//锁向下移动
					System.out.println("selectLock[GameStage.ismove]--------------"+StageSelect.selectLock[StageSelect.currentChapter]);
				}
				if (view.stage==5) {
					// Only the first clear of the newest chapter opens the next one; a replay or
					// the last chapter's final stage opens nothing more.
					if (view.chapter==StageSelect.currentChapter&&view.chapter<4) {
						StageSelect.currentChapter ++;//图向下移动一格
						StageSelect.openChapters ++ ;//开放下一章
					}
					
					if (view.chapter<4) {
						// A replay keeps the stages already open in the next chapter.
						StageSelect.selectLock[view.chapter+1]=Math.max(StageSelect.selectLock[view.chapter+1],1);//开放下一章
						StageSelect.stageStars[view.chapter][view.stage]=0;
						// The next chapter index is written to slot 1 of the data store only when
						// it is at least LevelConfig.settings[1].
						if (view.chapter+1>=LevelConfig.settings[1]) {
							GameConfig.dataStore.save(1, view.chapter+1);
						}
					}
				}
				// Stage progress is saved only for a positive score; coins are saved below for
				// every result.
				gameStage.saveManager.saveStages();
		}
		// Bands are open at the low end and closed at the high end. For chapter 0, stage 2 (bounds
		// 145, 153, 162, 170), a score of 150 gives one star and 22 coins, 160 gives two stars and
		// 33, and 170 gives three stars and 44. A score of 171 matches no band, so it earns 0
		// stars and no coins here.
		starRating = 0;
		if (score > threshold1 && score <= threshold2) {
			starRating = 1;
			GameConfig.coins += starBonus1;
			lastBonus = (int) starBonus1;
		}
		if (score > threshold2 && score <= threshold3) {
			starRating = 2;
			GameConfig.coins += starBonus2;
			lastBonus = (int) starBonus2;
		}
		if (score > threshold3 && score <= threshold4) {
			starRating = 3;
			GameConfig.coins += starBonus3;
			lastBonus = (int) starBonus3;
		}
		// The stage's star entry is overwritten every time, even with 0, and this also replaces
		// the 0 stored above for a chapter's last stage.
		StageSelect.stageStars[view.chapter][view.stage] = starRating;
        Log2.log("|",0);
		// Logs the current coins minus GameLayer.startCoins, so the bonus just added is included.
		Log2.log(GameConfig.coins - GameLayer.startCoins + "", 17);
        PlaneFightActivity.sendEvent("second");
		// Coins are written both to slot 20 of the data store and through saveManager.
		GameConfig.dataStore.save(20,GameConfig.coins );
		gameStage.saveManager.saveCoins();	
	}

	/**
	 * Copies one cell from each of the eight tables into the statics; view must already be set,
	 * with chapter 0 to 4 and stage 0 to 5.
	 */
	public void loadLevelParams() {
		threshold1 = threshold1Table[view.chapter][view.stage];
		threshold2 = threshold2Table[view.chapter][view.stage];
		threshold3 = threshold3Table[view.chapter][view.stage];
		threshold4 = threshold4Table[view.chapter][view.stage];
		baseBonus = baseBonusTable[view.chapter][view.stage];
		starBonus1 = bonus1Table[view.chapter][view.stage];
		starBonus2 = bonus2Table[view.chapter][view.stage];
		starBonus3 = bonus3Table[view.chapter][view.stage];
	}

	/**
	 * Call once per frame. The first nine calls only count frames; from the tenth call on, it
	 * draws the panel, strip, title and buttons, then the stars for the paid band and the coin
	 * reward line.
	 */
	public void drawVictory(Canvas canvas, Paint paint) {
		if (animFrame < 20) {
			animFrame++;
		}
		// animFrame passes 10 only once before stopping at 20, so the sound plays a single time
		// per screen.
		if (animFrame == 10) {
			gameStage.sound.play("victory");
		}

		if (animFrame >= 10) {
			BitmapUtil.drawBitmap(canvas, paint, (Bitmap) bitmaps.get(0),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2, 0,
					0, 1.5f, 1.5f);
			BitmapUtil.drawBitmap(canvas, paint, (Bitmap) bitmaps.get(1),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(1), 2.5f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2, 0,
					0, 2.5f, 6f);
			BitmapUtil.drawBitmap(canvas, paint, view.victoryTitle,
					(ScreenSize.width - BitmapUtil.scaledWidth(view.victoryTitle, 2f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight(view.victoryTitle, 2f)) / 2
							- BitmapUtil.scaleX(30f).floatValue(), 0, 0, 2, 0);
			BitmapUtil.drawBitmap(
					canvas,
					paint,
					(Bitmap) bitmaps.get(3),
					((ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							+ (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f) / 15),
					((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
							- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(3), 5.5f), 0,
					0, 5.5f, 8f);// 再来
			BitmapUtil.drawBitmap(
					canvas,
					paint,
					(Bitmap) bitmaps.get(4),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(4), 5.5f)) / 2,
					((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
							- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(4), 5.5f), 0,
					0, 5.5f, 8f);// 退出
			if (!isFinalStage) {
				BitmapUtil
						.drawBitmap(canvas,
								paint,
								(Bitmap) bitmaps.get(6),
								((ScreenSize.width + BitmapUtil.scaledWidth(
										(Bitmap) bitmaps.get(0), 1.5f)) / 2)
										- (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0),
												1.5f) / 15)
										- BitmapUtil.scaledWidth(
												(Bitmap) bitmaps.get(6), 5.5f),
								((ScreenSize.height + BitmapUtil.scaledHeight(
										(Bitmap) bitmaps.get(0), 1.5f)) / 2)
										- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0),
												1.5f) / 14)
										- BitmapUtil.scaledHeight(
												(Bitmap) bitmaps.get(6), 5.5f),
								0, 0, 5.5f, 7f);// 下一关
			}
			
		}

		if (animFrame >= 10) {
			// The centre star grows to full size over seven frames; only after that do the outer
			// stars start to shrink and fade in.
			if (revealProgress < 7f) {
				revealProgress += 1f;
			}
			if (revealProgress == 7f) {
				if (zoomSize > 8f) {
					zoomSize -= 5f;
				} else {
					zoomSize = 8f;
				}
				if (alpha < 250) {
					alpha = Math.min(alpha + 20, 250);
				} else {
					alpha = 250;
				}
				fadePaint.setAlpha(alpha);
			}
			// The star count comes from comparing lastBonus with this stage's bonus values, not
			// from starRating; a result that paid baseBonus matches none of them and draws no
			// stars.
			if (lastBonus == bonus1Table[view.chapter][view.stage]) {
				BitmapUtil.drawScaled(canvas, paint, view.starBitmap,
						ScreenSize.width
								/ 2
								- BitmapUtil.scaledWidth(view.starBitmap, revealProgress)
								/ 2, ScreenSize.height
								/ 2
								- BitmapUtil.scaledHeight(view.starBitmap, revealProgress)
								/ 2 - BitmapUtil.scaleY(30f).floatValue(), 0, 0,
						revealProgress, 9f);
			} else if (lastBonus == bonus2Table[view.chapter][view.stage]) {
				// Two stars sit 40 scaled units left and right of the centre.
				BitmapUtil
						.drawScaled(canvas,
								paint,
								view.starBitmap,
								ScreenSize.width
										/ 2
										- BitmapUtil.scaledWidth(view.starBitmap,
												revealProgress)
										/ 2
										- BitmapUtil.scaleX(40f).floatValue(),
								ScreenSize.height
										/ 2
										- BitmapUtil.scaledHeight(view.starBitmap,
												revealProgress) / 2
										- BitmapUtil.scaleY(30f).floatValue(), 0, 0,
								revealProgress, 9f);
				BitmapUtil.drawScaled(canvas, paint, view.starBitmap, ScreenSize.width / 2
						- BitmapUtil.scaledWidth(view.starBitmap, revealProgress) / 2
						+ BitmapUtil.scaleX(40f).floatValue(), ScreenSize.height / 2
						- BitmapUtil.scaledHeight(view.starBitmap, revealProgress) / 2
						- BitmapUtil.scaleY(30f).floatValue(), 0, 0, revealProgress,
						9f);
			} else if (lastBonus == bonus3Table[view.chapter][view.stage]) {
				// The centre star grows with revealProgress, while the two outer stars, 100 units
				// to each side, are drawn with fadePaint at zoomSize, so they shrink from a large
				// size as they fade in.
				BitmapUtil.drawScaled(canvas, paint, view.starBitmap, ScreenSize.width / 2
						- BitmapUtil.scaledWidth(view.starBitmap, revealProgress) / 2,
						ScreenSize.height / 2
								- BitmapUtil.scaledHeight(view.starBitmap, revealProgress)
								/ 2 - BitmapUtil.scaleY(30f).floatValue(), 0, 0,
						revealProgress, 9f);
				BitmapUtil.drawScaled(canvas, fadePaint, view.starBitmap, ScreenSize.width / 2
						- BitmapUtil.scaledWidth(view.starBitmap, zoomSize) / 2
						- BitmapUtil.scaleX(100f).floatValue(), ScreenSize.height / 2
						- BitmapUtil.scaledHeight(view.starBitmap, zoomSize) / 2
						- BitmapUtil.scaleY(30f).floatValue(), 0, 0, zoomSize, 9f);
				BitmapUtil.drawScaled(canvas, fadePaint, view.starBitmap, ScreenSize.width / 2
						- BitmapUtil.scaledWidth(view.starBitmap, zoomSize) / 2
						+ BitmapUtil.scaleX(100f).floatValue(), ScreenSize.height / 2
						- BitmapUtil.scaledHeight(view.starBitmap, zoomSize) / 2
						- BitmapUtil.scaleY(30f).floatValue(), 0, 0, zoomSize, 9f);
			}
			// The reward row uses fixed design coordinates, which scaleX and scaleY map to the
			// screen.
			canvas.drawText("战斗奖励：", BitmapUtil.scaleX(260f),
					BitmapUtil.scaleY(320f), textPaint);
			BitmapUtil
					.drawBitmap(canvas, paint, view.coinIcon, BitmapUtil.scaleX(410f),
							BitmapUtil.scaleY(290f), 0, 0, 20, 0);
			canvas.drawText("+", BitmapUtil.scaleX(450f),
					BitmapUtil.scaleY(320f), textPaint);
			// Draws lastBonus with the digit images from numberBitmaps entry 3.
			BitmapUtil
					.drawNumber(view.numberBitmaps.get(3), canvas, paint, 445, 300,
							4, 30, lastBonus, false);
		}
	}

	/**
	 * Same timing as drawVictory, but with the failure sound and strip, no stars or reward, and
	 * the settings image where drawVictory puts the next image.
	 */
	public void drawFailure(Canvas canvas, Paint paint) {
		if (animFrame < 20) {
			animFrame++;
		}
		if (animFrame == 10) {
			gameStage.sound.play("failure");
		}
		if (animFrame >= 10) {
			BitmapUtil.drawBitmap(canvas, paint, (Bitmap) bitmaps.get(0),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2,
					0, 0, 1.5f, 1.5f);
			BitmapUtil.drawBitmap(canvas, paint, (Bitmap) bitmaps.get(2),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(2), 2.5f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2,
					0, 0, 2.5f, 6f);
			BitmapUtil.drawBitmap(canvas, paint, view.failureTitle,
					(ScreenSize.width - BitmapUtil.scaledWidth(view.failureTitle, 2.5f)) / 2,
					(ScreenSize.height - BitmapUtil.scaledHeight(view.failureTitle, 2.5f)) / 2
							- BitmapUtil.scaleX(50f).floatValue(), 0, 0, 2.5f, 0);
			BitmapUtil.drawBitmap(
					canvas,
					paint,
					(Bitmap) bitmaps.get(3),
					((ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							+ (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0), 1.5f) / 15),
					((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
							- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(3), 5.5f), 0,
					0, 5.5f, 8f);// 再来
			BitmapUtil.drawBitmap(
					canvas,
					paint,
					(Bitmap) bitmaps.get(4),
					(ScreenSize.width - BitmapUtil.scaledWidth((Bitmap) bitmaps.get(4), 5.5f)) / 2,
					((ScreenSize.height + BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f)) / 2)
							- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0), 1.5f) / 14)
							- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(4), 5.5f), 0,
					0, 5.5f, 8f);// 退出
			// Its x subtracts the width of image 6, not image 5, to match settingsButton's x from
			// the constructor.
			BitmapUtil
					.drawBitmap(canvas,
							paint,
							(Bitmap) bitmaps.get(5),
							((ScreenSize.width + BitmapUtil.scaledWidth(
									(Bitmap) bitmaps.get(0), 1.5f)) / 2)
									- (BitmapUtil.scaledWidth((Bitmap) bitmaps.get(0),
											1.5f) / 15)
									- BitmapUtil.scaledWidth((Bitmap) bitmaps.get(6),
											5.5f),
							((ScreenSize.height + BitmapUtil.scaledHeight(
									(Bitmap) bitmaps.get(0), 1.5f)) / 2)
									- (BitmapUtil.scaledHeight((Bitmap) bitmaps.get(0),
											1.5f) / 14)
									- BitmapUtil.scaledHeight((Bitmap) bitmaps.get(5),
											5.5f), 0, 0, 5.5f, 7f);// 更改设置
		}
	}

}
