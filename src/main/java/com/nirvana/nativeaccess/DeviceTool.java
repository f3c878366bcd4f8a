/*
 * One static value shared by all callers; set_insetLeft(80) makes get_insetLeft return "80",
 * replacing the earlier value.
 */
package com.nirvana.nativeaccess;

/**
 * Device values that the game reads: the screen-cutout inset, "" until one is kept.
 */
public class DeviceTool {
	private static String insetLeft = "";

	public static String get_insetLeft() {
		return insetLeft;
	}

	public static void set_insetLeft(int inset) {
		insetLeft = String.valueOf(inset);
	}
}
