// Stand-in for libGDX's FixtureDef: JBox2D's, whose fields (density, friction, restitution,
// isSensor and the filter) have the same names.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef extends org.jbox2d.dynamics.FixtureDef {
}
