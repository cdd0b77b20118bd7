/*
 * Each call fills the screen with the battle background, then draws the weapon at
 * BattleManager.selectedItem. The weapon is a sixth of the screen wide, centred horizontally and
 * resting on the bottom edge.
 */
package com.brivarix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;

/**
 * Draws the battlefield and the player's selected weapon at the bottom centre.
 */
public class PlaneRenderer {
	final BitmapUtil view;

	public PlaneRenderer(BitmapUtil view) {
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint) {
		view.drawBitmap(canvas, paint, view.battleBackground, 0, 0);
		Bitmap weapon = view.weaponBitmaps.get(BattleManager.selectedItem);
		BitmapUtil.drawBitmap(canvas, paint, weapon, (ScreenSize.width - BitmapUtil.scaledWidth(weapon, 6)) / 2,
				ScreenSize.height - BitmapUtil.scaledHeight(weapon, 6), 0, 0, 6, 0);
	}
}
