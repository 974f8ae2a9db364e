// Stand-in for AndEngine's RotationParticleInitializer: the starting rotation of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mValues = new float[] { pMinRotation, pMaxRotation };
	}
}
