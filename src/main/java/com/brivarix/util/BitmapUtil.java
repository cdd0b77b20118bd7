/*
 * onDraw draws a frame and schedules the next one 40 ms later, so the game runs at about 25 frames
 * a second; drawing each screen also advances its state. Of the touch events, ACTION_DOWN only
 * sets the shop's pressed look and ACTION_MOVE scrolls the shop menu. ACTION_UP does the work,
 * dispatched first by screen, then by Button id. screen and dialog are the shared state that
 * decides what is drawn and which buttons are tested. startStage, endBattle and toShop move
 * between the screens.
 */
package com.brivarix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.brivarix.game.BattleManager;
import com.brivarix.game.Button;
import com.brivarix.game.GameLayer;
import com.brivarix.jiangshi.PlaneFightActivity;
import com.brivarix.menu.GameConfig;
import com.brivarix.menu.MenuScreen;
import com.brivarix.menu.StageResultView;
import com.brivarix.menu.StageSelect;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The game's view: it holds the loaded art and the game state, draws the current screen once
 * per frame and sends touches to the Buttons the screens build. Its static helpers draw bitmaps
 * in the 800x480 design space: a scale s makes a bitmap 1/s of the screen wide, keeping its
 * proportions; the stretched helpers also make it 1/s of the screen high.
 */
public class BitmapUtil extends View {
	public static final int SHOP = 0, BATTLE = 1, RESULT = 2;
	public static final int NO_DIALOG = 0, BUY_DIALOG = 1, UPGRADE_DIALOG = 2, ACTIVATE_DIALOG = 3;

	/**
	 * loadArt fills these through reflection by field name, so renaming a field changes which
	 * assets it loads. A list with no assets stays empty.
	 */
	public ArrayList<Bitmap> panelBitmaps, comboBitmaps, digitBitmaps, skillIcons, skillLabels, slotFrames, itemBitmaps,
			itemIcons, iconBitmaps, levelBitmaps, skillBitmaps, menuBitmaps, weaponBitmaps, dialogBitmaps,
			slotWeaponBitmaps, skillIconBitmaps, skillPreviewBitmaps, resultBitmaps, numberBitmaps, enemyBitmaps,
			dropBitmaps, effectBitmaps;
	/**
	 * A bitmap whose asset cannot be loaded is left null.
	 */
	public Bitmap menuButtonBitmap, slotBackground, panelBitmap, overlayBitmap, upgradeButtonBitmap, slotMarkerBitmap,
			notOwnedBitmap, ownedBitmap, equippedBitmap, bottomBarBitmap, slotFrameBitmap, upgradeBitmap,
			priceFrameBitmap, victoryTitle, failureTitle, starBitmap, coinIcon, battleBackground;

	/** The stage being played: chapter 0..4, stage 0..5 within it. */
	public int chapter;
	public int stage;
	public int mode;
	public GameConfig screens;
	public GameConfig gameData;
	public int screen = SHOP;
	public int dialog = NO_DIALOG;
	public boolean victory;
	private final Paint paint = new Paint();
	/**
	 * The y of the previous touch event, so each move scrolls by the distance since the last
	 * event.
	 */
	private float lastY;

	public BitmapUtil(Context context) {
		super(context);
		// ScreenSize must be set before any art or screen is built, because every scale helper
		// reads it.
		ScreenSize.width = context.getResources().getDisplayMetrics().widthPixels;
		ScreenSize.height = context.getResources().getDisplayMetrics().heightPixels;
		loadArt(context);
		screens = gameData = new GameConfig(this);
		screens.menuScreen = new MenuScreen(this);
	}

