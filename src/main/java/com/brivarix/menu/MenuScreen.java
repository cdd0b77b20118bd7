/*
 * Draws the weapon shop and skill upgrade screens of a game menu and holds the Button hit boxes
 * for their controls. The constructor takes bitmaps and shared state from a BitmapUtil view,
 * refreshes game data, seeds skill charges, picks selectedWeapon, builds every Button and writes
 * weapon ownership to GameConfig.preferences. Scrolling goes through scrollBy, which clamps
 * scrollOffset and then rebuilds the list buttons, so the rows drawMenu draws and their hit boxes
 * stay aligned. Ownership, equipped slots, skill levels and the gameplay values derived from them
 * are static fields, so they outlast any one instance. The draw methods read that state every
 * frame, and drawMenu also advances its highlight animation.
 */
package com.brivarix.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;
import com.brivarix.game.Button;

import java.util.ArrayList;

public class MenuScreen {
   /**
    * Static, so every MenuScreen shares the view from the most recent construction. layoutButtons
    * and layoutOptionButtons read it for bitmap sizes, which is why the constructor assigns it
    * before calling them.
    */
   static BitmapUtil gameView;
   /**
    * drawBuyDialog reads buyWeaponMessages[buyIndex - 2], so this must lie in 2..7 while that
    * dialog is shown. A value of 2 selects the first message and 7 the sixth.
    */
   public int buyIndex = 1;
   /**
    * The six action buttons are recreated by layoutButtons after every scroll. All of them carry
    * id 9, the same id as weaponsTabButton, so a handler that goes by id alone cannot tell them
    * apart.
    */
   public Button actionButton1;
   public Button actionButton2;
   public Button actionButton3;
   public Button actionButton4;
   public Button actionButton5;
   public Button actionButton6;
   public Button skillsTabButton;
   public int coinCount = 1;
   /**
    * Written only by updateDamageValue, from skillLevels[0].
    */
   public int damageValue = 0;
   /**
    * Static, three entries. 0 marks an empty slot. A positive n marks weapon n, which drawMenu
    * shows with iconBitmaps entry n + 1 and slotWeaponBitmaps entry n - 1, so weapon 1 uses icon 2
    * and slot image 0.
    */
   public static int[] equippedSlots = new int[3];
   /**
    * 1-based number of the highlighted slot. drawMenu draws the marker and frame only for 1, 2 or
    * 3, so 0 shows no highlight.
    */
   public int equippedCount = 0;
   public Button extraSlotButton1;
   public Button extraSlotButton2;
   public Button extraSlotButton3;
   public boolean hasBought = false;
   public Button startButton;
   public Button weaponsTabButton;
   public boolean isOpen = false;
   public Button leftButton;
   /**
    * Raw lists shared with the view, so each get needs a cast to Bitmap. In this class,
    * iconBitmaps entries 2 to 7 are the six row icons, entry 8 is the slot tile and entry 9 is the
    * list panel that sizes most layouts.
    */
   ArrayList iconBitmaps;
   ArrayList levelBitmaps;
   ArrayList skillBitmaps;
   ArrayList menuBitmaps;
   ArrayList weaponBitmaps;
   public String[] levelPointsA;
   public String[] levelPointsB;
   public String[] levelPointsC;
   public String[] levelPointsD;
   public String[] levelValues;
   public Button menuButton;
   /**
    * 1-based selected row. drawMenu reads weaponNames and levelBitmaps at menuTabIndex - 1, so it
    * must be at least 1. The clip and highlight switches act only for 1..6 and do nothing for
    * other values.
    */
   public int menuTabIndex = 1;
   public Paint orangePaint;
   public Bitmap overlayBitmap;
   public int pageIndex;
   public int pageSlot = 0;
   public Bitmap panelBitmap;
   public boolean panelHidden = false;
   /**
    * Vertical offset in design units, added to every skill panel row and to the skill buttons.
    * After it changes, layoutOptionButtons must run again, or the hit boxes stay at the old rows.
    */
   public float panelOffset = 0.0F;
   public int[] priceTableA = {2000, 3000, 4000, 5000, 6000};
   public int[] priceTableB = {1500, 2500, 4500, 6500, 8500};
   public int[] priceTableC = {1000, 2000, 3000, 4000, 5000};
   /**
    * One row per skill and one column per current level 0..4. drawSkillPanel shows
    * upgradePrices[i][skillLevels[i]] as the next upgrade cost. The first four columns hold the
    * same amounts as the matching skillUpgradeMessages texts, and the level 4 column is 0.
    */
   public int[][] upgradePrices;
   public Button rightButton;
   public int scrollTop = 0;
   /**
    * Scroll position in design units, kept in [-400, 0] by scrollBy and added to the y of every
    * weapon row, row button and highlight. At -400 the sixth row, which starts at 705, is drawn at
    * 305.
    */
   public float scrollOffset = 0.0F;
   public int selectedLevel = 1;
   /**
    * Static. The constructor sets it to the highest index in 0..5 whose weaponOwned entry is
    * exactly 1; if there is none, it keeps its earlier value.
    */
   public static int selectedWeapon = 0;
   public Paint greyPaint;
   public Paint subtitlePaint;
   public Button upgradeButton;
   public Button skillRowButton1;
   public Button skillRowButton2;
   public Button skillRowButton3;
   public Button skillUpgradeButton1;
   public Button skillUpgradeButton2;
   public Button skillUpgradeButton3;
   /**
    * When this is 1, drawMenu and drawSkillPanel draw the menu button in its alternate form. When
    * it is 3, both draw the panel button through drawPressed.
    */
   public int viewMode = 0;
   /**
    * Static ownership value per weapon. drawMenu shows 0, 1 and 2 with notOwnedBitmap, ownedBitmap
    * and equippedBitmap, and draws no badge for any other value. Nine entries exist, but only 0..5
    * are drawn, checked in the constructor and written to preferences.
    */
   public static int[] weaponOwned = new int[9];
   /**
    * Indexed by row 0..5 in drawMenu, so it must hold at least six entries.
    */
   public int[] weaponPrices;
   public String[] weaponNames = {"手枪", "轻机枪", "重机枪", "散弹枪", "狙击枪", "火神炮", "武器七", "武器八", "武器九"};
   public Paint textPaint;
   public Paint amberPaint;
   public Paint yellowPaint;
   public Paint titlePaint;
   public Button slotButton1;
   public Button slotButton2;
   public Button slotButton3;
   public Button menuTab1;
   public Button menuTab2;
   public Button menuTab3;
   public Button menuTab4;
   public Button menuTab5;
   public Button menuTab6;
   public boolean dragging = false;
   /**
    * Static level 0..4 per skill, shown as level + 1. It indexes the five-entry effect arrays and
    * the columns of upgradePrices and skillUpgradeMessages, so it must stay below 5 for those
    * lookups.
    */
   public static int[] skillLevels = new int[5];
   /**
    * The constructor seeds entries only for skills still at level 0. Other entries keep the zero
    * of a freshly created array.
    */
   public int[] skillCharges = new int[5];
   /**
    * Highlight scale animated by drawMenu and passed to drawAnimated. pulseDown records whether it
    * is currently falling.
    */
   private float pulseScale = 0.0F;
   private boolean pulseDown = false;
   /**
    * Angle in degrees, advanced by 30 on each drawMenu call.
    */
   private int rotationAngle = 0;
   /**
    * Static gameplay values written by the update methods from skillLevels. Each keeps its old
    * value when its level lies outside 0..4.
    */
   public static int sandsDuration = 0;
   public static int burstValue = 0;
   public static int burstInterval = 0;
   public static int immuneValue = 0;

   /**
    * drawSkillPanel indexes this, skillDescriptions and skillEffects by skillIndex - 1.
    */
   public String[] skillNames;
   public String[] skillDescriptions;
   public String[] skillEffects;
   public String damageLabel;
   /**
    * damageEffects, bulletEffects, immuneEffects and pauseEffects each hold five texts, indexed by
    * the selected skill's level 0..4.
    */
   public String[] damageEffects;
   public String damageLabelB;
   public String[] bulletEffects;
   public String noneLabel;
   public String[] immuneEffects;
   public String emptyLabel;
   public String[] pauseEffects;

   /**
    * Six cost texts per skill, indexed by level in drawSkillPanel. A is used for skill 0, B for
    * skill 3, C for skill 2 and D for skill 1.
    */
   public String[] priceValuesA;
   public String[] priceValuesB;
   public String[] priceValuesC;
   public String[] priceValuesD;

   /**
    * Read by drawBuyDialog at index buyIndex - 2.
    */
   public String[] buyWeaponMessages;

