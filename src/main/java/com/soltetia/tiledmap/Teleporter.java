package com.soltetia.tiledmap;

import com.badlogic.gdx.math.Vector2;

/**
 * The point, in metres, that a teleport moves the ball to.
 */
public class Teleporter {

	private final Vector2 vector;

	public Teleporter(Vector2 vector) {
		// The vector is kept as given, so anyone holding it shares the same target.
		this.vector = vector;
	}

	public Vector2 getVector() {
		return vector;
	}
}
