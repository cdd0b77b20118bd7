package com.brivarix.game;

import java.util.ArrayList;

/**
 * One zombie. It walks in from a side of the field (arrived once it is wholly on screen), up to
 * the player, and bites every second while it stands there.
 */
public class Enemy {
	/** Parallel to BattleManager.enemies: whether each enemy was killed, and its kind. */
	public static ArrayList<Boolean> defeated = new ArrayList<Boolean>();
	public static ArrayList<Integer> kinds = new ArrayList<Integer>();

	public boolean arrived = false;
	public int hitPoints;
	public int energy;
	public int dropType;
	public float width;
	public float height;
	public int variant;
	public Body body = new Body();
	int biteTimer = 0;

	public static class Body {
		public float x;
		public float y;
		/** True for an enemy coming from the right, walking left. */
		public boolean flipped;
		public int frame;
	}

	public boolean contains(float px, float py) {
		return px >= body.x && px <= body.x + width && py >= body.y && py <= body.y + height;
	}
}
