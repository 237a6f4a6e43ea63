/*
 * Builds the help text and a green Play label once, in the constructor, on the shared stage it is
 * handed. show and hide do nothing, so nothing is added or removed when the screen changes. render
 * clears to a dark blue and lets the stage act with Gdx's frame delta, since act() with no
 * argument reads it. Play reacts on touch down, not on release.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * How to play, on the stage that the menu hands over; "Play" starts the game on it.
 */
public class HelpScreen implements Screen {
	Game game;
	Stage stage;
	LabelDistanceField helpLabel;
	LabelDistanceField playLabel;

	public HelpScreen(final Game game, final Stage stage) {
		this.game = game;
		this.stage = stage;
		Assets assets = ((BreakGame) game).getAssets();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = assets.fontBold;
		helpLabel = new LabelDistanceField("Tap a group of two or more\n"
				+ "bricks of one colour to clear it.\n"
				+ "A lone brick costs a star.", labelStyle, 0.125f, assets);
		// y is the label's bottom, so it sits at 480 - 200 = 280, 60 units from the left.
		helpLabel.setBounds(60, BreakGame.viewportHeight - 200, helpLabel.getWidth(), helpLabel.getHeight());

		playLabel = new LabelDistanceField("Play", labelStyle, 0.125f, assets);
		playLabel.setScale(1.7f);
		playLabel.setColor(Color.GREEN);
		// x = 800 / 2 - 40 = 360, a fixed offset that does not depend on the label's width, and y
		// is 80 from the bottom.
		playLabel.setBounds(BreakGame.viewportWidth / 2 - 40, 80, playLabel.getWidth(), playLabel.getHeight());

		playLabel.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes the stage send this pointer's later events to this
				// listener.
				super.touchDown(event, x, y, pointer, button);
				// Removes every actor from the shared stage, this label included, before
				// GameScreen fills it.
				stage.clear();
				game.setScreen(new GameScreen(game, stage));
				return true;
			}
		});

		// The help is drawn last, at scale 1: the labels that the game screen lays out next take
		// their size from the font's scale as it was left.
		stage.addActor(playLabel);
		stage.addActor(helpLabel);
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.11f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	public void resize(int width, int height) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
