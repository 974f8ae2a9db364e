// Stand-in for AndEngine's AlphaParticleInitializer: the starting alpha of each particle (kept, not applied).
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public AlphaParticleInitializer(final float pAlpha) {
		this.mValues = new float[] { pAlpha };
	}

	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha) {
		this.mValues = new float[] { pMinAlpha, pMaxAlpha };
	}
}
