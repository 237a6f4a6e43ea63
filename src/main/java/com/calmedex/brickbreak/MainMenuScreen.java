/*
 * Builds the main menu on a Stage that the caller shares: a start label, a title, a picture and
 * two image buttons for sign-in and leaderboards, all added in the constructor. Touching the start
 * label clears the stage and passes the same game and stage to a new HelpScreen. The sign-in,
 * leaderboard and back-key handlers call platform hooks on BreakGame only when those hooks are
 * set. Each frame clears the screen to dark blue and lets the stage act and draw, and pausing
 * saves the settings.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MainMenuScreen implements Screen {
	float fontScale = 0.6f;

	Game game;	
	Stage stage;
	SpriteBatch batcher;
	Assets assets;
	Settings settings;
	
	Image signIn;
	Image leaderBoard;
	Image image;
	LabelDistanceField playLabel;
	LabelDistanceField titleLabel;

	public MainMenuScreen(Game game, Stage stage) {
		this.game = game;
		this.stage = stage;
		// Owned by this screen and released in dispose.
		this.batcher = new SpriteBatch();
		// The game must be a BreakGame, or these casts throw ClassCastException.
		this.assets = ((BreakGame)game).getAssets();
		this.settings = ((BreakGame)game).getSettings();

		Texture texture = assets.loadTexture("data/startimg.png");
		
		signIn = new Image(this.assets.signIn);
		this.leaderBoard = new Image(this.assets.leaderboards);
		this.image = new Image(texture);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = assets.fontBold;
		playLabel = new LabelDistanceField("Start", labelStyle, 0.125f, assets);
		playLabel.setScale(1.7f);
		playLabel.setColor(Color.GREEN);

		
   		Label.LabelStyle titleLabelStyle = new Label.LabelStyle();
		titleLabelStyle.font = assets.fontBold;
   		titleLabel = new LabelDistanceField("Star Crush",titleLabelStyle, 0.125f, assets);
		titleLabel.setScale(2.2f);

		playLabel.setWrap(true);
		titleLabel.setWrap(true);

		// Coordinates are in viewport units, and the start label keeps the width and height
		// measured from its text.
		playLabel.setBounds(BreakGame.viewportWidth/4 - 67,BreakGame.viewportHeight/2 +18, playLabel.getWidth(), playLabel.getHeight());
		leaderBoard.setBounds(BreakGame.viewportWidth /4 - 10,90f, 217f, 66f);
		signIn.setBounds(10f, 90f,165f, 66f);
		titleLabel.setBounds(80f,BreakGame.viewportHeight - 100,256f, 36f );
		image.setBounds(BreakGame.viewportWidth/2 + 10,-108,500f, 500f);
		
		playLabel.addListener(new ClickListener(){
		
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					super.touchDown(event, x, y, pointer, button);
					// Clearing first removes this menu's actors, so the help screen starts on an
					// empty stage.
					clrScreen();
					HelpScreen helpScreen = new HelpScreen(game, stage);
					game.setScreen(helpScreen);
					return true;				
			}	
		});	
		
		signIn.addListener(new ClickListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					// With no Google hook the touch does nothing, but the click is still handled
					// normally.
					if( ((BreakGame)game).getiGoogle() != null )
						((BreakGame)game).getiGoogle().signInClick();
					return super.touchDown(event, x, y, pointer, button);
			}	
		});	

		leaderBoard.addListener(new ClickListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if( ((BreakGame)game).getiGoogle() != null )
						((BreakGame)game).getiGoogle().leaderBoardsClick();
					return super.touchDown(event, x, y, pointer, button);
			}	
		});	
		
		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown (InputEvent event, int keycode) {
				if (keycode == Keys.BACK){
					 if (((BreakGame)game).getBackListener() != null)
						((BreakGame)game).getBackListener().onBackPressed();
				}	
				// Returning false leaves the key event unhandled, so other listeners still receive
				// it.
				return false;
			}
		});

	
		stage.addActor(playLabel);
		stage.addActor(titleLabel);
		stage.addActor(image);
		stage.addActor(signIn);
		stage.addActor(leaderBoard);
	}
	
	public void clrScreen(){
		stage.clear();
	
	}

	public void update(float deltaTime) {
	}
	
	public void draw (float deltaTime) {
		GL20 gl = Gdx.gl;

		gl.glClearColor(0, 0, 0.11f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act();
		stage.draw();	
}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);	
	}

	@Override
	public void resize(int width, int height) {
				
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// A menu is never shown again: going back builds a new one.
		dispose();
	}


	@Override
	public void pause() {
		settings.save();
	}

	@Override
	public void resume() {
			
	}
	@Override
	public void dispose() {
		// Only the batch created here is freed; the shared stage is left for the next screen.
		batcher.dispose();
		

	}

}
