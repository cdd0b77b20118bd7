package com.brivarix.menu;

/**
 * Stage unlocking state. selectLock and stageStars are the same arrays as Progress.openStages
 * and Progress.levelStars, so what a result unlocks is what RecordStore saves.
 */
public class StageSelect {
	public static int[] selectLock = Progress.openStages;
	public static int[][] stageStars = Progress.levelStars;
	/** The newest open chapter, 0-based. */
	public static int currentChapter = 0;
	public static int openChapters = 1;
}
