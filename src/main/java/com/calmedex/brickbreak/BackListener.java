/*
 * Lets each platform decide what leaving the menu means; the desktop launcher exits.
 */
package com.calmedex.brickbreak;

/**
 * Told when the back key is pressed on the main menu.
 */
public interface BackListener {
	void onBackPressed();
}
