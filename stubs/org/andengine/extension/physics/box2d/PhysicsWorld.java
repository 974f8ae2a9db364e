// Stand-in for AndEngine's PhysicsWorld: an update handler that hands the physics on to a JBox2D
// World, steps it by the elapsed time and then updates its connectors. Bodies are wrapped once,
// when they are made, so contacts and getBodies() give the same Body objects the game holds.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class PhysicsWorld implements IUpdateHandler {

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate();
	}

	@Override
	public void reset() {
	}

	/**
	 * This does nothing here, whereas AndEngine disposes of its native Box2D world.
	 */
	public void dispose() {
	}

	public Vector2 getGravity() {
		return new Vector2(this.mWorld.getGravity().x, this.mWorld.getGravity().y);
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			// The game listener's preSolve and postSolve are never called here, unlike AndEngine,
			// which passes every callback on.
			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	public Body createBody(final BodyDef pBodyDef) {
		return new Body(this.mWorld.createBody(pBodyDef));
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.getJBox2DBody());
	}

	public Joint createJoint(final JointDef pJointDef) {
		final org.jbox2d.dynamics.joints.Joint joint = this.mWorld.createJoint(pJointDef.toJBox2D());
		// Only mouse joints get their own class here, and every other type comes back as a plain
		// Joint, unlike libgdx, which returns the matching subclass.
		return (pJointDef instanceof MouseJointDef) ? new MouseJoint((org.jbox2d.dynamics.joints.MouseJoint) joint) : new Joint(joint);
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint.getJBox2DJoint());
	}

	/** The Body wrappers of the world's bodies. */
	public Iterator<Body> getBodies() {
		return new Iterator<Body>() {
			private org.jbox2d.dynamics.Body mNext = PhysicsWorld.this.mWorld.getBodyList();

			@Override
			public boolean hasNext() {
				return this.mNext != null;
			}

			@Override
			public Body next() {
				final Body body = (Body) this.mNext.getUserData();
				this.mNext = this.mNext.getNext();
				return body;
			}
		};
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}
}
