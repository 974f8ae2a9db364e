// Stand-in for AndEngine's PointParticleEmitter: spawns at its centre.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
