// Stand-in for libGDX's MouseJointDef.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

public class MouseJointDef extends JointDef {

	public final Vector2 target = new Vector2();
	public float maxForce;
	public float frequencyHz = 5;
	public float dampingRatio = 0.7f;

	@Override
	public org.jbox2d.dynamics.joints.MouseJointDef toJBox2D() {
		final org.jbox2d.dynamics.joints.MouseJointDef mouseJointDef = new org.jbox2d.dynamics.joints.MouseJointDef();
		mouseJointDef.bodyA = this.bodyA.getJBox2DBody();
		mouseJointDef.bodyB = this.bodyB.getJBox2DBody();
		mouseJointDef.collideConnected = this.collideConnected;
		mouseJointDef.target.set(this.target.x, this.target.y);
		mouseJointDef.maxForce = this.maxForce;
		mouseJointDef.frequencyHz = this.frequencyHz;
		mouseJointDef.dampingRatio = this.dampingRatio;
		return mouseJointDef;
	}
}
