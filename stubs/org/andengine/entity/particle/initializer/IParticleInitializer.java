// Stand-in for AndEngine's IParticleInitializer: a setting for each spawned particle. No particle
// is spawned here, so initializers only keep their values.
package org.andengine.entity.particle.initializer;

/**
 * Declares no methods, while AndEngine's interface has onInitializeParticle.
 */
public interface IParticleInitializer<T> {
}
