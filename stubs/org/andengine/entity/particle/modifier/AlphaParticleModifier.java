// Stand-in for AndEngine's AlphaParticleModifier: the alpha of each particle over a span of its life (kept, not applied).
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {

	private final float[] mValues;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mValues = new float[] { pFromTime, pToTime, pFromAlpha, pToAlpha };
	}
}
