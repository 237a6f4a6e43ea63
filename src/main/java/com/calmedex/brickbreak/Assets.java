/*
 * Loads a 32-pixel bold font generated from a TrueType file, the distance-field shader, regions
 * for the buttons, the three brick colours and the three coin frames, and four sounds, all from
 * internal data/ files. Every region wraps a whole texture of its own made by loadTexture, so
 * nothing is packed. The coin frames go into an otherwise empty TextureAtlas under the names anim1
 * to anim3, so they can be looked up by name. load must run after the application has started, as
 * BreakGame.create does, because textures and the shader need a GL context.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * The game's textures, font, shader and sounds, loaded once from data/.
 */
public class Assets {
	public BitmapFont fontBold;
	public DistanceFieldShader distanceFieldShader;

	public TextureRegion soundOn, soundOff, share, star, signIn, leaderboards;
	/** Green, red and yellow, in the order of GameScreen's states. */
	public TextureRegion[] coloredObjects;
	/** The coin frames anim1, anim2 and anim3. */
	public TextureAtlas items;

	public Sound clearlevelSound, gameoverSound, destroySound, clearSound;

	public void load() {
		// Mipmapped, because LabelDistanceField sets a mipmap filter on the font's texture.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/fontBold.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 32;
		parameter.genMipMaps = true;
		fontBold = generator.generateFont(parameter);
		// The generator is only needed to build the font, so its native resources are released as
		// soon as the font exists.
		generator.dispose();
		distanceFieldShader = new DistanceFieldShader();

		soundOn = region("data/soundon.png");
		soundOff = region("data/soundoff.png");
		share = region("data/share.png");
		star = region("data/star.png");
		signIn = region("data/signin.png");
		leaderboards = region("data/leaderboards.png");
		coloredObjects = new TextureRegion[] { region("data/green.png"), region("data/red.png"), region("data/yellow.png") };

		items = new TextureAtlas();
		for (int i = 1; i <= 3; i++) {
			items.addRegion("anim" + i, region("data/anim" + i + ".png"));
		}

		clearlevelSound = loadSound("data/clearlevel.wav");
		gameoverSound = loadSound("data/gameover.wav");
		destroySound = loadSound("data/destroy.wav");
		clearSound = loadSound("data/clear.wav");
	}

	public Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	TextureRegion region(String file) {
		return new TextureRegion(loadTexture(file));
	}

	Sound loadSound(String file) {
		return Gdx.audio.newSound(Gdx.files.internal(file));
	}

	public void playSound(Sound sound, Settings settings) {
		if (settings.soundEnabled) {
			// Full volume; with sound off the Sound is never touched, which is what lets a test
			// check that a muted game plays nothing.
			sound.play(1);
		}
	}
}
