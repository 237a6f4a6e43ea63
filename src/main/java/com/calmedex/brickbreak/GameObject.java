/*
 * Each brick is a scene2d actor that keeps its cell in the board ([row][col]), its colour state
 * and a visited flag. A move takes two steps: setAnimationBounds stores the destination, then
 * animate builds a tween that moves x and y there through GameObjectAccessor. The slide changes
 * only the actor's position, never row or col, so whoever moves a brick within the board array
 * must set those to match.
 */
package com.calmedex.brickbreak;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One brick of the board at [row][col], drawn with its region over its bounds. The target is where
 * its next slide ends.
 */
public class GameObject extends Actor {

	public enum ObjectState {
		/**
		 * GREEN, RED and YELLOW are the colours. TO_REMOVE marks a cell picked for clearing and
		 * REMOVED an empty cell; toRemove and isRemoved test for these two.
		 */
		GREEN, RED, YELLOW, TO_REMOVE, REMOVED
	}

	TextureRegion region;
	int row;
	int col;
	ObjectState state;
	boolean visited;
	float targetX;
	float targetY;

	public GameObject(TextureRegion region, int row, int col, ObjectState state) {
		this.region = region;
		this.row = row;
		this.col = col;
		this.state = state;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public ObjectState getState() {
		return state;
	}

	public void setState(ObjectState state) {
		this.state = state;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public float getTargetX() {
		return targetX;
	}

	public void setTargetX(float targetX) {
		this.targetX = targetX;
	}

	public float getTargetY() {
		return targetY;
	}

	public void setTargetY(float targetY) {
		this.targetY = targetY;
	}

	/** Sets the point that the next slide goes to. */
	public void setAnimationBounds(float x, float y) {
		targetX = x;
		targetY = y;
	}

	/** The slide to the target; the caller starts it. */
	public Tween animate(TweenManager manager, float duration) {
		return Tween.to(this, GameObjectAccessor.POSITION_XY, duration).target(targetX, targetY);
	}

	public boolean isRemoved() {
		return state == ObjectState.REMOVED;
	}

	public boolean toRemove() {
		return state == ObjectState.TO_REMOVE;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}
}
