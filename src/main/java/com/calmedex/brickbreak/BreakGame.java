/*
 * create follows the start-up order that later code relies on: settings and assets first, because
 * the screens read both, then one stage with an 800 by 480 FitViewport that receives all input.
 * Screens are handed this stage instead of making their own, so changing screens means clearing
 * and refilling it, as HelpScreen does. resize updates the viewport with its camera centred before
 * passing the size on to the current screen.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * The game: loads the settings and assets, makes the one stage that every screen shares and opens
 * the main menu on it.
 */
public class BreakGame extends Game {
	/**
	 * Virtual size in world units for all layout, and also the desktop window's size.
	 */
	public static int viewportWidth = 800;
	public static int viewportHeight = 480;

	IGoogle iGoogle;
	BackListener backListener;
	Assets assets;
	Settings settings;
	Stage stage;

	public BreakGame(IGoogle iGoogle, BackListener backListener) {
		this.iGoogle = iGoogle;
		this.backListener = backListener;
	}

	@Override
	public void create() {
		settings = new Settings();
		settings.load();
		assets = new Assets();
		assets.load();

		stage = new Stage(new FitViewport(viewportWidth, viewportHeight));
		Gdx.input.setInputProcessor(stage);
		setScreen(new MainMenuScreen(this, stage));
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
		super.resize(width, height);
	}

	public Assets getAssets() {
		return assets;
	}

	public Settings getSettings() {
		return settings;
	}

	public IGoogle getiGoogle() {
		return iGoogle;
	}

	public BackListener getBackListener() {
		return backListener;
	}
}
