package com.brivarix.game;

/**
 * A rectangular hit area in screen pixels; the game view tests touches against it.
 */
public class Button {
	public float x;
	public float y;
	public float width;
	public float height;
	public int id;

	public Button(float x, float y, float width, float height, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}
}
