// Stand-in for libGDX's MouseJoint: pulls its body towards a target, handed on to JBox2D.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;

import org.jbox2d.common.Vec2;

public class MouseJoint extends Joint {

	public MouseJoint(final org.jbox2d.dynamics.joints.MouseJoint pJoint) {
		super(pJoint);
	}

	public void setTarget(final Vector2 pTarget) {
		((org.jbox2d.dynamics.joints.MouseJoint) this.mJoint).setTarget(new Vec2(pTarget.x, pTarget.y));
	}
}
