/*
 * Reads and writes two values, x then y, for every tween type, so the tween engine can interpolate
 * a brick's position. It must be registered for GameObject before the tweens from animate can run.
 */
package com.calmedex.brickbreak;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine slide a GameObject's x and y.
 */
public class GameObjectAccessor implements TweenAccessor<GameObject> {
	public static final int POSITION_XY = 1;

	public int getValues(GameObject target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getX();
		returnValues[1] = target.getY();
		return 2;
	}

	public void setValues(GameObject target, int tweenType, float[] newValues) {
		target.setPosition(newValues[0], newValues[1]);
	}
}