	/** Loads assets/art/NAME.png for each bitmap field and NAME_0.png, NAME_1.png, … for each list. */
	private void loadArt(Context context) {
		try {
			// getDeclaredFields also returns the static and non-bitmap fields; only fields typed
			// Bitmap or ArrayList are filled.
			for (Field field : BitmapUtil.class.getDeclaredFields()) {
				if (field.getType() == Bitmap.class) {
					field.set(this, load(context, field.getName() + ".png"));
				} else if (field.getType() == ArrayList.class) {
					ArrayList<Bitmap> list = new ArrayList<Bitmap>();
					// Indices load from _0 up to the first missing one, so the numbering must have
					// no gaps: with only _0 and _2 present, just _0 loads.
					for (Bitmap bitmap; (bitmap = load(context, field.getName() + "_" + list.size() + ".png")) != null;) {
						list.add(bitmap);
					}
					field.set(this, list);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Bitmap load(Context context, String name) {
		try (InputStream in = context.getAssets().open("art/" + name)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Converts design units to pixels: on a 1600-pixel-wide screen, x 250 becomes 500.
	 */
	public static Float scaleX(float x) {
		return x * ScreenSize.width / 800f;
	}

	public static Float scaleY(float y) {
		return y * ScreenSize.height / 480f;
	}

	public static float scaledWidth(Bitmap bitmap, float scale) {
		// The result depends only on the screen width: scale 10 on an 800-pixel-wide screen gives
		// 80 pixels.
		return ScreenSize.width / scale;
	}

	/** The height of the bitmap when it is scaledWidth wide, keeping its proportions. */
	public static float scaledHeight(Bitmap bitmap, float scale) {
		// At scale 10 on an 800-pixel-wide screen, a 200x100 bitmap becomes 80 by 40.
		return scaledWidth(bitmap, scale) * bitmap.getHeight() / bitmap.getWidth();
	}

	public static float scaledExtent(Bitmap bitmap, float scale) {
		return scaledHeight(bitmap, scale);
	}

	/** 1/scale of the screen height. */
	public static float proportionalHeight(Bitmap bitmap, float scale) {
		return ScreenSize.height / scale;
	}

	private static RectF rect(Bitmap bitmap, float x, float y, float scale) {
		return new RectF(x, y, x + scaledWidth(bitmap, scale), y + scaledHeight(bitmap, scale));
	}

	public static void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float b, float scaleW, float scaleH) {
		// The box comes from rect(): its width from scaleW, its height from the bitmap's
		// proportions.
		canvas.drawBitmap(bitmap, null, rect(bitmap, x, y, scaleW), paint);
	}

	public static void drawScaled(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float b, float scaleW, float scaleH) {
		drawBitmap(canvas, paint, bitmap, x, y, a, b, scaleW, scaleH);
	}

	public static void drawStretched(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float b, float scaleW, float scaleH) {
		// Width and height are set separately, so the picture can be distorted: scaleW 2.7 and
		// scaleH 24 on 800x480 give a box of about 296 by 20 pixels.
		canvas.drawBitmap(bitmap, null, new RectF(x, y, x + scaledWidth(bitmap, scaleW), y + proportionalHeight(bitmap, scaleH)), paint);
	}

	public static void drawMirrored(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float b, float scaleW, float scaleH) {
		canvas.save();
		// Mirrors about the vertical line through the box's centre, so the flipped bitmap lands in
		// the same box.
		canvas.scale(-1, 1, x + scaledWidth(bitmap, scaleW) / 2, y);
		drawStretched(canvas, paint, bitmap, x, y, a, b, scaleW, scaleH);
		canvas.restore();
	}

	/** The pressed look of a button: the same bitmap, darkened. */
	public static void drawPressed(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float scaleW, float scaleH) {
		Paint dark = new Paint(paint);
		dark.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] { 0.6f, 0, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0, 1, 0 })));
		drawBitmap(canvas, dark, bitmap, x, y, a, 0, scaleW, scaleH);
	}

	public static void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float a, float b, float scaleW, float scaleH, float angle) {
		RectF r = rect(bitmap, x, y, scaleW);
		canvas.save();
		// The rotation is about the box's centre. save and restore keep it from affecting later
		// drawing.
		canvas.rotate(angle, r.centerX(), r.centerY());
		canvas.drawBitmap(bitmap, null, r, paint);
		canvas.restore();
	}

