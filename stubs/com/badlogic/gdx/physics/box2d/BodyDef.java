// Stand-in for libGDX's BodyDef: JBox2D's, with libGDX's names for the body types.
package com.badlogic.gdx.physics.box2d;

public class BodyDef extends org.jbox2d.dynamics.BodyDef {

	/** In JBox2D's order: static, kinematic, dynamic. */
	public static enum BodyType {
		StaticBody, KinematicBody, DynamicBody;

		public org.jbox2d.dynamics.BodyType toJBox2D() {
			return org.jbox2d.dynamics.BodyType.values()[this.ordinal()];
		}
	}
}
