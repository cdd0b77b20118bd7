package com.brivarix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivarix.util.BitmapUtil;

/**
 * The burst left where an enemy was killed: the enemy's picture, centred on x, y, fading out
 * over a number of frames.
 */
public class Bullet {
	static final int FRAMES = 12;
	final BitmapUtil view;
	final float x, y;
	final int kind;
	int age = 0;
	final Paint fade = new Paint();

	public Bullet(BitmapUtil view, float x, float y, int type, boolean flipped, int index, int kind, int frame, int variant) {
		this.view = view;
		this.x = x;
		this.y = y;
		this.kind = kind;
	}

	/** Draws one frame; false once it has faded out. */
	public boolean draw(Canvas canvas) {
		Bitmap bitmap = view.enemyBitmaps.get(kind);
		fade.setAlpha(255 - 255 * age / FRAMES);
		float s = 10f * (1 + age / (float) FRAMES);
		BitmapUtil.drawBitmap(canvas, fade, bitmap, x - BitmapUtil.scaledWidth(bitmap, s) / 2, y - BitmapUtil.scaledHeight(bitmap, s) / 2, 0, 0, s, 0);
		return ++age < FRAMES;
	}
}
