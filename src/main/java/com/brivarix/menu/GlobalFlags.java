package com.brivarix.menu;

public class GlobalFlags {
	/** Set when a battle scene is built. */
	public static boolean newGame = false;
}