	/** Draws the bitmap at scale pulse, centred in the box it has at scale, turned by angle. */
	public static void drawAnimated(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y, float scale, float pulse, float px, float py, float angle, float px2, float py2) {
		// Moves the corner by half the size difference: at scale 10 and pulse 8 on an
		// 800-pixel-wide screen, the box grows from 80 to 100 pixels wide and x moves back 10.
		drawRotated(canvas, paint, bitmap, x + (scaledWidth(bitmap, scale) - scaledWidth(bitmap, pulse)) / 2,
				y + (scaledHeight(bitmap, scale) - scaledHeight(bitmap, pulse)) / 2, 0, 0, pulse, 0, angle);
	}

	/**
	 * Draws value with a strip of the ten digits 0..9: the strip is 1/scaleW of the screen wide and
	 * 1/scaleH of it high, each digit taking a tenth of it. x and y are screen pixels when scaled is true, design
	 * units otherwise.
	 */
	public static void drawNumber(Bitmap digits, Canvas canvas, Paint paint, float x, float y, float scaleW, float scaleH, float value, boolean scaled) {
		if (!scaled) {
			x = scaleX(x);
			y = scaleY(y);
		}
		// The value is truncated toward zero: 12.9 draws as 12.
		String text = String.valueOf((int) value);
		float w = scaledWidth(digits, scaleW) / 10, h = proportionalHeight(digits, scaleH);
		int dw = digits.getWidth() / 10;
		for (int i = 0; i < text.length(); i++) {
			// A minus sign gives d below 0 and is not drawn, but it still takes up its cell.
			int d = text.charAt(i) - '0';
			if (d < 0 || d > 9) {
				continue;
			}
			// The source cell is a tenth of the bitmap's width; the target cell is a tenth of the
			// strip's width.
			canvas.drawBitmap(digits, new android.graphics.Rect(d * dw, 0, d * dw + dw, digits.getHeight()), new RectF(x + i * w, y, x + i * w + w, y + h), paint);
		}
	}

