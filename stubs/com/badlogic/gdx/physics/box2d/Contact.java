// Stand-in for libGDX's Contact: hands on to a JBox2D contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {

	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	/**
	 * Each call wraps the fixture anew, so the results never compare ==, unlike libGDX.
	 */
	public Fixture getFixtureA() {
		return new Fixture(this.mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(this.mContact.getFixtureB());
	}

	public boolean isTouching() {
		return this.mContact.isTouching();
	}

	public WorldManifold getWorldManifold() {
		final org.jbox2d.collision.WorldManifold worldManifold = new org.jbox2d.collision.WorldManifold();
		this.mContact.getWorldManifold(worldManifold);
		return new WorldManifold(worldManifold);
	}
}
