package com.brivarix.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.effect.Explosion;
import com.brivarix.menu.MenuScreen;
import com.brivarix.util.BitmapUtil;
import com.brivarix.util.ScreenSize;

/**
 * The three battle skills' layers. Flag 1 is the fire (27 frames, its blow lands on step 5),
 * flag 2 the time stop (sandsDuration seconds), flag 3 the shield (burstInterval seconds, and it
 * gives burstValue energy). counts[n] is the frames layer n has run.
 */
public class EffectLayer {
	public static int[] layerFlags = new int[4];
	public static int[] counts = new int[4];
	public int step = 0;
	public float offsetX = 0;
	public float offsetY = 0;
	final BitmapUtil view;

	public EffectLayer(BitmapUtil view) {
		this.view = view;
		layerFlags[1] = layerFlags[2] = layerFlags[3] = 0;
	}

	/** Turns a layer on; false while it is still running. */
	public boolean activate(int layer) {
		if (layerFlags[layer] == 1) {
			return false;
		}
		layerFlags[layer] = 1;
		counts[layer] = 0;
		if (layer == 1) {
			step = 0;
		} else if (layer == 3) {
			BattleManager.energy = Math.min(BattleManager.maxEnergy, BattleManager.energy + MenuScreen.burstValue);
		}
		return true;
	}

	/** Draws one frame of the fire over the field and advances its step. */
	public void drawFire(Canvas canvas, Paint paint, int scrollOffset) {
		float grow = 1 + step / 26f;
		BitmapUtil.drawStretched(canvas, paint, view.effectBitmaps.get(0), offsetX + scrollOffset, offsetY + ScreenSize.height * (1 - grow / 2), 0, 0, 1, 2 / grow);
		counts[1]++;
		if (++step > 26) {
			layerFlags[1] = 0;
		}
	}

	public void drawLayerTwo(Canvas canvas, Paint paint) {
		drawTimed(canvas, paint, 2, 1, MenuScreen.sandsDuration, BitmapUtil.scaleY(40));
	}

	public void drawLayerThree(Canvas canvas, Paint paint) {
		drawTimed(canvas, paint, 3, 2, MenuScreen.burstInterval, ScreenSize.height - BitmapUtil.scaleY(200));
	}

	private void drawTimed(Canvas canvas, Paint paint, int layer, int bitmap, int seconds, float y) {
		BitmapUtil.drawBitmap(canvas, paint, view.effectBitmaps.get(bitmap), (ScreenSize.width - BitmapUtil.scaledWidth(view.effectBitmaps.get(bitmap), 4)) / 2 + offsetX, y + offsetY, 0, 0, 4, 0);
		if (++counts[layer] >= seconds * Explosion.FRAMES_PER_SECOND) {
			layerFlags[layer] = 0;
		}
	}
}
