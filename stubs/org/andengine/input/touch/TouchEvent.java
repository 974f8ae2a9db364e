// Stand-in for AndEngine's TouchEvent: an action at a point in scene coordinates.
package org.andengine.input.touch;

public class TouchEvent {

	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return this.mAction == ACTION_MOVE;
	}
}
