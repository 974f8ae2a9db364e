// Stand-in for libGDX's RevoluteJointDef: JBox2D works out the local anchors and reference angle
// from the anchor given to initialize when the joint is made.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

import org.jbox2d.common.Vec2;

public class RevoluteJointDef extends JointDef {

	public boolean enableLimit;
	public float lowerAngle;
	public float upperAngle;
	public boolean enableMotor;
	public float motorSpeed;
	public float maxMotorTorque;
	private final Vector2 mAnchor = new Vector2();

	/**
	 * Only the world anchor is stored here. toJBox2D works out the local anchors and reference
	 * angle from where the bodies are at that time, whereas libGDX computes them at the moment
	 * initialize is called.
	 */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.mAnchor.set(pAnchor);
	}

	@Override
	public org.jbox2d.dynamics.joints.RevoluteJointDef toJBox2D() {
		final org.jbox2d.dynamics.joints.RevoluteJointDef revoluteJointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		revoluteJointDef.initialize(this.bodyA.getJBox2DBody(), this.bodyB.getJBox2DBody(), new Vec2(this.mAnchor.x, this.mAnchor.y));
		revoluteJointDef.collideConnected = this.collideConnected;
		revoluteJointDef.enableLimit = this.enableLimit;
		revoluteJointDef.lowerAngle = this.lowerAngle;
		revoluteJointDef.upperAngle = this.upperAngle;
		revoluteJointDef.enableMotor = this.enableMotor;
		revoluteJointDef.motorSpeed = this.motorSpeed;
		revoluteJointDef.maxMotorTorque = this.maxMotorTorque;
		return revoluteJointDef;
	}
}
