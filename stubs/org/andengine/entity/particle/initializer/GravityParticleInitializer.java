// Stand-in for AndEngine's GravityParticleInitializer: the earth's gravity on each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

/**
 * Keeps no value, while AndEngine's version sets a downward acceleration of the earth's gravity.
 */
public class GravityParticleInitializer<T> implements IParticleInitializer<T> {
}
