// Stand-in for libGDX's Fixture: gives the Body wrapper of a JBox2D fixture's body.
package com.badlogic.gdx.physics.box2d;

public class Fixture {

	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
