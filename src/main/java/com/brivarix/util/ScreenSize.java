package com.brivarix.util;

/**
 * 屏幕尺寸(像素). The game is laid out in an 800x480 design space; BitmapUtil scales from it.
 */
public class ScreenSize {
	public static int width = 800;
	public static int height = 480;
}
