// Stand-in for libGDX's Vector2 (the Box2D API that AndEngine's physics extension carries): a
// plain 2D vector with the calls the game makes.
package com.badlogic.gdx.math;

public class Vector2 {

	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 set(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
		return this;
	}

	public Vector2 set(final Vector2 pVector) {
		return this.set(pVector.x, pVector.y);
	}

	public Vector2 sub(final Vector2 pVector) {
		return this.set(this.x - pVector.x, this.y - pVector.y);
	}

	public Vector2 mul(final float pScalar) {
		return this.set(this.x * pScalar, this.y * pScalar);
	}

	public float len() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y);
	}
}
