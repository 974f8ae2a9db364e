// Stand-in for AndEngine's IParticleModifier: a change over a particle's life (kept, not run).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Adds no methods, while AndEngine's interface adds onUpdateParticle.
 */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
