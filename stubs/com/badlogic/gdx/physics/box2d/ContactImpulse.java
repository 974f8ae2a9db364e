// Stand-in for libGDX's ContactImpulse: only the type that ContactListener.postSolve names; the
// physics world's listener bridge calls begin and end only.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
