// Stand-in for libGDX's WorldManifold: copies of a JBox2D world manifold's normal and points.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {

	private final Vector2 mNormal;
	private final Vector2[] mPoints;

	public WorldManifold(final org.jbox2d.collision.WorldManifold pWorldManifold) {
		this.mNormal = new Vector2(pWorldManifold.normal.x, pWorldManifold.normal.y);
		this.mPoints = new Vector2[pWorldManifold.points.length];
		for (int i = 0; i < this.mPoints.length; i++) {
			this.mPoints[i] = new Vector2(pWorldManifold.points[i].x, pWorldManifold.points[i].y);
		}
	}

	public Vector2 getNormal() {
		return this.mNormal;
	}

	/**
	 * There is no count of the points in use, unlike libGDX's getNumberOfContactPoints.
	 */
	public Vector2[] getPoints() {
		return this.mPoints;
	}
}
