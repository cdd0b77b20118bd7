/*
 * Runs one battle scene on top of a shared BitmapUtil context. The constructor clears the previous
 * stage's kill tallies and bonus, logs the stage label, records the coin total, refreshes the
 * menu-derived values, and builds the renderer, battle manager, buttons and, last, the
 * EffectLayer. Each frame, drawAll paints the planes, the battle and the combo HUD. drawBottomHud
 * paints the three skill panels, the three item slots and the menu button. drawOptionalLayers
 * paints whichever effect layers are switched on. Damage from the fire layer and kills from
 * elsewhere both pass through defeat, which feeds shared statics in BattleManager, Enemy,
 * MenuScreen and StageResultView.
 */
package com.brivarix.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.effect.Explosion;
import com.brivarix.jiangshi.PlaneFightActivity;
import com.brivarix.log.Log2;
import com.brivarix.menu.GameConfig;
import com.brivarix.menu.GlobalFlags;
import com.brivarix.menu.MenuScreen;
import com.brivarix.menu.StageResultView;
import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;

public class GameLayer {
	/**
	 * These statics are shared by every GameLayer. The constructor sets only startCoins, so paused
	 * and stageCounter keep their values into a new scene.
	 */
	public static int stageCounter = 0;
	public static boolean paused = false;
	public static int startCoins = 0;
	public int scrollOffset = 0;
	public int spawnCount = 0;
	/**
	 * Set by drawHud when the combo reaches a nonzero multiple of 100. drawHud then advances
	 * flashFrame once per frame and clears both when flashFrame passes 15.
	 */
	public boolean flashPending = false;
	public int flashFrame = 0;
	/**
	 * Alpha for the combo badge. It climbs 50 per frame while the combo is above 1 (0, 50, 100,
	 * 150, 200, 250, then held at 250) and falls 30 per frame otherwise (250, 220, ... 40, 10,
	 * then 0).
	 */
	public int alphaValue = 0;
	int pendingBonus = 0;
	
	/**
	 * Coin costs indexed by MenuScreen.skillLevels, so each level must stay in 0..4. drawBottomHud
	 * uses A for the first panel, C for the second and B for the third.
	 */
	public int[] skillCostA = {2000,2000,2000,2000,2000};
	public int[] skillCostB = {1500,1500,1500,1500,1500};
	public int[] skillCostC = {1000,1000,1000,1000,1000};
		
	Paint alphaPaint;
	Paint flashPaint;
	BitmapUtil gameContext;
	public PlaneRenderer planeRenderer;
	public BattleManager battle;
	public EffectLayer effectLayer;
	
	public Button skillButtonA;
	public Button skillButtonB;
	public Button skillButtonC;
	public Button pauseButton;
	public Button menuButton;// 右上角
	public Button slotButtonA;
	public Button slotButtonB;
	public Button slotButtonC;

