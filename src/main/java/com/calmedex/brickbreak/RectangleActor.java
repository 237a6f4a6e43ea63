/*
 * Draws a 1×1 white texture stretched over the bounds, with the batch tinted by the actor's colour
 * times the parent alpha. It then resets the tint to white so later draws in the batch are not
 * tinted. The default colour is a dark grey-blue (0.25, 0.25, 0.3).
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A plain filled rectangle over its bounds, in the actor's colour.
 */
public class RectangleActor extends Actor {
	Texture texture;

	public RectangleActor() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		texture = new Texture(pixmap);
		pixmap.dispose();
		setColor(0.25f, 0.25f, 0.3f, 1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		batch.setColor(Color.WHITE);
	}
}
