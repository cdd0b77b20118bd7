package com.brivarix.menu;

/**
 * Runtime progress that RecordStore syncs with LevelConfig: openStages[chapter] is the number of
 * stages open in that chapter, levelStars[chapter][stage] the stars won there.
 */
public class Progress {
	public static int selectedIndex = 0;
	public static int[] openStages = new int[5];
	public static int[][] levelStars = new int[5][6];
}
