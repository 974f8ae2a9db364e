// Stand-in for libGDX's Manifold: only the type that ContactListener.preSolve names; the physics
// world's listener bridge calls begin and end only.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
}
