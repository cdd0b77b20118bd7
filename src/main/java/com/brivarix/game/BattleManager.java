/*
 * Each frame, draw() first runs update(), unless the battle is paused or decided, then paints the
 * enemies, the fading bursts, the falling drops and the energy bar. enemies is kept in step with
 * the static parallel lists Enemy.defeated and Enemy.kinds: spawn() adds to all three, and the
 * start of update() removes from all three. A tap goes through tap(), which passes a kill to
 * GameLayer.defeat. energy, maxEnergy, selectedItem and isPlaying are static, so the skills and
 * the view change them directly, and the view watches outcome to end the battle.
 */
package com.brivarix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.effect.Explosion;
import com.brivarix.menu.GameConfig;
import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The state of one battle: the enemies of the stage, the bursts of killed ones, the drops, the
 * combo and the player's energy (its life: bites take it, kills give it back). The stage is won
 * once all its enemies are killed, lost when the energy runs out.
 */
public class BattleManager {
	public static int selectedItem = 0;
	public static int energy = 100;
	public static int maxEnergy = 100;
	public static boolean isPlaying = false;
	/** Damage of one tap with each weapon of the shop's list. */
	static final int[] WEAPON_DAMAGE = { 10, 15, 20, 30, 45, 60 };
	static final String[] WEAPON_SOUNDS = { "pistol", "lightgun", "heavygun", "shutback", "rifle", "cannon" };
	static final int SPAWN_FRAMES = 40;

	public Explosion comboTimer;
	public int comboCount = 0;
	public boolean comboShrunk = false;
	public float comboScale = 2.1f;
	public List<Enemy> enemies = new ArrayList<Enemy>();
	public List<Bullet> bullets = new ArrayList<Bullet>();
	/** Falling drops: {type, x, y, age}. */
	List<float[]> drops = new ArrayList<float[]>();
	/** 0 while the battle runs, 1 won, -1 lost. */
	public int outcome = 0;
	public int score = 0;
	public int total;
	public int spawned = 0;
	public int kills = 0;
	int frame = 0;
	final BitmapUtil view;
	final GameLayer layer;
	final Random random;
	final Paint barPaint = new Paint();

	public BattleManager(BitmapUtil view, GameLayer layer) {
		this.view = view;
		this.layer = layer;
		// Stage 2 of chapter 1 has 15 + 6 + 2 = 23 enemies. The seed is the stage's global index,
		// so a stage spawns the same kinds, rows and drops every time it is played.
		total = 15 + view.chapter * 6 + view.stage;
		random = new Random(view.chapter * 6 + view.stage);
		energy = maxEnergy;
		isPlaying = true;
		// These lists are static, so entries left from a previous battle must be cleared before
		// spawning starts.
		Enemy.defeated.clear();
		Enemy.kinds.clear();
		barPaint.setColor(0xFF43A047);
	}

	/** A tap with the selected weapon hurts the topmost living enemy under it. */
	public void tap(float x, float y) {
		view.screens.sound.play(WEAPON_SOUNDS[selectedItem]);
		// The search runs from the newest enemy, which is drawn on top, so one tap hurts at most
		// one enemy, the topmost.
		for (int i = enemies.size() - 1; i >= 0; i--) {
			Enemy enemy = enemies.get(i);
			if (!Enemy.defeated.get(i) && enemy.contains(x, y)) {
				// A pistol tap does 10 damage, so a kind-0 enemy in chapter 0, with 20 hit points,
				// takes two taps.
				enemy.hitPoints -= WEAPON_DAMAGE[selectedItem];
				if (enemy.hitPoints <= 0) {
					layer.defeat(i, enemy);
				}
				return;
			}
		}
	}

