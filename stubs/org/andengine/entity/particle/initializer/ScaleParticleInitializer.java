// Stand-in for AndEngine's ScaleParticleInitializer: the starting scale of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public ScaleParticleInitializer(final float pScale) {
		this.mValues = new float[] { pScale };
	}
}
