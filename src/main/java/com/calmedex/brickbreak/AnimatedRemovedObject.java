/*
 * Each act adds the frame delta to stateTime, and draw picks the key frame for that time and
 * stretches it over the actor's bounds. Once the animation reports finished, the actor removes
 * itself before calling onEnd, so the listener runs with the actor already off the stage. A null
 * listener is allowed.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays an animation once over its bounds, then leaves the stage and tells its listener.
 */
public class AnimatedRemovedObject extends Actor {

	public interface AnimatedObjectListener {
		void onEnd();
	}

	Animation<TextureRegion> animation;
	AnimatedObjectListener listener;
	/**
	 * Seconds since the first act, starting at 0, so a draw before any act shows the frame at time
	 * 0.
	 */
	float stateTime;

	public AnimatedRemovedObject(Animation<TextureRegion> animation) {
		this.animation = animation;
	}

	public void setListener(AnimatedObjectListener listener) {
		this.listener = listener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (animation.isAnimationFinished(stateTime)) {
			remove();
			if (listener != null) {
				listener.onEnd();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
	}
}