	/** Type 1 pays coins, type 2 gives energy, once it has fallen; type 0 drops nothing. */
	public void dropItem(int type, float x, float y) {
		if (type > 0) {
			drops.add(new float[] { type, x, y, 0 });
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		if (!GameLayer.paused && outcome == 0) {
			update();
		}
		for (int i = 0; i < enemies.size(); i++) {
			Enemy enemy = enemies.get(i);
			Bitmap bitmap = view.enemyBitmaps.get(Enemy.kinds.get(i));
			// frame flips between 0 and 1 every ten frames, so the enemy bobs by 4 design units.
			float bob = enemy.body.frame * BitmapUtil.scaleY(4);
			if (enemy.body.flipped) {
				BitmapUtil.drawMirrored(canvas, paint, bitmap, enemy.body.x, enemy.body.y + bob, 0, 0, 10, 5);
			} else {
				BitmapUtil.drawBitmap(canvas, paint, bitmap, enemy.body.x, enemy.body.y + bob, 0, 0, 10, 5);
			}
		}
		// The loop runs backwards so that removals keep the remaining indices valid. While the
		// game is paused, no burst is removed.
		for (int i = bullets.size() - 1; i >= 0; i--) {
			if (!bullets.get(i).draw(canvas) && !GameLayer.paused) {
				bullets.remove(i);
			}
		}
		for (float[] drop : drops) {
			Bitmap bitmap = view.dropBitmaps.get((int) drop[0] - 1);
			// drop[3] is the age in frames, so a drop falls 3 design units a frame until update()
			// collects it at age 20.
			BitmapUtil.drawBitmap(canvas, paint, bitmap, drop[1], drop[2] + drop[3] * BitmapUtil.scaleY(3), 0, 0, 25, 0);
		}
		BitmapUtil.drawStretched(canvas, paint, view.panelBitmaps.get(1), BitmapUtil.scaleX(250), BitmapUtil.scaleY(10), 0, 0, 2.7f, 24);
		// The bar fills 285 design units times the energy fraction: 60 of 100 energy fills 171
		// units, starting at x 255.
		canvas.drawRect(BitmapUtil.scaleX(255), BitmapUtil.scaleY(14), BitmapUtil.scaleX(255 + 285f * energy / maxEnergy), BitmapUtil.scaleY(26), barPaint);
	}

	private void update() {
		frame++;
		// A killed enemy leaves all three parallel lists together on the next update. The loop
		// runs back to front so the lists stay aligned.
		for (int i = enemies.size() - 1; i >= 0; i--) {
			if (Enemy.defeated.get(i)) {
				enemies.remove(i);
				Enemy.defeated.remove(i);
				Enemy.kinds.remove(i);
			}
		}
		// frame is 1 after its first increment, so the first enemy spawns at once. After that one
		// spawns every 40 frames, which is 1.6 s at 25 frames a second.
		if (spawned < total && frame % SPAWN_FRAMES == 1) {
			spawn();
		}
		// While the time stop (layerFlags[2]) is on, enemies neither animate, walk nor bite.
		boolean frozen = EffectLayer.layerFlags[2] == 1;
		// The player takes up 90 design units on each side of the screen centre. Enemies stop at
		// that edge.
		float playerLeft = ScreenSize.width / 2f - BitmapUtil.scaleX(90);
		float playerRight = ScreenSize.width / 2f + BitmapUtil.scaleX(90);
		for (Enemy enemy : enemies) {
			if (frozen) {
				continue;
			}
			if (frame % 10 == 0) {
				enemy.body.frame = 1 - enemy.body.frame;
			}
			// The speed rises by half a design unit per frame with each chapter: 2 in chapter 0, 4
			// in chapter 4.
			float step = BitmapUtil.scaleX(2 + view.chapter * 0.5f);
			if (enemy.body.flipped && enemy.body.x > playerRight) {
				enemy.body.x = Math.max(playerRight, enemy.body.x - step);
			} else if (!enemy.body.flipped && enemy.body.x + enemy.width < playerLeft) {
				enemy.body.x = Math.min(playerLeft - enemy.width, enemy.body.x + step);
			} else if (++enemy.biteTimer >= Explosion.FRAMES_PER_SECOND) {
				enemy.biteTimer = 0;
				if (EffectLayer.layerFlags[3] != 1) {
					energy -= 5 + view.chapter;
					view.screens.sound.play("hit");
				}
			}
			enemy.arrived = enemy.body.x >= 0 && enemy.body.x + enemy.width <= ScreenSize.width;
		}
		for (int i = drops.size() - 1; i >= 0; i--) {
			float[] drop = drops.get(i);
			// A drop is collected at age 20. Type 1 adds 10 coins; any other type restores up to
			// 10 energy, never above maxEnergy.
			if (++drop[3] >= 20) {
				drops.remove(i);
				if (drop[0] == 1) {
					GameConfig.coins += 10;
					view.screens.sound.play("gold");
				} else {
					energy = Math.min(maxEnergy, energy + 10);
				}
			}
		}
		// Loss is checked before win, so running out of energy on the frame the last enemy dies
		// still loses.
		if (energy <= 0) {
			energy = 0;
			finish(-1, 0);
		} else if (spawned == total && enemies.isEmpty()) {
			// The score is 10 per kill minus the energy lost: 23 kills with 30 energy lost gives
			// 200. finish() floors it at 0.
			finish(1, 10 * kills - (maxEnergy - energy));
		}
	}

	private void finish(int outcome, int score) {
		this.outcome = outcome;
		this.score = Math.max(score, 0);
		isPlaying = false;
	}

	private void spawn() {
		Enemy enemy = new Enemy();
		int kind = random.nextInt(view.enemyBitmaps.size());
		Bitmap bitmap = view.enemyBitmaps.get(kind);
		enemy.width = BitmapUtil.scaledWidth(bitmap, 10);
		enemy.height = BitmapUtil.scaledHeight(bitmap, 10);
		// Even spawns start just off the left edge and walk right; odd spawns start at the right
		// edge and walk left.
		enemy.body.flipped = spawned % 2 == 1;
		enemy.body.x = enemy.body.flipped ? ScreenSize.width : -enemy.width;
		enemy.body.y = BitmapUtil.scaleY(120 + random.nextInt(150));
		// Stronger kinds and later chapters have more hit points: kind 2 in chapter 1 has 20 + 20
		// + 5 = 45. dropType 0..2 matches dropItem's types.
		enemy.hitPoints = 20 + 10 * kind + 5 * view.chapter;
		enemy.energy = 2 + kind;
		enemy.dropType = random.nextInt(3);
		enemy.variant = random.nextInt(2);
		enemies.add(enemy);
		// The parallel lists get their entries in the same step, so the index of this enemy is the
		// same in all three.
		Enemy.defeated.add(false);
		Enemy.kinds.add(kind);
		spawned++;
	}
}
