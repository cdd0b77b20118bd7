package com.brivarix.data;

/**
 * The saved progress slots. values[0] is the sync direction flag RecordStore reads; slots 2..6
 * hold the unlocked stage count of each chapter, 21..50 the stars, 58..66 slots and weapons.
 * settings holds keys written by dataStore: 1 the opened chapter, 20 the coin total.
 */
public class LevelConfig {
	public static int[] values = new int[67];
	public static int[] settings = new int[21];

	static {
		reset();
	}

	/** A new game: only the first stage of the first chapter is open. */
	public static void reset() {
		java.util.Arrays.fill(values, 0);
		java.util.Arrays.fill(settings, 0);
		values[2] = 1;
	}
}
