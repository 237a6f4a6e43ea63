/*
 * Starts the game in a desktop window the size of the viewport. On desktop, back on the main menu
 * closes the application through Gdx.app.exit.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Star Crush");
		config.setWindowedMode(BreakGame.viewportWidth, BreakGame.viewportHeight);
		new Lwjgl3Application(new BreakGame(new PlayGamesStandIn(), new BackListener() {
			public void onBackPressed() {
				Gdx.app.exit();
			}
		}), config);
	}
}