	public GameLayer(BitmapUtil context) {
		gameContext = context;		
		GlobalFlags.newGame = true;
		
		planeRenderer = new PlaneRenderer(context);
		battle = new BattleManager(context,this);
		
		// The three skill buttons differ only in their x offset (0, 95, 190 before scaling) and
		// their last argument. Those offsets match the three panels that drawBottomHud paints.
		skillButtonA = new Button(BitmapUtil.scaleX(0),BitmapUtil.scaleY(400),BitmapUtil.scaledWidth(context.panelBitmaps.get(0), 6.5f), BitmapUtil.scaleY(400) + BitmapUtil.scaledExtent(context.panelBitmaps.get(0), 5.5f),1);
		skillButtonB = new Button(BitmapUtil.scaleX(95),BitmapUtil.scaleY(400),BitmapUtil.scaledWidth(context.panelBitmaps.get(0), 6.5f), BitmapUtil.scaleY(400) + BitmapUtil.scaledExtent(context.panelBitmaps.get(0), 5.5f),2);
		skillButtonC = new Button(BitmapUtil.scaleX(190),BitmapUtil.scaleY(400),BitmapUtil.scaledWidth(context.panelBitmaps.get(0), 6.5f), BitmapUtil.scaleY(400) + BitmapUtil.scaledExtent(context.panelBitmaps.get(0), 5.5f),3);
		
		pauseButton = new Button(0, 0, 80, 60,0);
		menuButton = new Button(BitmapUtil.scaleX(720),BitmapUtil.scaleY(10),BitmapUtil.scaledWidth(context.menuButtonBitmap, 10f), BitmapUtil.scaledHeight(context.menuButtonBitmap, 10f),5);// 右上角
		
		
		// The three slot buttons sit at 480, 580 and 680 before scaling, the same x positions as
		// the slot frames drawn in drawBottomHud's loop. All three pass 6 as the last argument.
		slotButtonA = new Button(BitmapUtil.scaleX(480),ScreenSize.height - BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),BitmapUtil.scaledWidth(context.panelBitmaps.get(2), 6.5f), BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),6);
		slotButtonB = new Button(BitmapUtil.scaleX(580),ScreenSize.height - BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),BitmapUtil.scaledWidth(context.panelBitmaps.get(2), 6.5f), BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),6);
		slotButtonC = new Button(BitmapUtil.scaleX(680),ScreenSize.height - BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),BitmapUtil.scaledWidth(context.panelBitmaps.get(2), 6.5f), BitmapUtil.scaledHeight(context.panelBitmaps.get(2), 6.5f),6);
		
		// These four tallies are incremented by defeat using Enemy.kinds, so an enemy kind must be
		// 0..3.
		StageResultView.killCounts[0] = 0;
		StageResultView.killCounts[1] = 0;
		StageResultView.killCounts[2] = 0;
		StageResultView.killCounts[3] = 0;
		StageResultView.lastBonus = 0;		
		
		Log2.log("|", 0);
		// 關卡編號: 每章 6 關
		String stageLabel = String.valueOf(context.chapter * 6 + (context.stage + 1));
		// stage is 0-based. With chapter 1 and stage 2 the label is "9".
		Log2.log(stageLabel, 16);

		PlaneFightActivity.onSceneChange("second");
		// Takes a snapshot of the coin total when the scene is built; later changes to
		// coins do not update it.
		startCoins = GameConfig.coins;

		// Called before any drawing. drawFireLayer later subtracts menuScreen.damageValue from
		// enemies.
		context.screens.menuScreen.updateDamageValue();
		context.screens.menuScreen.updateSandsDuration();
		context.screens.menuScreen.updateShieldValues();

		alphaPaint = new Paint();
		flashPaint = new Paint();
		
		flashPending=false;
		flashFrame=0;
		// Set last. shiftOffset and drawFireLayer dereference effectLayer, while drawOptionalLayers
		// checks it for null.
		effectLayer=new EffectLayer(context);
	}

	/**
	 * Selects the first equipped slot in the order 0, 1, 2. Slots hold 1-based item ids, and 0
	 * means empty. selectedItem becomes id minus 1, and skillIndex becomes the slot number 1..3
	 * that drawBottomHud highlights. Example: equippedSlots {0, 4, 2} gives selectedItem 3 and
	 * skillIndex 2. With every slot empty, both become 0.
	 */
	public void chooseSlot() {
		if (MenuScreen.equippedSlots[0] > 0) {
			BattleManager.selectedItem = MenuScreen.equippedSlots[0] - 1;
			MenuScreen.skillIndex = 1;
		} else if (MenuScreen.equippedSlots[1] > 0) {
			BattleManager.selectedItem = MenuScreen.equippedSlots[1] - 1;
			MenuScreen.skillIndex = 2;
		} else if (MenuScreen.equippedSlots[2] > 0) {
			BattleManager.selectedItem = MenuScreen.equippedSlots[2] - 1;
			MenuScreen.skillIndex = 3;
		} else {
			BattleManager.selectedItem = 0;
			MenuScreen.skillIndex = 0;
		}
	}

	/**
	 * Adds to the effect layer's offsets without resetting them, so repeated calls accumulate.
	 * This needs effectLayer, which the constructor sets last.
	 */
	public void shiftOffset(float dx, float dy) {
		effectLayer.offsetX += dx;
		effectLayer.offsetY += dy;
	}

	/**
	 * Draws nothing until comboTimer exists, that is, until defeat has run once in this battle
	 * manager. When the timer reports finished, the combo count and its number animation go back
	 * to their start values.
	 */
	public void drawHud(Canvas canvas) {//"連續擊殺"
		if (battle.comboTimer != null) {
			battle.comboTimer.update();
			if (battle.comboTimer.isFinished()) {
				battle.comboCount = 0;
				battle.comboShrunk = false;
				battle.comboScale = 2.1f;
			}
			// 每 100 連擊觸發一次閃光
			if (battle.comboCount % 100 == 0 && battle.comboCount != 0) {
				flashPending = true;
			}
			if (battle.comboCount > 1) {
				if (alphaValue < 220) {
					alphaValue += 50;
				} else {
					alphaValue = 250;
				}
				alphaPaint.setAlpha(alphaValue);
			} else {
				if (alphaValue > 30) {
					alphaValue -= 30;
				} else {
					alphaValue = 0;
				}
				alphaPaint.setAlpha(alphaValue);
			}

			// The badge background sits directly above the bottom skill panel: screen height minus
			// the panel's scaled height minus the background's own scaled height. The label and
			// the number are centred on that same band.
			BitmapUtil.drawBitmap(canvas, alphaPaint,gameContext.comboBitmaps.get(0), BitmapUtil.scaleX(20), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) - BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(0), 5f), 0, 0, 5, 9);//"連續擊殺" 背景
			BitmapUtil.drawBitmap(canvas, alphaPaint,gameContext.comboBitmaps.get(1), BitmapUtil.scaleX(20), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) - (BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(0), 5f) + BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(1), 10)) / 2, 0, 0, 10, 9);
			
			// 數字縮放: 先縮到 1.9 再放回 2.1
			if (battle.comboShrunk == false) {
				if (battle.comboScale > 1.9f) {
					battle.comboScale -= 0.1f;
				} else {
					battle.comboScale = 1.9f;
					battle.comboShrunk = true;
				}
			} else if (battle.comboScale < 2.1f) {
				battle.comboScale += 0.1f;
			}
			
			BitmapUtil.drawNumber(gameContext.digitBitmaps.get(4), canvas, alphaPaint, BitmapUtil.scaleX(20), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) - (BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(0), 5f) + BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(1), 10)) / 2, battle.comboScale, 20, battle.comboCount, true);//"連續擊殺" 數字


			// The flash is drawn on every frame from flashFrame 0 through the frame where it
			// resets from 15, so 16 frames in all.
			if (flashPending) {
				if (flashFrame < 15) {
					flashFrame++;
				} else {
					flashFrame = 0;
					flashPending = false;
				}
				// flashPaint is a fresh Paint whose alpha is never set, so the flash draws at full
				// opacity whatever alphaValue is.
				BitmapUtil.drawBitmap(canvas, flashPaint, gameContext.comboBitmaps.get(0), BitmapUtil.scaleX(20), (ScreenSize.height - BitmapUtil.scaledHeight(gameContext.comboBitmaps.get(0), 8f)) / 2, 0, 0, 5, 8);
				BitmapUtil.drawBitmap(canvas, flashPaint, gameContext.comboBitmaps.get(2), BitmapUtil.scaleX(20), (ScreenSize.height) / 2, 0, 0, 5, 9);
			}	
		}
	}
	
	/**
	 * Order sets the stacking: planes first, then the battle, then the combo HUD on top.
	 */
	public void drawAll(Canvas canvas,Paint paint) {
		planeRenderer.draw(canvas,paint);
		battle.draw(canvas, paint);
		drawHud(canvas);
	}

	/**
	 * For each of the three panels, the full skill icon is drawn first. A clipped copy is drawn
	 * over it whose height is iconHeight minus (iconHeight / cost) * coins. Example: a 100-pixel
	 * icon, a cost of 2000 and 500 coins give 100 - 0.05 * 500 = 75. The overlay is drawn only
	 * while that height is above 1, so it shrinks as coins grow and disappears once coins nearly
	 * reach the cost.
	 */
	public void drawBottomHud(Canvas canvas,Paint paint) {
		BitmapUtil.drawBitmap(canvas, paint, gameContext.panelBitmaps.get(0),BitmapUtil.scaleX(0), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f), 0, 0, 6.5f, 5.5f);
		BitmapUtil.drawBitmap(canvas, paint, gameContext.skillIcons.get(0),BitmapUtil.scaleX(0)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(0), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(0), 15f)/2, 0, 0, 15, 5.5f);
		
		// 依金幣裁切圖示, 顯示技能費用
		if(gameContext.skillIcons.get(0).getHeight()-((float) gameContext.skillIcons.get(0).getHeight()/skillCostA[MenuScreen.skillLevels[0]])*GameConfig.coins>1){
			BitmapUtil.drawBitmap(canvas, paint, BitmapUtil.clipBitmap(gameContext.skillIcons.get(0),gameContext.skillIcons.get(0).getWidth(),gameContext.skillIcons.get(0).getHeight()-((float) gameContext.skillIcons.get(0).getHeight()/skillCostA[MenuScreen.skillLevels[0]])*GameConfig.coins), BitmapUtil.scaleX(0)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(0), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(0), 15f)/2, 0, 0, 15, 5.5f);
		}
		
		// **********************************************************************************
		BitmapUtil.drawBitmap(canvas, paint, gameContext.panelBitmaps.get(0),
				BitmapUtil.scaleX(95), ScreenSize.height
						- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f), 0, 0,
				6.5f, 5.5f);
		
		// A cost tag sits above each panel: the slot background, the cost number read with the
		// same level index as the icon above, and a label drawn higher still.
		BitmapUtil.drawBitmap(canvas, paint, gameContext.slotBackground,BitmapUtil.scaleX(25),
				ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotBackground, 35)
						- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)
						+ BitmapUtil.scaleY(5)
				, 0, 0, 35, 40);
	
		BitmapUtil.drawNumber(gameContext.digitBitmaps.get(3),canvas, paint,BitmapUtil.scaleX(33),ScreenSize.height- BitmapUtil.scaledHeight(gameContext.slotBackground, 35)- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)+ BitmapUtil.scaleY(10),8,18,skillCostA[MenuScreen.skillLevels[0]],true);

		BitmapUtil.drawBitmap(canvas, paint,gameContext.skillLabels.get(0),BitmapUtil.scaleX(30),ScreenSize.height
						- BitmapUtil.scaledHeight(gameContext.slotBackground, 35) - BitmapUtil.scaleY(5)
				, 0, 0, 15, 15);

		BitmapUtil.drawBitmap(canvas, paint, gameContext.skillIcons.get(1),BitmapUtil.scaleX(95)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(1), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(1), 15f)/2, 0, 0, 15, 5.5f);
		// The second panel reads skillLevels[1] but prices it with skillCostC.
		if(gameContext.skillIcons.get(1).getHeight()-((float) gameContext.skillIcons.get(1).getHeight()/skillCostC[MenuScreen.skillLevels[1]])*GameConfig.coins>1){
			BitmapUtil.drawBitmap(canvas, paint,BitmapUtil.clipBitmap(gameContext.skillIcons.get(1),gameContext.skillIcons.get(1).getWidth(),gameContext.skillIcons.get(1).getHeight()-((float) gameContext.skillIcons.get(1).getHeight()/skillCostC[MenuScreen.skillLevels[1]])*GameConfig.coins),BitmapUtil.scaleX(95)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(1), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(1), 15f)/2, 0, 0, 15, 5.5f);
		}
		
		// **********************************************************************************
		BitmapUtil.drawBitmap(canvas, paint, gameContext.panelBitmaps.get(0),
				BitmapUtil.scaleX(190), ScreenSize.height
						- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f), 0, 0,
				6.5f, 5.5f);
		BitmapUtil.drawBitmap(canvas, paint, gameContext.slotBackground,BitmapUtil.scaleX(122),
				ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotBackground, 35)
						- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)
						+ BitmapUtil.scaleY(5)
				, 0, 0, 35, 40);
		
		BitmapUtil.drawNumber(gameContext.digitBitmaps.get(3),canvas, paint,BitmapUtil.scaleX(130),ScreenSize.height- BitmapUtil.scaledHeight(gameContext.slotBackground, 35)- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)+ BitmapUtil.scaleY(10),8,18,skillCostC[MenuScreen.skillLevels[1]],true);

		BitmapUtil.drawBitmap(canvas, paint,gameContext.skillLabels.get(1),BitmapUtil.scaleX(128),ScreenSize.height
						- BitmapUtil.scaledHeight(gameContext.slotBackground, 35) - BitmapUtil.scaleY(5), 0, 0,
				15, 15);
		BitmapUtil.drawBitmap(canvas, paint, gameContext.skillIcons.get(2),BitmapUtil.scaleX(190)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(2), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(2), 15f)/2, 0, 0, 15, 5.5f);
		// The third panel reads skillLevels[2] and prices it with skillCostB.
		if(gameContext.skillIcons.get(2).getHeight()-((float) gameContext.skillIcons.get(2).getHeight()/skillCostB[MenuScreen.skillLevels[2]])*GameConfig.coins>1){
			BitmapUtil.drawBitmap(canvas, paint, BitmapUtil.clipBitmap(gameContext.skillIcons.get(2),gameContext.skillIcons.get(2).getWidth(),gameContext.skillIcons.get(2).getHeight()-((float) gameContext.skillIcons.get(2).getHeight()/skillCostB[MenuScreen.skillLevels[2]])*GameConfig.coins), BitmapUtil.scaleX(190)+ BitmapUtil.scaledWidth(gameContext.panelBitmaps.get(0), 6.5f) / 2 - BitmapUtil.scaledWidth(gameContext.skillIcons.get(2), 15f)/2,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f) / 2- BitmapUtil.scaledHeight(gameContext.skillIcons.get(2), 15f)/2, 0, 0, 15, 5.5f);
		}
		
		// **********************************************************************************
		BitmapUtil.drawBitmap(canvas, paint, gameContext.slotBackground,BitmapUtil.scaleX(217),
				ScreenSize.height- BitmapUtil.scaledHeight(gameContext.slotBackground, 35)- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)+ BitmapUtil.scaleY(5)
				, 0, 0, 35, 40);
		BitmapUtil.drawNumber(gameContext.digitBitmaps.get(3),canvas, paint,BitmapUtil.scaleX(222),ScreenSize.height- BitmapUtil.scaledHeight(gameContext.slotBackground, 35)- BitmapUtil.scaledHeight(gameContext.panelBitmaps.get(0), 6.5f)+ BitmapUtil.scaleY(10),8,18,skillCostB[MenuScreen.skillLevels[2]],true);

		BitmapUtil.drawBitmap(canvas, paint,gameContext.skillLabels.get(2),BitmapUtil.scaleX(225),ScreenSize.height
						- BitmapUtil.scaledHeight(gameContext.slotBackground, 35) - BitmapUtil.scaleY(5), 0, 0,
				15, 15);

		// *****************************slot
		// switch在此畫面***********************************************************
		for (int i = 0; i < 3; i++) {// 切換按鈕 A B C
			// Uses the highlighted frame (slotFrames 1) for the slot whose number equals
			// skillIndex, which chooseSlot sets as 1..3. The other slots get slotFrames 0.
			if(MenuScreen.skillIndex != i + 1){
				BitmapUtil.drawBitmap(canvas, paint, gameContext.slotFrames.get(0),BitmapUtil.scaleX(480+  (i*100)), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotFrames.get(0), 8.5f), 0, 0, 8.5f, 8);
			}else{
				BitmapUtil.drawBitmap(canvas, paint, gameContext.slotFrames.get(1),BitmapUtil.scaleX(480+  (i*100)), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotFrames.get(1), 8.5f), 0, 0, 8.5f, 8);
			}
			if(MenuScreen.equippedSlots[i] > 0){
				// itemBitmaps is indexed by id plus 1, while the icon below uses itemIcons at id
				// minus 1. Example: item id 2 uses itemBitmaps[3] and itemIcons[1].
				BitmapUtil.drawBitmap(canvas, paint, gameContext.itemBitmaps.get(MenuScreen.equippedSlots[i] + 1),BitmapUtil.scaleX(480+  (i*100)), ScreenSize.height - BitmapUtil.scaledHeight(gameContext.itemBitmaps.get(MenuScreen.equippedSlots[i] + 1), 8.4f)+ BitmapUtil.scaleY(8), 0, 0, 8.4f, 5.5f);	
			}
		}
		//*****選擇的OBJ***************************************************************
		if (MenuScreen.equippedSlots[0]-1>=0) {
			BitmapUtil.drawBitmap(canvas, paint, gameContext.itemIcons.get(MenuScreen.equippedSlots[0]-1),BitmapUtil.scaleX(480)+ BitmapUtil.scaledWidth(gameContext.slotFrames.get(0), 8.5f)/4,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotFrames.get(0), 8.5f)/10*4, 0, 0, 15, 9);	
		}
		if (MenuScreen.equippedSlots[1]-1>=0) {
			BitmapUtil.drawBitmap(canvas, paint, gameContext.itemIcons.get(MenuScreen.equippedSlots[1]-1),BitmapUtil.scaleX(580)+ BitmapUtil.scaledWidth(gameContext.slotFrames.get(0), 8.5f)/4,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotFrames.get(0), 8.5f)/10*4, 0, 0, 15, 9);	
		}
		if (MenuScreen.equippedSlots[2]-1>=0) {
			BitmapUtil.drawBitmap(canvas, paint, gameContext.itemIcons.get(MenuScreen.equippedSlots[2]-1),BitmapUtil.scaleX(680)+ BitmapUtil.scaledWidth(gameContext.slotFrames.get(0), 8.5f)/4,ScreenSize.height - BitmapUtil.scaledHeight(gameContext.slotFrames.get(0), 8.5f)/10*4, 0, 0, 15, 9);	
		}
		// ****************************************************************************************		
		BitmapUtil.drawBitmap(canvas, paint, gameContext.menuButtonBitmap, BitmapUtil.scaleX(720), BitmapUtil.scaleY(10), 0,0, 10, 5.5f);// 右上角按鈕		
	}

	public void drawOptionalLayers(Canvas canvas,Paint paint) {
		// Nothing is drawn while paused or before effectLayer exists. Flags 1..3 each enable one
		// layer, drawn in the order fire, second, third.
		if(effectLayer==null||paused)return;
		
		if(EffectLayer.layerFlags[1]==1){
			drawFireLayer(canvas, paint);
		}

		if(EffectLayer.layerFlags[2]==1){
			drawSecondLayer(canvas, paint);
		}

		if(EffectLayer.layerFlags[3]==1){
			drawThirdLayer(canvas, paint);
		}
		
	}

	/**
	 * Neither delegate checks effectLayer for null; drawOptionalLayers does that before calling
	 * them.
	 */
	public void drawSecondLayer(Canvas canvas,Paint paint) {
		effectLayer.drawLayerTwo(canvas, paint);
	}
	public void drawThirdLayer(Canvas canvas,Paint paint) {
		effectLayer.drawLayerThree(canvas, paint);
	}

	/**
	 * Damage lands only on frames where effectLayer.step equals 5, and only on enemies flagged
	 * arrived. Example: hitPoints 30 and damageValue 40 leave -10, which triggers defeat once.
	 */
	public void drawFireLayer(Canvas canvas,Paint paint) {
		// The fire is drawn only while its step is 26 or lower.
		if(effectLayer.step<=26)
			effectLayer.drawFire(canvas, paint,scrollOffset);
		
		// battle.enemies, Enemy.defeated and Enemy.kinds are all read with the same index i, so
		// the three lists must stay aligned and equally long.
		for (int i = 0; i < battle.enemies.size();  i++) {
			Enemy enemy = battle.enemies.get(i);										
			if(enemy.arrived == true){
				if(effectLayer.step==5){
					battle.enemies.get(i).hitPoints -= gameContext.screens.menuScreen.damageValue;
					// hitPoints stays at or below 0 after a kill. The defeated flag makes each
					// enemy score, drop and fire only once.
					if (battle.enemies.get(i).hitPoints <= 0 && !Enemy.defeated.get(i)) {
						defeat(i, enemy);
					}					
				}
			}
		}
	}

	/**
	 * A kill: the combo, the energy it gives, its burst and drop, and the kill counts. Taps
	 * kill through it too.
	 */
	public void defeat(int i, Enemy enemy) {
		
		// Each kill restarts the combo animation and replaces the combo timer. drawHud uses that
		// timer to decide when the combo count drops back to 0.
		battle.comboCount++;
		battle.comboScale = 2.1f;
		battle.comboShrunk = false;
		battle.comboTimer = new Explosion(2);
			
		// Removing and re-adding at i replaces the entry in place, so the indices of later enemies
		// do not shift.
		Enemy.defeated.remove(i);
		Enemy.defeated.add(i,true);
		
		// 吸收能量, 不超過上限
		if (BattleManager.energy <= BattleManager.maxEnergy) {
			BattleManager.energy += battle.enemies.get(i).energy;
			if (BattleManager.energy > BattleManager.maxEnergy) BattleManager.energy = BattleManager.maxEnergy;
		}
		// The bullet and the drop both start at the enemy's centre. The bullet also receives the
		// enemy's index, kind, frame, facing and variant.
		battle.bullets.add(new Bullet(gameContext, enemy.body.x + enemy.width / 2.0f, enemy.body.y + battle.enemies.get(i).height / 2.0f, 1, enemy.body.flipped, i, Enemy.kinds.get(i), enemy.body.frame,enemy.variant));
		battle.dropItem(battle.enemies.get(i).dropType, enemy.body.x + enemy.width / 2.0f, enemy.body.y + battle.enemies.get(i).height / 2.0f);					
		// Indexed by kind, so an out-of-range kind throws before kills is counted.
		StageResultView.killCounts[Enemy.kinds.get(i)]++;
		battle.kills++;
	}
}
