/*
 * Draws a scene2d label through the distance-field shader held by Assets, so the font stays sharp
 * when the label is scaled. The constructor turns on mipmap filtering for the font texture. draw
 * flushes before and after switching shaders, so no other sprite is drawn with the distance-field
 * shader.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelDistanceField extends Label {

	float smoothing;
	Assets assets;

	public LabelDistanceField(CharSequence text, LabelStyle style,
			float smoothing, Assets assets) {
		super(text, style);
		this.assets = assets;
		this.smoothing = smoothing;
		getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float scaleX = this.getScaleX();
		batch.setShader(null);
		batch.flush();
		batch.setShader(assets.distanceFieldShader);
		getStyle().font.getData().setScale(scaleX);
		// Smoothing shrinks as the scale grows: 0.125 at scale 2 gives 0.0625.
		assets.distanceFieldShader.setSmoothing(smoothing / scaleX);
		
		BitmapFont bmFont = getStyle().font;
		bmFont.setColor(this.getColor());
		bmFont.draw(batch, this.getText(), this.getX(), this.getY()+48*scaleX);

		// changes the shader
		batch.flush();
		batch.setShader(null);
	}

}
