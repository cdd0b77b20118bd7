package com.brivarix.effect;

/**
 * A countdown of whole seconds, advanced once per frame (25 frames a second).
 */
public class Explosion {
	public static final int FRAMES_PER_SECOND = 25;
	int frames;

	public Explosion(int seconds) {
		frames = seconds * FRAMES_PER_SECOND;
	}

	public void update() {
		if (frames > 0) {
			frames--;
		}
	}

	public boolean isFinished() {
		return frames <= 0;
	}
}
