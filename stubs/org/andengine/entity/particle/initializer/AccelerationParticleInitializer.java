// Stand-in for AndEngine's AccelerationParticleInitializer: the acceleration of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mValues = new float[] { pAccelerationX, pAccelerationY };
	}

	public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY, final float pMaxAccelerationY) {
		this.mValues = new float[] { pMinAccelerationX, pMaxAccelerationX, pMinAccelerationY, pMaxAccelerationY };
	}
}