	/** The top part of the bitmap, width by height pixels. */
	public static Bitmap clipBitmap(Bitmap bitmap, float width, float height) {
		// The requested width and height must fit inside the bitmap, or createBitmap throws.
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height);
	}

	/** A grey copy of the bitmap at width by height pixels. */
	public static Bitmap transformBitmap(Bitmap bitmap, float width, float height) {
		Bitmap grey = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(grey).drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);
		return grey;
	}

	/** Draws a full-screen background at x, y. */
	public void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y) {
		canvas.drawBitmap(bitmap, null, new RectF(x, y, x + ScreenSize.width, y + ScreenSize.height), paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawFrame(canvas);
		// Frame-based timings elsewhere, such as Explosion.FRAMES_PER_SECOND, rely on this 40 ms,
		// 25 frames a second pace.
		postInvalidateDelayed(40);
	}

	/** Draws the current screen and advances it by one frame. */
	public void drawFrame(Canvas canvas) {
		MenuScreen menu = screens.menuScreen;
		if (screen == SHOP) {
			// The shop has two pages, 0 the weapons menu and 1 the skill panel. An open dialog is
			// drawn over either page.
			if (menu.pageIndex == 0) {
				menu.drawMenu(canvas, paint);
			} else {
				menu.drawSkillPanel(canvas, paint);
			}
			if (dialog == BUY_DIALOG) {
				menu.drawBuyDialog(canvas, paint);
			} else if (dialog == UPGRADE_DIALOG) {
				menu.drawSkillUpgradeDialog(canvas, paint);
			} else if (dialog == ACTIVATE_DIALOG) {
				menu.drawActivateDialog(canvas, paint);
			}
		} else if (screen == BATTLE) {
			GameLayer battle = screens.battleView;
			battle.drawAll(canvas, paint);
			battle.drawBottomHud(canvas, paint);
			battle.drawOptionalLayers(canvas, paint);
			// Once the battle sets outcome, endBattle switches to the result screen, and the
			// battle is not drawn again.
			if (battle.battle.outcome != 0) {
				endBattle(battle.battle.outcome > 0, battle.battle.score);
			}
		} else {
			drawBitmap(canvas, paint, iconBitmaps.get(0), 0, 0);
			if (victory) {
				screens.result.drawVictory(canvas, paint);
			} else {
				screens.result.drawFailure(canvas, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// Other actions, such as ACTION_CANCEL, only update lastY.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDown(x, y);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (screen == SHOP && screens.menuScreen.pageIndex == 0 && dialog == NO_DIALOG) {
				// A move marks the touch as a drag, so the ACTION_UP that follows is not taken as
				// a tap.
				screens.menuScreen.dragging = true;
				// The pixel distance is converted to design units: 40 pixels on a 960-pixel-high
				// screen scroll 20.
				screens.menuScreen.scrollBy(0, (y - lastY) * 480f / ScreenSize.height);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchUp(x, y);
		}
		lastY = y;
		return true;
	}

	/**
	 * The first listed button that contains the point wins where buttons overlap. Null entries are
	 * skipped.
	 */
	private static Button hit(float x, float y, Button... buttons) {
		for (Button button : buttons) {
			if (button != null && button.contains(x, y)) {
				return button;
			}
		}
		return null;
	}

	private void touchDown(float x, float y) {
		MenuScreen menu = screens.menuScreen;
		menu.dragging = false;
		if (screen == SHOP && dialog == NO_DIALOG) {
			Button pressed = hit(x, y, menu.menuButton, menu.startButton);
			// Sets the pressed look: viewMode 1 when the button hit has id 8, 3 for the other
			// button, 0 for none. touchUp resets it to 0.
			menu.viewMode = pressed == null ? 0 : pressed.id == 8 ? 1 : 3;
		}
	}

	private void touchUp(float x, float y) {
		MenuScreen menu = screens.menuScreen;
		menu.viewMode = 0;
		if (screen == SHOP) {
			if (!menu.dragging) {
				shopTouch(menu, x, y);
			}
		} else if (screen == BATTLE) {
			battleTouch(screens.battleView, x, y);
		} else {
			resultTouch(screens.result, x, y);
		}
		menu.dragging = false;
	}

	private void shopTouch(MenuScreen menu, float x, float y) {
		if (dialog != NO_DIALOG) {
			// While a dialog is open, only its two buttons respond. Id 18 confirms first, and
			// either button then closes the dialog.
			Button button = hit(x, y, menu.leftButton, menu.rightButton);
			if (button != null && button.id == 18) {
				confirmDialog(menu);
			}
			if (button != null) {
				dialog = NO_DIALOG;
			}
			return;
		}
		// Each page tests its own buttons; both pages share the menu, tab and start buttons.
		Button button = menu.pageIndex == 0
				? hit(x, y, menu.menuTab1, menu.menuTab2, menu.menuTab3, menu.menuTab4, menu.menuTab5, menu.menuTab6,
						menu.slotButton1, menu.slotButton2, menu.slotButton3, menu.extraSlotButton1, menu.extraSlotButton2,
						menu.extraSlotButton3, menu.menuButton, menu.weaponsTabButton, menu.skillsTabButton, menu.startButton)
				: hit(x, y, menu.skillUpgradeButton1, menu.skillUpgradeButton2, menu.skillUpgradeButton3,
						menu.skillRowButton1, menu.skillRowButton2, menu.skillRowButton3, menu.menuButton, menu.weaponsTabButton,
						menu.skillsTabButton, menu.startButton);
		if (button == null) {
			return;
		}
		screens.sound.play("click");
		int id = button.id;
		// Ids 2..7 are the weapon tabs: id 4 is weapon 2 and menuTabIndex 3. An unowned weapon (0)
		// opens the buy dialog, an owned one (1) is equipped, and an equipped one (2) does
		// nothing.
		if (id >= 2 && id <= 7) {
			menu.menuTabIndex = id - 1;
			int weapon = id - 2;
			if (MenuScreen.weaponOwned[weapon] == 0) {
				menu.buyIndex = menu.menuTabIndex;
				dialog = BUY_DIALOG;
			} else if (MenuScreen.weaponOwned[weapon] == 1) {
				equip(menu, weapon);
			}
		} else if (id >= 20 && id <= 22) {
			menu.equippedCount = id - 19;
		} else if (id >= 11 && id <= 13) {
			MenuScreen.skillIndex = id - 10;
		} else if (id == 15) {
			// All three upgrade buttons share id 15, so the button object tells which skill was
			// chosen.
			MenuScreen.skillIndex = button == menu.skillUpgradeButton1 ? 1 : button == menu.skillUpgradeButton2 ? 2 : 3;
			dialog = UPGRADE_DIALOG;
		} else if (id == 9) {
			menu.pageIndex = 0;
		} else if (id == 10) {
			menu.pageIndex = 1;
			MenuScreen.skillIndex = 1;
		} else if (id == 8) {
			PlaneFightActivity.instance.showExitDialog();
		} else if (id == 1) {
			// Starts the newest open stage of the newest chapter: selectLock counts the open
			// stages, so with 3 open the stage index is 2.
			startStage(StageSelect.currentChapter, StageSelect.selectLock[StageSelect.currentChapter] - 1);
		}
	}

	/** Puts an owned weapon into the selected bottom slot; the weapon it replaces goes back to owned. */
	private void equip(MenuScreen menu, int weapon) {
		// equippedCount 0 counts as slot 1. equippedSlots holds weapon + 1, and 0 means an empty
		// slot.
		int slot = Math.max(menu.equippedCount, 1) - 1;
		if (MenuScreen.equippedSlots[slot] > 0) {
			MenuScreen.weaponOwned[MenuScreen.equippedSlots[slot] - 1] = 1;
		}
		MenuScreen.equippedSlots[slot] = weapon + 1;
		MenuScreen.weaponOwned[weapon] = 2;
		screens.saveManager.saveCoins();
	}

	/** The dialog's left button: buy the weapon, upgrade the skill or ask for activation. */
	private void confirmDialog(MenuScreen menu) {
		if (dialog == BUY_DIALOG) {
			// buyIndex is the tab index, one above the weapon index.
			int weapon = menu.buyIndex - 1;
			// If coins fall short, nothing is bought, but the dialog still closes.
			if (GameConfig.coins >= menu.weaponPrices[weapon]) {
				GameConfig.coins -= menu.weaponPrices[weapon];
				MenuScreen.weaponOwned[weapon] = 1;
				screens.sound.play("buy");
				screens.saveManager.saveCoins();
			}
		} else if (dialog == UPGRADE_DIALOG) {
			int skill = MenuScreen.skillIndex - 1;
			int level = MenuScreen.skillLevels[skill];
			// Levels run 0..4, so at level 4 nothing more can be bought.
			if (level < 4 && GameConfig.coins >= menu.upgradePrices[skill][level]) {
				GameConfig.coins -= menu.upgradePrices[skill][level];
				MenuScreen.skillLevels[skill]++;
				screens.sound.play("buy");
				screens.saveManager.saveCoins();
			}
		} else if (dialog == ACTIVATE_DIALOG) {
			// The outcome arrives later, through PlaneFightActivity.onPayResult.
			PlaneFightActivity.instance.payManager.purchase(GameConfig.PRODUCT_1);
		}
	}

	/** Starts a battle, unless the stage lies beyond the first chapter of a game not activated. */
	public void startStage(int chapter, int stage) {
		// Chapters after the first need activation. Without it, the shop shows the activation
		// dialog instead.
		if (chapter > 0 && GameConfig.gameState != 1) {
			screen = SHOP;
			dialog = ACTIVATE_DIALOG;
			return;
		}
		this.chapter = screens.stage.row = chapter;
		// The stage is clamped to 5, the last index of a chapter's six stages.
		this.stage = screens.stage.column = Math.min(stage, 5);
		// Each start builds a new GameLayer, so a retry begins a fresh battle.
		screens.battleView = new GameLayer(this);
		screens.battleView.chooseSlot();
		GameLayer.paused = false;
		screen = BATTLE;
	}

	/** Scores the battle and shows its result. */
	public void endBattle(boolean won, int score) {
		victory = won;
		// A lost battle is scored 0, whatever score the battle reported.
		screens.result = new StageResultView(this, won ? score : 0, screens);
		screen = RESULT;
	}

	public void toShop() {
		screen = SHOP;
		dialog = NO_DIALOG;
		MenuScreen.skillIndex = 1;
	}

	private void battleTouch(GameLayer layer, float x, float y) {
		Button button = hit(x, y, layer.pauseButton, layer.menuButton, layer.skillButtonA, layer.skillButtonB,
				layer.skillButtonC, layer.slotButtonA, layer.slotButtonB, layer.slotButtonC);
		if (button == null) {
			// A tap that hits no button fires the weapon, unless the game is paused.
			if (!GameLayer.paused) {
				layer.battle.tap(x, y);
			}
		} else if (button.id == 0) {
			GameLayer.paused = !GameLayer.paused;
		} else if (button.id == 5) {
			toShop();
		} else if (GameLayer.paused) {
			// While paused, only the pause (0) and menu (5) buttons respond.
			return;
		} else if (button.id == 6) {
			// The three slot buttons share id 6, so the button object picks the slot. An empty
			// slot changes nothing.
			int slot = button == layer.slotButtonA ? 0 : button == layer.slotButtonB ? 1 : 2;
			if (MenuScreen.equippedSlots[slot] > 0) {
				BattleManager.selectedItem = MenuScreen.equippedSlots[slot] - 1;
				MenuScreen.skillIndex = slot + 1;
				screens.sound.play("change");
			}
		} else {
			// Skill buttons have ids 1..3, which map to skills 0..2 and effect layers 1..3.
			useSkill(layer, button.id - 1);
		}
	}

	/** Skill 0, 1, 2 costs the coins the HUD shows under panels 0, 1, 2 (skillCostA, C, B). */
	private void useSkill(GameLayer layer, int skill) {
		int level = MenuScreen.skillLevels[skill];
		// The cost arrays are picked in the order A, C, B and indexed by the skill's level.
		int cost = (skill == 0 ? layer.skillCostA : skill == 1 ? layer.skillCostC : layer.skillCostB)[level];
		// Coins are checked first. activate refuses a layer that is still running, and then
		// nothing is paid.
		if (GameConfig.coins >= cost && layer.effectLayer.activate(skill + 1)) {
			GameConfig.coins -= cost;
			screens.sound.play("skills_1");
		}
	}

	private void resultTouch(StageResultView result, float x, float y) {
		Button button = victory ? hit(x, y, result.retryButton, result.exitButton, result.nextButton)
				: hit(x, y, result.retryButton, result.exitButton, result.settingsButton);
		// Next (id 3) does nothing after the final stage.
		if (button == null || button.id == 3 && StageResultView.isFinalStage) {
			return;
		}
		screens.sound.play("click");
		if (button.id == 1) {
			startStage(chapter, stage);
		} else if (button.id == 3) {
			// Next starts the newest open stage of the newest chapter, not simply stage + 1.
			startStage(StageSelect.currentChapter, StageSelect.selectLock[StageSelect.currentChapter] - 1);
		} else {
			// Any other id returns to the shop.
			toShop();
		}
	}
}
