// Stand-in for AndEngine's ExpireParticleInitializer: the life time of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		this.mValues = new float[] { pMinLifeTime, pMaxLifeTime };
	}
}
