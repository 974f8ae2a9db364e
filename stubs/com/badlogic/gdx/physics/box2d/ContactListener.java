// Stand-in for libGDX's ContactListener.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {

	public void beginContact(final Contact pContact);

	public void endContact(final Contact pContact);

	public void preSolve(final Contact pContact, final Manifold pOldManifold);

	public void postSolve(final Contact pContact, final ContactImpulse pImpulse);
}
