// Stand-in for AndEngine's IParticleEmitter: where particles would be spawned.
package org.andengine.entity.particle.emitter;

/**
 * Declares no methods, while AndEngine's interface also asks for a position offset for each spawn.
 */
public interface IParticleEmitter {
}
