// Stand-in for libGDX's JointDef: the two bodies and whether they collide; each subclass makes the
// JBox2D definition from it.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {

	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;

	public abstract org.jbox2d.dynamics.joints.JointDef toJBox2D();
}
