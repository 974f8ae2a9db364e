// Stand-in for libGDX's Body: hands the work on to a JBox2D body, whose user data is this wrapper.
// The vectors it returns are copies, which the caller may change without moving the body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {

	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	/**
	 * These getters build a new Vector2 on every call, while libGDX's Body hands back the same
	 * instance each time.
	 */
	public Vector2 getPosition() {
		return new Vector2(this.mBody.getPosition().x, this.mBody.getPosition().y);
	}

	public Vector2 getWorldCenter() {
		return new Vector2(this.mBody.getWorldCenter().x, this.mBody.getWorldCenter().y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public float getMass() {
		return this.mBody.getMass();
	}

	public Vector2 getLinearVelocity() {
		return new Vector2(this.mBody.getLinearVelocity().x, this.mBody.getLinearVelocity().y);
	}

	public Vector2 getLinearVelocityFromWorldPoint(final Vector2 pWorldPoint) {
		final Vec2 velocity = this.mBody.getLinearVelocityFromWorldPoint(new Vec2(pWorldPoint.x, pWorldPoint.y));
		return new Vector2(velocity.x, velocity.y);
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mBody.setLinearVelocity(new Vec2(pVelocity.x, pVelocity.y));
	}

	public void setAngularVelocity(final float pOmega) {
		this.mBody.setAngularVelocity(pOmega);
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
	}

	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mBody.applyForce(new Vec2(pForce.x, pForce.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}
}