   /**
    * Indexed as [skillIndex - 1][level] by drawSkillUpgradeDialog.
    */
   public String[][] skillUpgradeMessages;
   static boolean menuFlag = false;
   public static boolean sharedFlag = false;
   public static int sharedCounter = 0;
   /**
    * Entry 0 is drawn as the activate dialog message and entry 1 on a line below it.
    */
   public String[] activateTexts;
   /**
    * Static 1-based selected skill. drawSkillPanel and drawSkillUpgradeDialog read arrays at
    * skillIndex - 1, and drawSkillSlots highlights row skillIndex - 1.
    */
   public static int skillIndex = 1;

   /**
    * Builds the screen from the given view in a fixed order. It assigns the shared gameView,
    * refreshes game data, seeds charges, picks selectedWeapon, creates paints, copies bitmap
    * references and creates every Button. Then it sets up the slot state and writes ownership to
    * preferences. The order matters because both layout methods read gameView and the bitmap
    * fields set before them.
    */
   public MenuScreen(BitmapUtil view) {
      // Entry 0 is 0, so the first row shows a price of 0.
      weaponPrices = new int[]{0, 20000, 300000, 350000, 500000, 888888};
      skillNames = new String[]{"毁灭之火", "停止之瓶", "光之护盾", "神之庇佑"};
      skillDescriptions = new String[]{"地狱的烈火，触及者","充满黄金细沙的时之","将愤怒转化为能量，化","铜钱铁壁，阻挡敌人", ""};
      skillEffects = new String[]{"立刻灰飞烟灭。","沙漏，时间会停止。","成光盾免疫伤害。","伤害，哈利路亚！", ""};
      damageLabel = "伤害";
      damageEffects = new String[]{"对敌人造成20点","对敌人造成30点","对敌人造成50点","对敌人造成64点","对敌人造成80点"};
      damageLabelB = "伤害";
      bulletEffects = new String[]{"增加子弹10点","增加子弹20点","增加子弹30点","增加子弹40点","增加子弹50点"};
      noneLabel = "无敌";
      immuneEffects = new String[]{"免疫伤害5秒","免疫伤害6秒","免疫伤害7秒","免疫伤害8秒","免疫伤害10秒"};
      emptyLabel = "";
      pauseEffects = new String[]{"时间暂停6秒","时间暂停8秒","时间暂停10秒","时间暂停12秒","时间暂停14秒"};

      priceValuesA = new String[]{"2000","2000","2000","2000","2000","0"};
      priceValuesB = new String[]{"1000","1000","1000","1000","1000","0"};
      priceValuesC = new String[]{"1500","1500","1500","1500","1500","0"};
      priceValuesD = new String[]{"1000","1000","1000","1000","1000","0"};
      levelPointsA = new String[]{"30点", "40点", "50点", "60点", "0点"};
      levelPointsB = new String[]{"20点", "40点", "60点", "80点", "0点"};
      levelPointsC = new String[]{"0点", "0点", "0点", "0点", "0点"};
      levelPointsD = new String[]{"30点", "35点", "45点", "60点", "0点"};
      levelValues = new String[]{"40", "80", "100", "140", "160"};
      upgradePrices = new int[][]{
                                                {2240, 6450, 10210, 16860, 0},
                                                {2460, 5660, 8120, 15600, 0},
                                                {2280, 6450, 14130, 27480, 0},
                                                {2060, 5100, 9200, 19400, 0}};
      buyWeaponMessages = new String[]{"购买该武器需要花费20000金币。", "购买该武器需要花费300000金币。", "购买该武器需要花费350000金币。", "购买该武器需要花费500000金币。",
                                 "购买该武器需要花费888888金币。", "购买该武器需要花费4000金币。"};
      skillUpgradeMessages = new String[][]{{"该技能升级到2级需要花费2240金币。", "该技能升级到3级需要花费6450金币。", "该技能升级到4级需要花费10210金币。", "该技能升级到5级需要花费16860金币。", "该技能升级到2级需要花费4500金币。"},
                                      {"该技能升级到2级需要花费2460金币。", "该技能升级到3级需要花费5660金币。", "该技能升级到4级需要花费8120金币。", "该技能升级到5级需要花费15600金币。", "该技能升级到2级需要花费4500金币。"},
                                      {"该技能升级到2级需要花费2280金币。", "该技能升级到3级需要花费6450金币。", "该技能升级到4级需要花费14130金币。", "该技能升级到5级需要花费27480金币。", "该技能升级到2级需要花费4500金币。"},
                                      {"该技能升级到2级需要花费2060金币。", "该技能升级到3级需要花费5100金币。", "该技能升级到4级需要花费9200金币。", "该技能升级到5级需要花费19400金币。", "该技能升级到2级需要花费4500金币。"}};
      activateTexts = new String[]{"永久开通游戏只需6元", ""};

      // Every later use of gameView in the constructor, and both layout methods, depend on this
      // assignment.
      gameView = view;
      // coinCount is an int copy taken once at construction. Later changes to gameData.coins do
      // not reach it, and the screens draw GameConfig.coins instead.
      coinCount = GameConfig.coins;
      // Clears all three slots on every construction. The slot check near the end then picks the
      // starting slot from whatever state the gameData calls below leave.
      equippedSlots[0] = 0;
      equippedSlots[1] = 0;
      equippedSlots[2] = 0;

      // Runs before the skillLevels and weaponOwned checks, so those checks see the state these
      // calls leave behind.
      gameView.gameData.records.refresh();
      gameView.gameData.update();
      // Starting charges for skills still at level 0: 20 for skill 0, 10 for skill 1, 0 for skill
      // 2 and 20 for skill 3.
      if(skillLevels[0] == 0) {
         skillCharges[0] = 20;
      }

      if(skillLevels[1] == 0) {
         skillCharges[1] = 10;
      }
      if(skillLevels[2] == 0) {
         skillCharges[2] = 0;
      }
      if(skillLevels[3] == 0) {
         skillCharges[3] = 20;
      }
      // These are separate ifs, not else-if, so the last match wins. With weaponOwned beginning
      // {1, 1, 0, 1, 0, 0}, selectedWeapon ends at 3. An entry of 2 does not count, and if no
      // entry in 0..5 is 1, the static value from before stays.
      if(weaponOwned[0] == 1) {
         selectedWeapon = 0;
      }

      if(weaponOwned[1] == 1) {
         selectedWeapon = 1;
      }

      if(weaponOwned[2] == 1) {
         selectedWeapon = 2;
      }

      if(weaponOwned[3] == 1) {
         selectedWeapon = 3;
      }
      if(weaponOwned[4] == 1) {
         selectedWeapon = 4;
      }
      if(weaponOwned[5] == 1) {
         selectedWeapon = 5;
      }

      // Text sizes scale with screen width. On a width of 800, textPaint gets 20, the paints that
      // divide by 35 get about 22.9, subtitlePaint about 26.7 and titlePaint 40. As ARGB ints, -1
      // is opaque white and -256 is opaque yellow.
      this.textPaint = new Paint();
      this.textPaint.setColor(-1);
      this.textPaint.setTextSize(ScreenSize.width / 40.0F);
      this.textPaint.setStrokeWidth(3.0F);
      this.amberPaint = new Paint();
      this.amberPaint.setARGB(180, 245, 152, 1);
      this.amberPaint.setTextSize(ScreenSize.width / 35.0F);
      this.greyPaint = new Paint();
      this.greyPaint.setARGB(180, 154, 138, 117);
      this.greyPaint.setTextSize(ScreenSize.width / 35.0F);
      this.orangePaint = new Paint();
      this.orangePaint.setARGB(155, 253, 106, 0);
      this.orangePaint.setTextSize(ScreenSize.width / 35.0F);
      this.titlePaint = new Paint();
      this.titlePaint.setTextSize(ScreenSize.width / 20.0F);
      this.titlePaint.setColor(-1);
      this.yellowPaint = new Paint();
      this.yellowPaint.setTextSize(ScreenSize.width / 35.0F);
      this.yellowPaint.setColor(-256);
      this.subtitlePaint = new Paint();
      this.subtitlePaint.setTextSize(ScreenSize.width / 30.0F);
      this.subtitlePaint.setColor(-1);
      // These are reference assignments, so the lists and bitmaps are the view's own objects, not
      // separate copies.
      this.iconBitmaps = view.iconBitmaps;
      this.levelBitmaps = view.levelBitmaps;
      this.skillBitmaps = view.skillBitmaps;
      this.menuBitmaps = view.menuBitmaps;
      this.weaponBitmaps = view.weaponBitmaps;
      this.panelBitmap = view.panelBitmap;
      this.overlayBitmap = view.overlayBitmap;
      this.pageIndex = 0;
      // Cleared here. updateShieldValues sets it for levels 0..4.
      burstValue = 0;
      // Start button hit box in the bottom-right corner, 20 design units in from the right and
      // bottom edges and sized from panelBitmap at scale 4.7. Its id is 1.
      float x = ScreenSize.width - BitmapUtil.scaledWidth(view.panelBitmap, 4.7F) - BitmapUtil.scaleX(20.0F).floatValue();
      float y = ScreenSize.height - BitmapUtil.scaledHeight(view.panelBitmap, 4.7F) - BitmapUtil.scaleY(20.0F).floatValue();
      float width = BitmapUtil.scaledWidth(this.panelBitmap, 4.7F);
      float height = BitmapUtil.scaledHeight(this.panelBitmap, 4.7F);
      this.startButton = new Button(x, y, width, height, 1);
      x = BitmapUtil.scaleX(2.0F).floatValue();
      y = BitmapUtil.scaleY(5.0F).floatValue();
      // The menu button takes the bitmap's width but a fixed height of 60 design units. Its id is
      // 8.
      width = BitmapUtil.scaledWidth(view.menuButtonBitmap, 6.0F);
      height = BitmapUtil.scaleY(60.0F).floatValue();
      this.menuButton = new Button(x, y, width, height, 8);
      x = BitmapUtil.scaleX(120.0F).floatValue();
      y = BitmapUtil.scaleY(2.0F).floatValue();
      width = BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(1), 4.0F);
      height = BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(1), 7.0F);
      // Hit box at x = 120 design units, sized from menuBitmaps 1 at scale 4 with a proportional
      // height at 7. Its id is 9.
      this.weaponsTabButton = new Button(x, y, width, height, 9);
      // Same bitmap and size as weaponsTabButton but placed at x = 270 design units, where drawMenu
      // draws menuBitmaps 1.
      this.skillsTabButton = new Button(BitmapUtil.scaleX(270.0F).floatValue(), BitmapUtil.scaleY(2.0F).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(1), 4.0F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(1), 7.0F), 10);
      // Upgrade button hit box at the top right, 7 design units in from the right edge, where
      // drawMenu and drawSkillPanel draw upgradeButtonBitmap. Its id is 16.
      x = ScreenSize.width - BitmapUtil.scaledWidth(view.upgradeButtonBitmap, 6.5F) - BitmapUtil.scaleX(7.0F).floatValue();
      y = BitmapUtil.scaleY(6.5F);
      width = BitmapUtil.scaledWidth(view.upgradeButtonBitmap, 6.5F);
      height = BitmapUtil.scaledHeight(view.upgradeButtonBitmap, 6.5F);
      this.upgradeButton = new Button(x, y, width, height, 16);
      // The dialog buttons use the same formulas as the three dialogs. The dialog is dialogBitmaps
      // 0 at scale 1.5, centered, and this button sits one fifteenth of the dialog width in from
      // its left edge. For y, with a screen height of 480 and a dialog height of 300, (150 + 480)
      // / 2 - 15 gives 300, inside the dialog's span of 90 to 390.
      x = (ScreenSize.width - BitmapUtil.scaledWidth(view.dialogBitmaps.get(0), 1.5F)) / 2.0F;
      x = BitmapUtil.scaledWidth(view.dialogBitmaps.get(0), 1.5F) / 15.0F + x;
      y = ((BitmapUtil.scaledHeight(view.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(view.dialogBitmaps.get(0), 1.5F) / 20.0F);
      width = BitmapUtil.scaledWidth(view.dialogBitmaps.get(1), 4.0F);
      height = BitmapUtil.scaledHeight(view.dialogBitmaps.get(1), 4.0F);
      this.leftButton = new Button(x, y, width, height, 18);
      // Mirrors the left button: the dialog's right edge, minus the width of dialogBitmaps 2,
      // minus the same inset. With a screen width of 800, a dialog width of 500 and a bitmap width
      // of 80, this gives 650 - 80 - 33.3, about 536.7. Both buttons take their hit box size from
      // dialogBitmaps 1.
      x = ((BitmapUtil.scaledWidth(view.dialogBitmaps.get(0), 1.5F) + ScreenSize.width) / 2.0F - BitmapUtil.scaledWidth(view.dialogBitmaps.get(2), 4.0F) - BitmapUtil.scaledWidth(view.dialogBitmaps.get(0), 1.5F) / 15.0F);
      y = ((BitmapUtil.scaledHeight(view.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(view.dialogBitmaps.get(0), 1.5F) / 20.0F);
      width = BitmapUtil.scaledWidth(view.dialogBitmaps.get(1), 4.0F);
      height = BitmapUtil.scaledHeight(view.dialogBitmaps.get(1), 4.0F);
      this.rightButton = new Button(x, y, width, height, 19);
      // Slot k sits at base + k * (slot width + 5 units), where base is the list panel width at
      // scale 2.5 plus 40 units. With base 340 and slot width 60, the slots start at 340, 405 and
      // 470. drawMenu places the slot tiles with the same formula. The ids are 20, 21 and 22.
      x = BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaleX(40.0F);
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue();
      width = BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F);
      height = BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F);
      this.slotButton1 = new Button(x, y, width, height, 20);
      x = BitmapUtil.scaleX(40.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F);
      x = (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 1.0F + x;
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue();
      width = BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F);
      height = BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F);
      this.slotButton2 = new Button(x, y, width, height, 21);
      x = BitmapUtil.scaleX(40.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F);
      x = (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F + x;
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue();
      width = BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F);
      height = BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F);
      this.slotButton3 = new Button(x, y, width, height, 22);
      x = BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaleX(40.0F);
      // Same x as the three slot buttons, but raised by the marker height so they cover the marker
      // drawn above the highlighted slot. They reuse ids 20, 21 and 22, so a tap on a marker
      // reports the same id as its slot.
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      width = BitmapUtil.scaledWidth(view.slotMarkerBitmap, 11.0F);
      height = BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      this.extraSlotButton1 = new Button(x, y, width, height, 20);
      x = BitmapUtil.scaleX(40.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F);
      x = (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 1.0F + x;
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      width = BitmapUtil.scaledWidth(view.slotMarkerBitmap, 11.0F);
      height = BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      this.extraSlotButton2 = new Button(x, y, width, height, 21);
      x = BitmapUtil.scaleX(40.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F);
      x = (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F + x;
      y = ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      width = BitmapUtil.scaledWidth(view.slotMarkerBitmap, 11.0F);
      height = BitmapUtil.scaledHeight(view.slotMarkerBitmap, 11.0F);
      this.extraSlotButton3 = new Button(x, y, width, height, 22);
      // Both layout methods read gameView and the bitmap lists assigned above, so these calls must
      // stay after those lines.
      this.layoutOptionButtons();
      this.layoutButtons();
      // Starts just under 5, so the pulse in drawMenu first counts up.
      this.pulseScale = 4.85F;
      this.isOpen = false;
      // With no slot filled, the first slot gets the first weapon and is selected.
      if(equippedSlots[0] == 0 && equippedSlots[1] == 0 && equippedSlots[2] == 0) {
         // Weapon 0 is marked 2 here, so its row shows equippedBitmap and the check after this
         // block leaves it alone. On a new instance equippedCount is still 0 at this point, so it
         // becomes 1.
         equippedSlots[0] = 1;
         weaponOwned[0] = 2;
         if(this.equippedCount == 0) {
            this.equippedCount = 1;
         }
      } else if(equippedSlots[0] != 0) {
         // Reached when some slot is filled. equippedCount becomes the 1-based number of the first
         // filled slot, so {0, 4, 2} gives 2 and {0, 0, 3} gives 3.
         this.equippedCount = 1;
      } else if(equippedSlots[0] == 0 && equippedSlots[1] != 0) {
         this.equippedCount = 2;
      } else if(equippedSlots[0] == 0 && equippedSlots[1] == 0 && equippedSlots[2] != 0) {
         this.equippedCount = 3;
      }

      // After this line weapon 0 is always 1 or 2, so it shows as owned or equipped.
      if(weaponOwned[0] != 2) {
         weaponOwned[0] = 1;
      }
      // The ownership values of weapons 0..5 go to preference keys 61..66 in order. Entries 6..8
      // are not written.
      GameConfig.preferences.putValue(61, weaponOwned[0]);
      GameConfig.preferences.putValue(62, weaponOwned[1]);
      GameConfig.preferences.putValue(63, weaponOwned[2]);
      GameConfig.preferences.putValue(64, weaponOwned[3]);
      GameConfig.preferences.putValue(65, weaponOwned[4]);
      GameConfig.preferences.putValue(66, weaponOwned[5]);
   }

   /**
    * Recreates the six row buttons and six action buttons from scrollOffset, so it must run after
    * every change to scrollOffset. The old Button objects are replaced, not moved. Row k (0-based)
    * gets id k + 2 and sits at 115 + 120k + scrollOffset design units, so at an offset of -100 the
    * second row is at 135.
    */
   public void layoutButtons() {
      this.menuTab1 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 20.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.iconBitmaps.get(8), 5.0F), 2);
      this.menuTab2 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 140.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(8), 5.0F), 3);
      this.menuTab3 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 260.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(8), 5.0F), 4);
      this.menuTab4 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 380.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(8), 5.0F), 5);
      this.menuTab5 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 500.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(8), 5.0F), 6);
      this.menuTab6 = new Button(BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(95.0F + 620.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(8), 2.3F), BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(8), 5.0F), 7);
      // Action buttons sit 45 units below their row, at 160 + 120k + scrollOffset. That is the y
      // where drawMenu draws each row's ownership badge.
      this.actionButton1 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(160.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
      this.actionButton2 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(280.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
      this.actionButton3 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(400.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
      this.actionButton4 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(520.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
      this.actionButton5 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(640.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
      this.actionButton6 = new Button(BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(760.0F + this.scrollOffset).floatValue(), BitmapUtil.scaledWidth(gameView.notOwnedBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.notOwnedBitmap, 7.0F), 9);
   }

   /**
    * Only dy is used. The offset moves only while it is inside [-400, 0] and is then clamped. From
    * -390, a dy of -30 reaches -420 and stops at -400; from 0, a dy of 50 ends at 0. The buttons
    * are then rebuilt so their hit boxes follow the rows.
    */
   public void scrollBy(float dx, float dy) {
      if(this.scrollOffset >= -400.0F && this.scrollOffset <= 0.0F) {
         this.scrollOffset += dy;
      }

      if(this.scrollOffset < -400.0F) {
         this.scrollOffset = -400.0F;
      }

      if(this.scrollOffset > 0.0F) {
         this.scrollOffset = 0.0F;
      }
      this.layoutButtons();
   }

   /**
    * Draws the whole weapon menu for one frame and advances the highlight pulse and rotation, so
    * the animation speed follows the frame rate. The order matters: background and header first,
    * then the clipped list, then the detail area, the slots, the start panel and the three clipped
    * strips on top.
    */
   public void drawMenu(Canvas canvas, Paint paint) {
      gameView.drawBitmap(canvas, paint, (Bitmap)this.iconBitmaps.get(0), 0.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(11), 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.iconBitmaps.get(9), BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 2.5F, 1.3F);
      // viewMode 1 draws the menu button through drawPressed at a slightly larger scale.
      if(this.viewMode != 1) {
         BitmapUtil.drawScaled(canvas, paint, gameView.menuButtonBitmap, BitmapUtil.scaleX(2.0F).floatValue(), BitmapUtil.scaleY(5.0F).floatValue(), 0.0F, 0.0F, 6.0F, 8.0F);
      } else {
         BitmapUtil.drawPressed(canvas, paint, gameView.menuButtonBitmap, BitmapUtil.scaleX(2.0F).floatValue(), BitmapUtil.scaleY(5.0F).floatValue(), 0.0F, 6.0F, 6.3F);
      }

      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(2), BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleX(-1.0F).floatValue(), 0.0F, 0.0F, 4.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(13), BitmapUtil.scaleX(170.0F).floatValue(), BitmapUtil.scaleY(15.0F).floatValue(), 0.0F, 0.0F, 9.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(1), BitmapUtil.scaleX(270.0F).floatValue(), BitmapUtil.scaleY(2.0F).floatValue(), 0.0F, 0.0F, 3.9F, 7.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(0), BitmapUtil.scaleX(325.0F).floatValue(), BitmapUtil.scaleY(15.0F).floatValue(), 0.0F, 0.0F, 9.0F, 7.0F);
      // Drawn at the same place as the upgradeButton hit box built in the constructor.
      BitmapUtil.drawScaled(canvas, paint, gameView.upgradeButtonBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.upgradeButtonBitmap, 6.5F) - BitmapUtil.scaleX(7.0F).floatValue(), BitmapUtil.scaleY(6.5F).floatValue(), 0.0F, 0.0F, 6.5F, 7.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.priceFrameBitmap, BitmapUtil.scaleX(470.0F).floatValue(), BitmapUtil.scaleY(10.0F).floatValue(), 0.0F, 0.0F, 20.0F, 10.0F);
      BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 480.0F, 20.0F, 4.0F, 17.0F, GameConfig.coins, false);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 23.0F, 1.3F);
      BitmapUtil.drawMirrored(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(10.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 23.0F, 1.3F);
      // Everything up to the restore after drawWeaponIcons is clipped to the list panel, so
      // scrolled rows and the row highlight do not draw over the header or the slot bar.
      canvas.save();
      float clipLeft = BitmapUtil.scaleX(30.0F);
      float clipTop = BitmapUtil.scaleX(100.0F);
      float margin = BitmapUtil.scaleX(10.0F);
      // The clip's right edge is the list panel width at scale 2.0 plus 10 units, and its bottom
      // is 450 units.
      canvas.clipRect(clipLeft, clipTop, BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.0F) + margin, BitmapUtil.scaleY(450.0F).floatValue());

      // Six rows, 120 design units apart, each starting at 105 + 120i + scrollOffset. With i = 2
      // and an offset of -100, the row frame starts at 245.
      for(int i = 0; i < 6; ++i) {
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(7), BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 105 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 3.5F, 5.3F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(9), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 115 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         // Row icons are iconBitmaps 2 through 7, the same icons the slot bar uses for weapons 1
         // through 6.
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(i + 2), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 115 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         float textX = BitmapUtil.scaleX(40.0F);
         float textY = BitmapUtil.scaleY(i * 120 + 115 + 20 + this.scrollOffset);
         // The name goes under the icon: the row y plus 20 units, plus the height of menuBitmaps 9
         // at scale 10.
         canvas.drawText(this.weaponNames[i], textX, BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(9), 10.0F) + textY, this.amberPaint);
         BitmapUtil.drawScaled(canvas, paint, gameView.priceFrameBitmap, BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 115 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 23.0F, 10.0F);
         // The price digits start 5 units right of and 5 units below the price frame's corner.
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, BitmapUtil.scaleX(125.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 120 + this.scrollOffset).floatValue(), 5.0F, 17.0F, this.weaponPrices[i], true);
         // Badge for the row's ownership value, 45 units below the frame top and lined up with the
         // matching action button.
         if(weaponOwned[i] == 0) {
            BitmapUtil.drawScaled(canvas, paint, gameView.notOwnedBitmap, BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 160 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 7.0F, 2.4F);
         } else if(weaponOwned[i] == 1) {
            BitmapUtil.drawScaled(canvas, paint, gameView.ownedBitmap, BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 160 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 7.0F, 2.4F);
         } else if(weaponOwned[i] == 2) {
            BitmapUtil.drawScaled(canvas, paint, gameView.equippedBitmap, BitmapUtil.scaleX(120.0F).floatValue(), BitmapUtil.scaleY(i * 120 + 160 + this.scrollOffset).floatValue(), 0.0F, 0.0F, 7.0F, 2.4F);
         }

         // These four draws use no value of i, so they land at the same place on every pass. Entry
         // 18 moves down by half of the upward scroll: at an offset of -400 its y is 155 + 200 =
         // 355 units.
         BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(0), BitmapUtil.scaleX(-5.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) - BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(100.0F + 5.0F + 25.0F).floatValue(), 0.0F, 0.0F, 60.0F, -0.2F - (ScreenSize.height / ScreenSize.width - 0.6F) * 3.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(18), BitmapUtil.scaleX(-5.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) - BitmapUtil.scaleX(33.0F).floatValue(), BitmapUtil.scaleY(100.0F + 30.0F + 25.0F - this.scrollOffset / 2.0F).floatValue(), 0.0F, 0.0F, 40.0F, 12.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(17), BitmapUtil.scaleX(-5.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) - BitmapUtil.scaleX(35.0F).floatValue(), BitmapUtil.scaleY(125.0F).floatValue(), 0.0F, 0.0F, 30.0F, 15.0F);
         // A copy of entry 17 turned 180 degrees, whose y follows the stretched height of entry 0.
         BitmapUtil.drawRotated(canvas, paint, (Bitmap)this.menuBitmaps.get(17), BitmapUtil.scaleX(-5.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) - BitmapUtil.scaleX(12.0F).floatValue(), BitmapUtil.scaleY(100.0F + 40.0F).floatValue() + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(0), -0.2F - (ScreenSize.height / ScreenSize.width - 0.6F) * 3.0F), 0.0F, 0.0F, 30.0F, 30.0F, 180.0F);
      }

      // Drawn inside the list clip, so the row highlight scrolls and clips with the rows.
      this.drawWeaponIcons(canvas, paint);
      canvas.restore();
      // Pulse the highlight scale between 5 and 10.
      if(this.pulseScale <= 10.0F && !this.pulseDown) {
         ++this.pulseScale;
         if(this.pulseScale > 10.0F) {
            this.pulseDown = true;
         }
      }

      // Starting from 4.85, the upward steps reach 10.85, which flips pulseDown, and this block
      // takes the value back to 9.85 in the same call. It then steps down to 4.85, flips again and
      // climbs, so drawAnimated sees values from about 4.85 to 9.85.
      if(this.pulseScale > 5.0F && this.pulseDown) {
         --this.pulseScale;
         if(this.pulseScale < 5.0F) {
            this.pulseDown = false;
         }
      }

      // The angle runs 30, 60, … 360, 390 and then back to 30, because the check allows one step
      // past 360.
      if(this.rotationAngle <= 360) {
         this.rotationAngle += 30;
      } else {
         this.rotationAngle = 30;
      }

      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(3), BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F), BitmapUtil.scaleX(100.0F - 5.0F).floatValue(), 0.0F, 0.0F, 1.8F, 2.0F);
      // Paints keep the default left alignment, so the selected row's name starts at the
      // horizontal middle of the detail frame.
      canvas.drawText(this.weaponNames[this.menuTabIndex - 1], BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 2.0F, BitmapUtil.scaleX(35.0F + 100.0F).floatValue(), this.amberPaint);
      BitmapUtil.drawAnimated(canvas, paint, (Bitmap)this.menuBitmaps.get(5), BitmapUtil.scaleX(360.0F).floatValue(), BitmapUtil.scaleY(35.0F + 95.0F).floatValue(), 4.3F, this.pulseScale, 100.0F, 100.0F, this.rotationAngle, 100.0F, 100.0F);
      // levelBitmaps is indexed by the selected row, like weaponNames above.
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.levelBitmaps.get(this.menuTabIndex - 1), BitmapUtil.scaleX(380.0F).floatValue(), BitmapUtil.scaleY(100.0F + 35.0F).floatValue(), 0.0F, 0.0F, 5.0F, 3.0F);
      BitmapUtil.drawStretched(canvas, paint, gameView.bottomBarBitmap, BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F), ScreenSize.height - BitmapUtil.proportionalHeight(gameView.bottomBarBitmap, 3.4F) - BitmapUtil.scaleY(5.0F).floatValue(), 0.0F, 0.0F, 3.0F, 3.4F);

      // Filled slots get iconBitmaps 8 as a tile and empty ones get menuBitmaps 9, using the same
      // x formula as the slot buttons.
      for(int slot = 0; slot < 3; ++slot) {
         if(equippedSlots[slot] > 0) {
            BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * slot, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue(), 0.0F, 0.0F, 11.0F, 5.0F);
         } else {
            BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(9), BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * slot, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue(), 0.0F, 0.0F, 11.0F, 5.0F);
         }
      }

      // Marker and frame for the highlighted slot. The frame is shifted one unit right and one
      // unit up against the tile and drawn at scale 11.7 instead of 11.
      if(this.equippedCount == 1) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotMarkerBitmap, BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F), ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(gameView.slotMarkerBitmap, 11.0F), 0.0F, 0.0F, 11.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, gameView.slotFrameBitmap, BitmapUtil.scaleX(41.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 0.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(19.0F).floatValue(), 0.0F, 0.0F, 11.7F, 0.0F);
      } else if(this.equippedCount == 2) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotMarkerBitmap, BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()), ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(gameView.slotMarkerBitmap, 11.0F), 0.0F, 0.0F, 11.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, gameView.slotFrameBitmap, BitmapUtil.scaleX(41.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 1.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(19.0F).floatValue(), 0.0F, 0.0F, 11.7F, 0.0F);
      } else if(this.equippedCount == 3) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotMarkerBitmap, BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue() - BitmapUtil.scaledHeight(gameView.slotMarkerBitmap, 11.0F), 0.0F, 0.0F, 11.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, gameView.slotFrameBitmap, BitmapUtil.scaleX(41.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(19.0F).floatValue(), 0.0F, 0.0F, 11.7F, 0.0F);
      }

      Bitmap slotIcon;
      float slotX;
      // Weapon n in a slot uses iconBitmaps n + 1, so a slot value of 1 shows icon 2, the first
      // row's icon.
      if(equippedSlots[0] > 0) {
         slotIcon = (Bitmap)this.iconBitmaps.get(equippedSlots[0] + 1);
         slotX = BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F);
         BitmapUtil.drawScaled(canvas, paint, slotIcon, slotX, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue(), 0.0F, 0.0F, 11.0F, 5.0F);
      }

      if(equippedSlots[1] > 0) {
         slotIcon = (Bitmap)this.iconBitmaps.get(equippedSlots[1] + 1);
         slotX = BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue();
         BitmapUtil.drawScaled(canvas, paint, slotIcon, slotX, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue(), 0.0F, 0.0F, 11.0F, 5.0F);
      }

      if(equippedSlots[2] > 0) {
         slotIcon = (Bitmap)this.iconBitmaps.get(equippedSlots[2] + 1);
         slotX = BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F;
         BitmapUtil.drawScaled(canvas, paint, slotIcon, slotX, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) - BitmapUtil.scaleY(20.0F).floatValue(), 0.0F, 0.0F, 11.0F, 5.0F);
      }

      // The slot's weapon image, slotWeaponBitmaps n - 1, is drawn a fifth of a tile width in from
      // the tile's left edge, at screen height minus five sevenths of the tile height. The >= 0
      // test skips empty slots.
      if(equippedSlots[0] - 1 >= 0) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotWeaponBitmaps.get(equippedSlots[0] - 1), BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) / 5.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) / 7.0F * 5.0F, 0.0F, 0.0F, 15.0F, 5.0F);
      }

      if(equippedSlots[1] - 1 >= 0) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotWeaponBitmaps.get(equippedSlots[1] - 1), BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 1.0F + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) / 5.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) / 7.0F * 5.0F, 0.0F, 0.0F, 15.0F, 5.0F);
      }

      if(equippedSlots[2] - 1 >= 0) {
         BitmapUtil.drawScaled(canvas, paint, gameView.slotWeaponBitmaps.get(equippedSlots[2] - 1), BitmapUtil.scaleX(40.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + (BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) + BitmapUtil.scaleX(5.0F).floatValue()) * 2.0F + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(8), 11.0F) / 5.0F, ScreenSize.height - BitmapUtil.scaledHeight((Bitmap)this.iconBitmaps.get(8), 11.0F) / 7.0F * 5.0F, 0.0F, 0.0F, 15.0F, 5.0F);
      }

      // panelHidden suppresses the start panel. viewMode 3 draws it through drawPressed.
      if(!this.panelHidden) {
         if(this.viewMode != 3) {
            BitmapUtil.drawScaled(canvas, paint, gameView.panelBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.panelBitmap, 5.0F) - BitmapUtil.scaleX(10.0F).floatValue(), ScreenSize.height - BitmapUtil.proportionalHeight(gameView.bottomBarBitmap, 3.4F) - BitmapUtil.scaleY(10.0F).floatValue(), 0.0F, 0.0F, 5.0F, 4.5F);
         } else {
            BitmapUtil.drawPressed(canvas, paint, gameView.panelBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.panelBitmap, 5.0F) - BitmapUtil.scaleX(10.0F).floatValue(), ScreenSize.height - BitmapUtil.proportionalHeight(gameView.bottomBarBitmap, 3.4F) - BitmapUtil.scaleY(10.0F).floatValue(), 0.0F, 5.0F, 5.1F);
         }
      }

      // Each strip draws the same menuBitmaps 15 under a clip whose width depends on menuTabIndex,
      // so the tab decides how much of it shows. The strips sit at 21, 34.8 and 48.5 sixtieths of
      // the detail frame height. Each save and restore pair keeps one clip from narrowing the
      // next.
      canvas.save();
      clipWeaponList(canvas, paint);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(15), BitmapUtil.scaleX(10.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F, BitmapUtil.scaleX(95.0F).floatValue() + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F, 0.0F, 0.0F, 4.1F, 2.4F);
      canvas.restore();

      canvas.save();
      clipSkillList(canvas, paint);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(15), BitmapUtil.scaleX(10.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F, BitmapUtil.scaleX(95.0F).floatValue() + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F, 0.0F, 0.0F, 4.1F, 2.4F);
      canvas.restore();

      canvas.save();
      clipLevelList(canvas, paint);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(15), BitmapUtil.scaleX(10.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F, BitmapUtil.scaleX(95.0F).floatValue() + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F, 0.0F, 0.0F, 4.1F, 2.4F);
      canvas.restore();
   }

   /**
    * Maps skillLevels[0] to damage: levels 0..4 give 20, 30, 50, 64 and 80, the same numbers as
    * damageEffects. Other levels leave damageValue as it was.
    */
   public void updateDamageValue() {
      if(skillLevels[0] == 0) {
         damageValue = 20;
      } else if(skillLevels[0] == 1) {
         damageValue = 30;
      } else if(skillLevels[0] == 2) {
         damageValue = 50;
      } else if(skillLevels[0] == 3) {
         damageValue = 64;
      } else if(skillLevels[0] == 4) {
         damageValue = 80;
      }
   }

   public void dragBy(float dx, float dy) {}

   /**
    * Narrows the current clip, so callers wrap it in save and restore as drawMenu does. The
    * visible width is the case's first term plus 20, minus 10 units, so tab 1 gives 60 and tab 5
    * gives 130. A menuTabIndex outside 1..6 adds no clip, and the full strip shows.
    */
   public void clipWeaponList(Canvas canvas, Paint paint) {
      switch(menuTabIndex){
      case 1:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(50.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 2:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(40.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 3:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(50.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 4:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(30.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 5:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(120.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 6:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F,
                           BitmapUtil.scaleX(170.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 21.0F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      }

   }

   /**
    * Maps skillLevels[2] to burstValue 10, 20, 30, 40 and 50 and burstInterval 5, 6, 7, 8 and 10
    * for levels 0..4. The interval numbers match those in immuneEffects, which drawSkillPanel
    * shows for this skill. Other levels leave both fields unchanged.
    */
   public void updateShieldValues() {

      if(skillLevels[2] == 0) {
         burstValue = 10;
         burstInterval = 5;
      } else if(skillLevels[2] == 1) {
         burstValue = 20;
         burstInterval = 6;
      } else if(skillLevels[2] == 2) {
         burstValue = 30;
         burstInterval = 7;
      } else if(skillLevels[2] == 3) {
         burstValue = 40;
         burstInterval = 8;
      } else if(skillLevels[2] == 4) {
         burstValue = 50;
         burstInterval = 10;
      }

   }

   /**
    * Same pattern as clipWeaponList, with the strip at 34.8 sixtieths and visible widths of 40,
    * 60, 80, 30, 40 and 10 units for tabs 1 to 6. Other tab values add no clip.
    */
   public void clipSkillList(Canvas canvas, Paint paint) {
      switch(menuTabIndex){
      case 1:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(40.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 2:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(60.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 3:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(80.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 4:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(30.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 5:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(40.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 6:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(10.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 34.8F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      }
   }

   /**
    * Maps skillLevels[3] to immuneValue 10, 20, 40, 46 and 80 for levels 0..4. Other levels leave
    * it unchanged.
    */
   public void updateImmuneValue() {
      if(skillLevels[3] == 0) {
         immuneValue = 10;
      } else if(skillLevels[3] == 1) {
         immuneValue = 20;
      } else if(skillLevels[3] == 2) {
         immuneValue = 40;
      } else if(skillLevels[3] == 3) {
         immuneValue = 46;
      } else if(skillLevels[3] == 4) {
         immuneValue = 80;
      }

   }

   /**
    * Strip at 48.5 sixtieths, with visible widths of 20, 70, 120, 90, 150 and 190 units for tabs 1
    * to 6. Other tab values add no clip.
    */
   public void clipLevelList(Canvas canvas, Paint paint) {
      switch(menuTabIndex){
      case 1:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(20.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 2:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(70.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 3:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(120.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 4:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(90.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 5:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(150.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      case 6:
         canvas.clipRect(  BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.proportionalHeight((Bitmap)this.menuBitmaps.get(3), 2.0F) / 60.0F * 48.5F,
                           BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.5F) + BitmapUtil.scaledWidth((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 28.5F + BitmapUtil.scaleX(190.0F) ,
                           BitmapUtil.scaleX(95.0F) + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(3), 1.8F) / 60.0F * 48.5F + BitmapUtil.scaledHeight((Bitmap)this.menuBitmaps.get(15), 4.1F));
         break;
      }
   }

   /**
    * Maps skillLevels[1] to sandsDuration 6, 8, 10, 12 and 14 for levels 0..4, the same numbers as
    * pauseEffects. Every call also prints the level to standard output.
    */
   public void updateSandsDuration() {
      System.out.println("sandsTime[1]=====" + skillLevels[1]);
      if(skillLevels[1] == 0) {
         sandsDuration = 6;
      } else if(skillLevels[1] == 1) {
         sandsDuration = 8;
      } else if(skillLevels[1] == 2) {
         sandsDuration = 10;
      } else if(skillLevels[1] == 3) {
         sandsDuration = 12;
      } else if(skillLevels[1] == 4) {
         sandsDuration = 14;
      }

   }

   /**
    * Draws the highlight tile and icon over the selected row. Every case lands at 115 + 120(k - 1)
    * + scrollOffset, the row icon position in drawMenu; for tab 3, 95 + 260 = 355 = 115 + 240. The
    * default case only covers values outside 1..6, which draw nothing.
    */
   public void drawWeaponIcons(Canvas canvas, Paint paint) {
      switch(menuTabIndex) {
      case 1:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(this.scrollOffset + 115.0F).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(2), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(this.scrollOffset + 115.0F).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      case 2:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 140.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(3), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 140.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      case 3:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 260.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(4), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 260.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      default:
         break;
      case 4:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 380.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(5), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 380.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      case 5:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 500.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(6), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 500.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      case 6:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(8), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 620.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(7), BitmapUtil.scaleX(40.0F).floatValue(), BitmapUtil.scaleY(95.0F + 620.0F + this.scrollOffset).floatValue(), 0.0F, 0.0F, 10.0F, 0.0F);
         break;
      }

   }

   /**
    * Rebuilds the skill row and upgrade buttons from panelOffset, so call it again after
    * panelOffset changes. Rows are 120 units apart, with ids 11, 12 and 13, and each is a quarter
    * of the screen width by a seventh of its height. The third row starts from 115 rather than
    * 110. All three upgrade buttons use id 15, so the id alone does not tell which row was
    * pressed.
    */
   public void layoutOptionButtons() {
      this.skillRowButton1 = new Button(BitmapUtil.scaleX(50.0F).floatValue(), BitmapUtil.scaleY(110.0F + this.panelOffset).floatValue(), ScreenSize.width / 4, ScreenSize.height / 7, 11);
      this.skillRowButton2 = new Button(BitmapUtil.scaleX(50.0F).floatValue(), BitmapUtil.scaleY(110.0F + this.panelOffset).floatValue() + BitmapUtil.scaleY(120.0F).floatValue(), ScreenSize.width / 4, ScreenSize.height / 7, 12);
      this.skillRowButton3 = new Button(BitmapUtil.scaleX(50.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 115.0F).floatValue() + BitmapUtil.scaleY(120.0F).floatValue() * 2.0F, ScreenSize.width / 4, ScreenSize.height / 7, 13);
      this.skillUpgradeButton1 = new Button(BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 115.0F).floatValue() + BitmapUtil.scaledHeight(gameView.upgradeBitmap, 7.0F), BitmapUtil.scaledWidth(gameView.upgradeBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.priceFrameBitmap, 7.0F), 15);
      this.skillUpgradeButton2 = new Button(BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 115.0F).floatValue() + BitmapUtil.scaleY(120.0F).floatValue() + BitmapUtil.scaledHeight(gameView.upgradeBitmap, 7.0F), BitmapUtil.scaledWidth(gameView.priceFrameBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.priceFrameBitmap, 7.0F), 15);
      this.skillUpgradeButton3 = new Button(BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 115.0F).floatValue() + 2.0F * BitmapUtil.scaleY(120.0F).floatValue() + BitmapUtil.scaledHeight(gameView.upgradeBitmap, 7.0F), BitmapUtil.scaledWidth(gameView.priceFrameBitmap, 7.0F), BitmapUtil.scaledHeight(gameView.priceFrameBitmap, 7.0F), 15);
   }

   /**
    * Draws the skill screen: the left list of three skill rows clipped to its panel, then the
    * detail area for skillIndex with name, level, description, effect text and cost, then the
    * panel button. It reads skillLevels and skillIndex directly and changes no state.
    */
   public void drawSkillPanel(Canvas canvas, Paint paint) {
      gameView.drawBitmap(canvas, paint, (Bitmap)this.iconBitmaps.get(0), 0.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(11), 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.iconBitmaps.get(9), BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 2.35F, 1.3F);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.iconBitmaps.get(9), BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 1.87F, 1.8F);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.iconBitmaps.get(9), BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.scaleX(110.0F).floatValue() + BitmapUtil.proportionalHeight((Bitmap)this.iconBitmaps.get(9), 1.8F), 0.0F, 0.0F, 3.5F, 7.0F);
      // Two fixed text lines placed inside the lower right-hand frame drawn just above them.
      canvas.drawText("升级后将获得更强大的", BitmapUtil.scaleX(30.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.proportionalHeight((Bitmap)this.iconBitmaps.get(9), 1.8F) + BitmapUtil.scaleX(135.0F), this.textPaint);
      canvas.drawText("技能效果", BitmapUtil.scaleX(30.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.proportionalHeight((Bitmap)this.iconBitmaps.get(9), 1.8F) + BitmapUtil.scaleX(165.0F), this.textPaint);
      // For viewMode 1 the menu button is drawn larger and shifted, rather than through
      // drawPressed as in drawMenu.
      if(this.viewMode != 1) {
         BitmapUtil.drawScaled(canvas, paint, gameView.menuButtonBitmap, BitmapUtil.scaleX(2.0F).floatValue(), BitmapUtil.scaleY(5.0F).floatValue(), 0.0F, 0.0F, 6.0F, 8.0F);
      } else {
         BitmapUtil.drawScaled(canvas, paint, gameView.menuButtonBitmap, BitmapUtil.scaleX(6.0F).floatValue(), BitmapUtil.scaleY(10.0F).floatValue(), 0.0F, 0.0F, 7.0F, 9.0F);
      }
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(1), BitmapUtil.scaleX(110.0F).floatValue(), BitmapUtil.scaleY(2.0F).floatValue(), 0.0F, 0.0F, 4.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.iconBitmaps.get(1), BitmapUtil.scaleX(170.0F).floatValue(), BitmapUtil.scaleY(15.0F).floatValue(), 0.0F, 0.0F, 9.0F, 0.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(2), BitmapUtil.scaleX(270.0F).floatValue(), BitmapUtil.scaleX(-1.0F).floatValue(), 0.0F, 0.0F, 4.0F, 7.0F);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(12), BitmapUtil.scaleX(325.0F).floatValue(), BitmapUtil.scaleY(15.0F).floatValue(), 0.0F, 0.0F, 9.0F, 7.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.upgradeButtonBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.upgradeButtonBitmap, 6.5F) - BitmapUtil.scaleX(7.0F).floatValue(), BitmapUtil.scaleY(6.5F).floatValue(), 0.0F, 0.0F, 6.5F, 7.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.priceFrameBitmap, BitmapUtil.scaleX(470.0F).floatValue(), BitmapUtil.scaleY(10.0F).floatValue(), 0.0F, 0.0F, 20.0F, 10.0F);
      BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 480.0F, 20.0F, 4.0F, 17.0F, GameConfig.coins, false);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 23.0F, 1.3F);
      BitmapUtil.drawMirrored(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(10.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 23.0F, 1.3F);
      BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(20.0F).floatValue() + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 22.0F, 1.8F);
      BitmapUtil.drawMirrored(canvas, paint, (Bitmap)this.menuBitmaps.get(6), BitmapUtil.scaleX(785.0F).floatValue(), BitmapUtil.scaleX(95.0F).floatValue(), 0.0F, 0.0F, 22.0F, 1.8F);
      // Clips the rows to the left panel: from 10 units to the panel's width at scale 2.35 across,
      // and from 95 units down by its height at 1.3.
      canvas.save();
      float clipLeft = BitmapUtil.scaleX(10.0F);
      float clipTop = BitmapUtil.scaleX(95.0F);
      float clipRight = BitmapUtil.scaleX(10.0F) + BitmapUtil.scaledWidth((Bitmap)this.iconBitmaps.get(9), 2.35F);
      float panelTop = BitmapUtil.scaleX(95.0F);
      canvas.clipRect(clipLeft, clipTop, clipRight, BitmapUtil.proportionalHeight((Bitmap)this.iconBitmaps.get(9), 1.3F) + panelTop);

      // Row i shows skill i: frame, icon, level as skillLevels[i] + 1, one pip per level, the
      // upgrade button and the next cost.
      for(int i = 0; i < 3; ++i) {
         BitmapUtil.drawStretched(canvas, paint, (Bitmap)this.menuBitmaps.get(7), BitmapUtil.scaleX(30.0F).floatValue(), BitmapUtil.scaleY(110.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 2.7F, 5.0F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(10), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(120.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(i), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(177.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, BitmapUtil.scaleX(110.0F).floatValue(), BitmapUtil.scaleY(177.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 6.0F, 35.0F, skillLevels[i] + 1, true);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(2), BitmapUtil.scaleX(35.0F).floatValue(), BitmapUtil.scaleY(115.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 22.0F, 0.0F);

         // One level pip per skill level, stacked upwards.
         for(int level = 0; level < skillLevels[i] + 1; ++level) {
            // pipBase is the bottom of the frame minus one pip height, so pip 0 sits at the
            // bottom. Each further level moves up by the pip height at scale 27.
            float pipBase = BitmapUtil.scaleY(110.0F + this.panelOffset) + BitmapUtil.scaledHeight((Bitmap)this.skillBitmaps.get(2), 22.0F) - BitmapUtil.scaledHeight((Bitmap)this.skillBitmaps.get(3), 28.0F);
            BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(3), BitmapUtil.scaleX(39.0F).floatValue(), i * BitmapUtil.scaleY(120.0F).floatValue() + pipBase - BitmapUtil.scaledHeight((Bitmap)this.skillBitmaps.get(3), 27.0F) * level, 0.0F, 0.0F, 28.0F, 0.0F);
         }

         // A skill at level 4 gets the transformed upgrade image instead of the plain one.
         if(skillLevels[i] != 4) {
            BitmapUtil.drawScaled(canvas, paint, gameView.upgradeBitmap, BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(110.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue() + BitmapUtil.scaledHeight(gameView.upgradeBitmap, 7.0F), 0.0F, 0.0F, 7.0F, 2.4F);
         } else {
            BitmapUtil.drawScaled(canvas, paint, BitmapUtil.transformBitmap(gameView.upgradeBitmap, gameView.upgradeBitmap.getWidth(), gameView.upgradeBitmap.getHeight()), BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(110.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue() + BitmapUtil.scaledHeight(gameView.upgradeBitmap, 7.0F), 0.0F, 0.0F, 7.0F, 2.4F);
         }
         BitmapUtil.drawScaled(canvas, paint, gameView.priceFrameBitmap, BitmapUtil.scaleX(190.0F).floatValue(), BitmapUtil.scaleY(115.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 23.0F, 10.0F);
         // At level 4 this reads the last column, which holds 0.
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, BitmapUtil.scaleX(200.0F).floatValue(), BitmapUtil.scaleY(120.0F + this.panelOffset).floatValue() + i * BitmapUtil.scaleY(120.0F).floatValue(), 5.0F, 20.0F, this.upgradePrices[i][skillLevels[i]], true);
      }
      // The highlight is drawn inside the same clip, so it is cut at the panel edge like the rows.
      this.drawSkillSlots(canvas, paint);
      canvas.restore();
      // The detail area reads the preview, name, description and effect lines at skillIndex - 1,
      // so skillIndex must stay in 1..4 here, the length of skillNames.
      BitmapUtil.drawStretched(canvas, paint, gameView.skillPreviewBitmaps.get(skillIndex - 1), BitmapUtil.scaleX(370.0F).floatValue(), BitmapUtil.scaleX(115.0F).floatValue(), 0.0F, 0.0F, 4.4F, 2.1F);
      canvas.drawText(this.skillNames[skillIndex - 1], BitmapUtil.scaleX(560.0F).floatValue(), BitmapUtil.scaleY(135.0F).floatValue(), this.amberPaint);
      BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(680.0F).floatValue(), BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 20.0F, 2.4F);
      // The level is shown as skillLevels + 1, so stored levels 0..4 appear as 1..5.
      BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 700.0F, 120.0F, 5.0F, 25.0F, skillLevels[skillIndex - 1] + 1, false);
      canvas.drawText(this.skillDescriptions[skillIndex - 1], BitmapUtil.scaleX(560.0F).floatValue(), BitmapUtil.scaleY(170.0F).floatValue(), this.textPaint);
      canvas.drawText(this.skillEffects[skillIndex - 1], BitmapUtil.scaleX(560.0F).floatValue(), BitmapUtil.scaleY(210.0F).floatValue(), this.textPaint);
      canvas.drawText("效果：", BitmapUtil.scaleX(560.0F).floatValue(), BitmapUtil.scaleY(240.0F).floatValue(), this.orangePaint);
      canvas.drawText("消耗金币值：", BitmapUtil.scaleX(560.0F).floatValue(), BitmapUtil.scaleY(305.0F).floatValue(), this.orangePaint);
      // Each skill picks its own texts. Index 0 uses damageEffects and priceValuesA, 1 uses
      // pauseEffects and priceValuesD, 2 uses immuneEffects and priceValuesC, and 3 uses
      // bulletEffects and priceValuesB. All are indexed by that skill's level.
      if(skillIndex - 1 == 0) {
         canvas.drawText(this.damageLabel, BitmapUtil.scaleX(570.0F).floatValue(), BitmapUtil.scaleY(270.0F).floatValue(), this.textPaint);
         canvas.drawText(this.damageEffects[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(630.0F).floatValue(), BitmapUtil.scaleY(240.0F).floatValue(), this.textPaint);
         canvas.drawText(this.priceValuesA[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(700.0F).floatValue(), BitmapUtil.scaleY(305.0F).floatValue(), this.textPaint);
      }else if (skillIndex - 1 == 2){
         canvas.drawText(this.noneLabel, BitmapUtil.scaleX(570.0F).floatValue(), BitmapUtil.scaleY(270.0F).floatValue(), this.textPaint);
         canvas.drawText(this.immuneEffects[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(630.0F).floatValue(), BitmapUtil.scaleY(240.0F).floatValue(), this.textPaint);
         canvas.drawText(this.priceValuesC[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(700.0F).floatValue(), BitmapUtil.scaleY(305.0F).floatValue(), this.textPaint);
      }else if (skillIndex - 1 == 3){
         canvas.drawText(this.damageLabelB, BitmapUtil.scaleX(570.0F).floatValue(), BitmapUtil.scaleY(270.0F).floatValue(), this.textPaint);
         canvas.drawText(this.bulletEffects[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(630.0F).floatValue(), BitmapUtil.scaleY(240.0F).floatValue(), this.textPaint);
         canvas.drawText(this.priceValuesB[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(700.0F).floatValue(), BitmapUtil.scaleY(305.0F).floatValue(), this.textPaint);
      }else if (skillIndex - 1 == 1){
         canvas.drawText(this.emptyLabel, BitmapUtil.scaleX(570.0F).floatValue(), BitmapUtil.scaleY(270.0F).floatValue(), this.textPaint);
         canvas.drawText(this.pauseEffects[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(630.0F).floatValue(), BitmapUtil.scaleY(240.0F).floatValue(), this.textPaint);
         canvas.drawText(this.priceValuesD[skillLevels[skillIndex - 1]], BitmapUtil.scaleX(700.0F).floatValue(), BitmapUtil.scaleY(305.0F).floatValue(), this.textPaint);
      }
      if(!this.panelHidden) {
         if(this.viewMode != 3) {
            BitmapUtil.drawScaled(canvas, paint, gameView.panelBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.panelBitmap, 6.0F) - BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleY(360.0F).floatValue(), 0.0F, 0.0F, 6.0F, 4.5F);
         } else {
            BitmapUtil.drawPressed(canvas, paint, gameView.panelBitmap, ScreenSize.width - BitmapUtil.scaledWidth(gameView.panelBitmap, 6.0F) - BitmapUtil.scaleX(10.0F).floatValue(), BitmapUtil.scaleY(360.0F).floatValue(), 0.0F, 6.0F, 6.2F);
         }
      }

   }

   /**
    * Redraws the selected row's highlight frame, icon and level on top of the rows. Row k =
    * skillIndex - 1 is offset by 120k units, so cases 4 and 5 fall below the three rows
    * drawSkillPanel draws. Its drawNumber calls take unscaled coordinates, such as 110 and 177 +
    * 120 + panelOffset for skill 2.
    */
   public void drawSkillSlots(Canvas canvas, Paint paint) {
      switch(skillIndex) {
      case 1:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(1), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 6.8F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(0), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 177.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 110.0F, 177.0F + this.panelOffset, 6.0F, 35.0F, skillLevels[skillIndex - 1] + 1, false);
         break;
      case 2:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(1), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 120.0F).floatValue() + BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 6.8F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(1), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue() + 1.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 177.0F).floatValue() + BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 110.0F, 177.0F + 120.0F + this.panelOffset, 6.0F, 35.0F, skillLevels[skillIndex - 1] + 1, false);
         break;
      case 3:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(1), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 120.0F).floatValue() + 2.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 6.8F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(2), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue() + 2.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 177.0F).floatValue() + 2.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 110.0F, 177.0F + 240.0F + this.panelOffset, 6.0F, 35.0F, skillLevels[skillIndex - 1] + 1, false);
         break;
      case 4:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(1), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 120.0F).floatValue() + 3.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 6.8F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(3), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue() + 3.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 177.0F).floatValue() + 3.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 110.0F, 177.0F + 360.0F + this.panelOffset, 6.0F, 35.0F, skillLevels[skillIndex - 1] + 1, false);
         break;
      case 5:
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.skillBitmaps.get(1), BitmapUtil.scaleX(80.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 120.0F).floatValue() + 4.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 8.42F, 6.8F);
         BitmapUtil.drawScaled(canvas, paint, gameView.skillIconBitmaps.get(4), BitmapUtil.scaleX(100.0F).floatValue(), BitmapUtil.scaleY(130.0F + this.panelOffset).floatValue() + 4.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 15.0F, 2.4F);
         BitmapUtil.drawScaled(canvas, paint, (Bitmap)this.menuBitmaps.get(14), BitmapUtil.scaleX(105.0F).floatValue(), BitmapUtil.scaleY(this.panelOffset + 177.0F).floatValue() + 4.0F * BitmapUtil.scaleY(120.0F).floatValue(), 0.0F, 0.0F, 30.0F, 2.4F);
         BitmapUtil.drawNumber(gameView.digitBitmaps.get(3), canvas, paint, 110.0F, 177.0F + 480.0F + this.panelOffset, 6.0F, 35.0F, skillLevels[skillIndex - 1] + 1, false);
         break;
      default:
         break;
      }

   }

   /**
    * Draws a centered dialog with a title, the message buyWeaponMessages[buyIndex - 2] and two
    * buttons at the positions leftButton and rightButton use. The title starts three title-size
    * widths left of center, so on a width of 800 it starts at 400 - 120 = 280. The message starts
    * six subtitle widths left of center, at 400 - 160 = 240.
    */
   public void drawBuyDialog(Canvas canvas, Paint paint) {
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(0), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, 0.0F, 0.0F, 1.5F, 1.5F);
      canvas.drawText("购买武器", ScreenSize.width / 2 - ScreenSize.width / 20.0F * 3.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F * 5.0F) / 2.0F, this.titlePaint);
      canvas.drawText(this.buyWeaponMessages[this.buyIndex - 2], ScreenSize.width / 2 - ScreenSize.width / 30.0F * 6.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F) / 2.0F, this.subtitlePaint);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(1), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F + BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(2), (BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) + ScreenSize.width) / 2.0F - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(2), 4.0F) - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
   }

   /**
    * The message is roughly centered by shifting it left by half its character count, in units of
    * a thirty-eighth of the screen width; the half uses integer division. An 18-character text on
    * a width of 760 starts at 380 - 20 * 9 = 200. The title starts two title widths left of
    * center.
    */
   public void drawSkillUpgradeDialog(Canvas canvas, Paint paint) {
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(0), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, 0.0F, 0.0F, 1.5F, 1.5F);
      canvas.drawText("技能升级", ScreenSize.width / 2 - ScreenSize.width / 20.0F * 2.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F * 5.0F) / 2.0F, this.titlePaint);
      canvas.drawText(this.skillUpgradeMessages[skillIndex - 1][skillLevels[skillIndex - 1]], ScreenSize.width / 2 - ScreenSize.width / 38.0F * (this.skillUpgradeMessages[skillIndex - 1][skillLevels[skillIndex - 1]].length() / 2), (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F) / 2.0F, this.subtitlePaint);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(1), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F + BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(2), (BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) + ScreenSize.width) / 2.0F - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(2), 4.0F) - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
   }

   /**
    * Both text lines take their x from the length of activateTexts[0], so the second line starts
    * where the first does, 30 units lower. With a 10-character first line on a width of 900, both
    * start at 450 - 30 * 5 = 300.
    */
   public void drawActivateDialog(Canvas canvas, Paint paint) {
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(0), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F, 0.0F, 0.0F, 1.5F, 1.5F);
      canvas.drawText("激活游戏", ScreenSize.width / 2 - ScreenSize.width / 20.0F * 3.0F, (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F * 5.0F) / 2.0F, this.titlePaint);
      canvas.drawText(this.activateTexts[0], ScreenSize.width / 2 - ScreenSize.width / 30.0F * (this.activateTexts[0].length() / 2), (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F) / 2.0F, this.subtitlePaint);
      canvas.drawText(this.activateTexts[1], ScreenSize.width / 2 - ScreenSize.width / 30.0F * (this.activateTexts[0].length() / 2), (ScreenSize.height - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 10.0F) / 2.0F + BitmapUtil.scaleY(30.0F).floatValue(), this.subtitlePaint);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(1), (ScreenSize.width - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F)) / 2.0F + BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
      BitmapUtil.drawScaled(canvas, paint, gameView.dialogBitmaps.get(2), (BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) + ScreenSize.width) / 2.0F - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(2), 4.0F) - BitmapUtil.scaledWidth(gameView.dialogBitmaps.get(0), 1.5F) / 15.0F, (BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 2.0F + ScreenSize.height) / 2.0F - BitmapUtil.scaledHeight(gameView.dialogBitmaps.get(0), 1.5F) / 20.0F, 0.0F, 0.0F, 4.0F, 4.0F);
   }
}
